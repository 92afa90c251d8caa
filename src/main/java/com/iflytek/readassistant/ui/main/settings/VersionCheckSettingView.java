/*
 * Settings row that checks for updates, with no icon and a 10dp gap above it. When the network is
 * available, a click toggles a ManualVersionCheckDialog: it shows a new dialog if none is held, or
 * dismisses the one that is held.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.ui.versioncheck.ManualVersionCheckDialog;

/**
 * @ClassName: VersionCheckSettingView
 * @Description: 版本检查
 */
public class VersionCheckSettingView extends CommonSettingView{

	/**
	 * Non-null only while a dialog opened by this row is held; both the toggle and
	 * onUpdateDialogDismissed reset it.
	 */
	ManualVersionCheckDialog updateDialog;
	
	public VersionCheckSettingView(Context context) {
		this(context, null);
	}

	public VersionCheckSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getIconRes() {
		return 0;
	}

	@Override
	protected final String getTitle() {
		return "检查更新";
	}

	@Override
	protected final SettingType getSettingType() {
		return SettingType.VERSION_UPDATE;
	}

	@Override
	protected final void onItemClick() {
		if(NetworkUtils.isNetworkAvailable()){
			if(updateDialog == null){
				updateDialog = new ManualVersionCheckDialog(getContext());
				updateDialog.show();
				updateDialog.setOnDismissListener(new VersionCheckDismissListener(this));
			}else{
				updateDialog.dismiss();
				updateDialog = null;
			}
		}else{
			// Without network a toast is shown, and any dialog that is held is left as it is.
			UiUtils.showToast(context, "网络未连接", false);
		}
	}
	
	/**
	 * The dismissed dialog is dropped, so the next click opens a new check.
	 */
	static void onUpdateDialogDismissed(VersionCheckSettingView view) {
		view.updateDialog = null;
	}

	@Override
	public final int getTopMargin() {
		return UiUtils.dipToPx(context, 10);
	}
}
