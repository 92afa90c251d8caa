/*
 * Handles clicks on the copy-read settings screen. Each of the two switches flips its stored
 * preference, marks the activity as changed, redraws it and records two statistics events carrying
 * the new state. The text-limit row opens a radio-choice screen preselected at the current limit.
 */
package com.iflytek.readassistant.ui.copy;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingActivity;

final class CopyReadSettingClickListener implements
		View.OnClickListener {

	final CopyReadSettingActivity	activity;

	CopyReadSettingClickListener(CopyReadSettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_switch_read_copy_link: {
			// The new value is the negation of the stored one. It is written before refreshViews
			// so the views show it, and the same value is reported as d_state.
			boolean readCopyLink = !CopyReadPrefs
					.isCopyLinkEnabled();
			CopyReadPrefs
					.setCopyLinkEnabled(readCopyLink);
			// Set on every toggle, even one that flips a switch back; nothing here clears it.
			this.activity.settingChanged = true;
			this.activity.refreshViews();
			DataStatisticsHelper.recordOpEvent("FT10006");
			DataStatisticsHelper.recordOpEventWithBuilder(
					"IF10001",
					EventExtraBuilder
							.create()
							.setExtra("d_state",
									String.valueOf(readCopyLink)));
		}
			break;
		case R.id.btn_switch_read_copy_text: {
			// Same steps as the link switch, for the copy-text preference and its own event ids.
			boolean readCopyText = !CopyReadPrefs
					.isCopyTextEnabled();
			CopyReadPrefs
					.setCopyTextEnabled(readCopyText);
			this.activity.settingChanged = true;
			this.activity.refreshViews();
			DataStatisticsHelper.recordOpEvent("FT10007");

			DataStatisticsHelper.recordOpEventWithBuilder(
					"IF10002",
					EventExtraBuilder
							.create()
							.setExtra("d_state",
									String.valueOf(readCopyText)));
		}
			break;
		case R.id.layout_copy_read_text_limit_setting: {
			// 复制朗读字数设置
			Bundle extras = new Bundle();
			extras.putString("EXTRA_TITLE",
					"\u5b57\u6570\u8303\u56f4");
			extras.putSerializable(
					"EXTRA_LIST",
					CopyReadTextLimitOptions.getOptions());
			// indexOfValue falls back to 0 when the stored limit matches no option, so the first
			// option is then preselected.
			extras.putInt("EXTRA_INDEX",
					CopyReadTextLimitOptions
							.indexOfValue(CopyReadPrefs.getTextLimit()));
			// Launched from the activity itself, with the title, option list and index as extras.
			ActivityLauncher.startActivityForClass(
					this.activity,
					RadioSettingActivity.class,
					extras);
		}
			break;

		default:
			break;
		}

	}
}
