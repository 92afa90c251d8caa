package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class CustomServiceClickListener implements View.OnClickListener {
	final CustomServiceSettingView settingView;
	final String qqNumber;
	final Context context;

	CustomServiceClickListener(CustomServiceSettingView customServiceSettingView, String str, Context context) {
		this.settingView = customServiceSettingView;
		this.qqNumber = str;
		this.context = context;
	}

	@Override
	public final void onClick(final View view) {
		try {
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + this.qqNumber;
			this.settingView.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(url)));
		} catch (final Exception unused) {
			// startActivity throws ActivityNotFoundException when no app handles the URI; that
			// exception, like any other here, ends in the not-supported toast.
			Toast.makeText(this.context, "您的QQ版本暂不支持快速发起会话", Toast.LENGTH_LONG).show();
		}

	}
}
