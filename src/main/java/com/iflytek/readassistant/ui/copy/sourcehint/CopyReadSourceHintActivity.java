/*
 * Shows a hint naming a site whose content can be read aloud directly, taking the site from the
 * intent's serialized GuideSiteInfo extra. Taps go to ReadSourceHintClickListener, which reads the
 * package-visible siteInfo field, and the activity closes itself whenever it is paused.
 */
package com.iflytek.readassistant.ui.copy.sourcehint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.business.data.content.GuideSiteInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;

/**
 * 提示用户可直接朗读的站点
 */
public class CopyReadSourceHintActivity extends BaseActivity{

	private FrameLayout rootLayout;
	private LinearLayout partLayout;
	private TextView nameTextView;
	/**
	 * Package-visible so ReadSourceHintClickListener can build the browse URL from it; it stays
	 * null only when onCreate finished the activity early.
	 */
	GuideSiteInfo siteInfo;

	@Override
	protected final boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ra_activity_copy_read_source_hint);

		final Intent adVoicePlayerIntent = getIntent();

		// With no intent, or no GuideSiteInfo under the extra key, the activity finishes without
		// binding any views.
		boolean shouldFinish = false;
		if (adVoicePlayerIntent == null) {
			shouldFinish = true;
		} 
		else {
			siteInfo = (GuideSiteInfo) adVoicePlayerIntent.getSerializableExtra("EXTRA_GUIDE_SITE_INFO");
			if (siteInfo == null) {
				shouldFinish = true;
			} 
		}

		if (shouldFinish) {
			finish();
		}
		else{
			rootLayout = (FrameLayout) findViewById(R.id.copy_read_source_hint_root);
			partLayout = (LinearLayout) findViewById(R.id.copy_read_source_hint_part);
			nameTextView = (TextView) findViewById(R.id.copy_read_source_hint_name_textview);

			// Root and inner part share one listener that tells them apart by view id: a root tap
			// closes the hint, a part tap opens the site and then closes.
			rootLayout.setOnClickListener(clickListener);
			partLayout.setOnClickListener(clickListener);

			if (siteInfo != null) {
				final String NAME = "发现能直接朗读的";
				// For a site named X the text reads 发现能直接朗读的“X”.
				String site = NAME + "“" + siteInfo.getName() + "”";
				nameTextView.setText(site);
			}
		}
	}

	/**
	 * Field initializers run during construction, before onCreate, so the listener already exists
	 * when the views are bound.
	 */
	private View.OnClickListener clickListener = new ReadSourceHintClickListener(this);

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause keeps the hint from staying in the back stack once the user leaves
		// it.
		finish();
	}
}
