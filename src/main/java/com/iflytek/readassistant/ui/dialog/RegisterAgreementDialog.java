/*
 * Shows the registration agreement by loading a bundled HTML asset into a web view, with a thin
 * footer, a splitter view and a skinned background. On each show it makes a shadow overlay visible
 * unless the app is in day mode.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.common.browser.WebViewEx;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.ThinFooterDialog;
import com.iflytek.readassistant.ui.skin.NightModeManager;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 注册协议弹框
 */
public final class RegisterAgreementDialog extends ButtonDialog { 
	private WebViewEx webView;
	private View shadowView;

	public RegisterAgreementDialog(Context context) {
		super(context);
	}

	@Override
	protected View createBodyView(Context context) {
		return LayoutInflater.from(context)
				.inflate(R.layout.ra_dialog_register_agreement , null);
	}

	@Override
	protected void onMessageViewCreated(View dialogBody) {
		webView = (WebViewEx) dialogBody.findViewById(R.id.register_agreement_dialog_simple_webview);
		// The page loads as soon as the body is created, not when the dialog is shown.
		webView.loadUrl("file:///android_asset/web/register_agreement.html");
		// Overlay whose visibility follows the night-mode state in show.
		shadowView = dialogBody.findViewById(R.id.view_night_shadow);
	}

	@Override
	protected View createFooterView(Context context) {
		// The splitter layout stands in as the footer view.
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
	}

	@Override
	protected DialogContent createPresenter(Context context, DialogActionListener actionListener) {
		return new ThinFooterDialog(context, actionListener);
	}

	@Override
	protected void onLayoutCreated(View dialogLayout) {
		super.onLayoutCreated(dialogLayout);
		SkinHelper.createBuilder(dialogLayout).addAttr("background", R.color.color_white_bg).apply(false);
	}

	@Override
	public String getLogTag() {
		return "RegisterAgreementDialog";
	}

	@Override
	public void show() {
		super.show();
		// Checked on every show, so a mode change between shows is picked up.
		if (NightModeManager.getInstance().isDayMode()) {
			shadowView.setVisibility(View.GONE);
		} else {
			shadowView.setVisibility(View.VISIBLE);
		}
	}
}
