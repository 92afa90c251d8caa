/*
 * Handles taps on the source hint: the background closes the activity, and the inner panel opens
 * the site's browse URL through ProtocolHandlerFactory, records the click in
 * CopyReadSourceHintManager and then closes.
 */
package com.iflytek.readassistant.ui.copy.sourcehint;

import android.view.View;

import com.iflytek.readassistant.business.protocol2.ProtocolHandlerFactory;
import com.iflytek.readassistant.business.protocol2.ProtocolHelper;
import com.iflytek.readassistant.lazyreader.R;

final class ReadSourceHintClickListener  implements View.OnClickListener{

	final CopyReadSourceHintActivity activity;

	ReadSourceHintClickListener(CopyReadSourceHintActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.copy_read_source_hint_root:
			activity.finish();
			break;
		case R.id.copy_read_source_hint_part:
			// Without site info a panel tap only closes the activity.
			if (activity.siteInfo != null) {
				ProtocolHandlerFactory.handleUrl(
						ProtocolHelper.generateBrowseUrl2(
								activity.siteInfo.getName(), activity.siteInfo.getId(), null,
								"guide_site_tip", "guide_site_tip_go_to_look"));
				// Sets the stored clicked flag and clears the per-site time list.
				CopyReadSourceHintManager.getInstance().markHintClicked();
			}
			activity.finish();
			break;
		default:
			break;
		}
	}

}
