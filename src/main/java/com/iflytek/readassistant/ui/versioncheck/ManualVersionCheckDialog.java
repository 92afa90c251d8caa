/*
 * Dialog that runs a version check when shown and reports progress and results through UpdateView
 * callbacks. show creates a fresh ManualUpdatePresenter and starts it with this dialog as the
 * view. onCheckStart spins a loading image. onVersionInfo replaces the check area with either a
 * no-update hint or the version details plus an upgrade button. onError closes the dialog with a
 * failure toast. dismiss cancels the presenter, so show must have run before dismiss.
 */
package com.iflytek.readassistant.ui.versioncheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.update.model.UpdateType;
import com.iflytek.readassistant.business.update.model.VersionInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.ThinFooterDialog;
import com.iflytek.readassistant.ui.versioncheck.update.ManualUpdatePresenter;
import com.iflytek.readassistant.ui.versioncheck.update.UpdateView;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 手动检查更新提示弹窗
 * 
 *
 */
public final class ManualVersionCheckDialog extends ButtonDialog implements UpdateView {
	
	/**
	 * Created anew on each show and cancelled in dismiss; the click and permission callbacks reach
	 * it through this package-visible field.
	 */
	ManualUpdatePresenter versionChecker;

	private TextView versionDetailText;
	private ImageView loadingImage;
	private View checkArea;
	private View versionDetailArea;
	private View hintArea;

	@Override
	public final String getLogTag() {
		return "ManualVersionCheckDialog";
	}

	public ManualVersionCheckDialog(Context context) {
		super(context);
		// Unlike the automatic dialog, tapping outside cancels it, which goes through the
		// overridden dismiss and stops the check.
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected final View createBodyView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_manual_version_check_body, null);
	}

	@Override
	protected final void onMessageViewCreated(View bodyView) {
		super.onMessageViewCreated(bodyView);
		
		checkArea = bodyView.findViewById(R.id.check_area);
		hintArea = bodyView.findViewById(R.id.hint_area);
		versionDetailArea = bodyView.findViewById(R.id.version_detail_area);
		
		// The loading image and the detail text are looked up inside their own areas, so those
		// areas must be found first.
		loadingImage = (ImageView) checkArea.findViewById(R.id.loading_img);
		versionDetailText = (TextView) versionDetailArea.findViewById(R.id.version_detail);
	}

	@Override
	public final void show() {
		super.show();
		
		// 启动检测更新
		versionChecker = new ManualUpdatePresenter(context);
		versionChecker.startCheck(this);
	}

	@Override
	protected final void runHideAnim2(View layoutView) {
		super.runHideAnim2(layoutView);
		// 停止加载动画
		loadingImage.clearAnimation();
	}

	@Override
	public final void dismiss() {
		if (Logger.isDebuggable()) {
			Logger.debug(getLogTag(), "cancel update");
		}

		// 取消更新
		versionChecker.cancel();
		super.dismiss();
	}

	@Override
	protected final void onLayoutCreated(View layoutView) {
		super.onLayoutCreated(layoutView);
		SkinHelper.createBuilder(layoutView)
		.addAttr("background", R.color.color_white_bg)
		.apply(false);
	}

	@Override
	protected final View createFooterView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
	}

	@Override
	protected final DialogContent createPresenter(Context context, DialogActionListener actionListener) {
		return new ThinFooterDialog(context, actionListener);
	}

	@Override
	public final void onVersionInfo(VersionInfo versionInfo) {
		if (Logger.isDebuggable()) {
			Logger.debug(getLogTag(), "onVersionCheckSuccess() versionInfo = " + versionInfo);
		}
		
		// A noUpdate result needs no download info, so it skips validation and shows the hint with
		// a single button that has no listener.
		if (versionInfo.getUpdateType() == UpdateType.noUpdate) {
			if (Logger.isDebuggable()) {
				Logger.debug(getLogTag(), "no update");
			}

			checkArea.setVisibility(View.GONE);
			hintArea.setVisibility(View.VISIBLE);

			setNegativeButton("知道啦", null);
        } else {
			// Any other result needs a non-empty version and a valid download URL. For example, a
			// null update version becomes an empty string and sends the dialog to
			// notifyFailAndExit.
			if (StringUtils.nullToEmpty(versionInfo.getUpdateVersion()).isEmpty()
					|| !URLUtil.isValidUrl(versionInfo.getDownloadUrl())) {
				if (Logger.isDebuggable()) {
					Logger.debug(getLogTag(), "version info is invalid");
				}

				notifyFailAndExit();
			}
			else {
				if (Logger.isDebuggable()) {
					Logger.debug(getLogTag(), "version info is valid");
				}

				checkArea.setVisibility(View.GONE);
				versionDetailArea.setVisibility(View.VISIBLE);
				
				versionDetailText.setText(versionInfo.getUpdateDetail());
				// The listener captures this versionInfo, so a later download uses exactly the
				// result shown here.
				setPositiveButton("立即升级", new ManualUpdateClickListener(this, versionInfo));
			}
        }
	}

	/**
	 * Shared failure path for invalid info and check errors: it shows a toast, then dismisses,
	 * which also cancels the presenter.
	 */
	private void notifyFailAndExit() {
		if (Logger.isDebuggable()) {
			Logger.debug(getLogTag(), "notifyFailAndExit()");
		}
		UiUtils.showToast(context, "检查更新失败", false);
		dismiss();
	}

	@Override
	public final void onError(String errorDescription) {
		if (Logger.isDebuggable()) {
			Logger.debug(getLogTag(), "version check fail, error = " + errorDescription);
		}

		notifyFailAndExit();
	}

	@Override
	public final void onCheckStart() {
		if (Logger.isDebuggable()) {
			Logger.debug(getLogTag(), "onVersionCheckWaiting()");
		}
		checkArea.setVisibility(View.VISIBLE);
		
		// Pivots of 0.5 relative to the view itself put the rotation centre in the middle of the
		// image.
		Animation animation = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// 一直旋转
		animation.setRepeatCount(Animation.INFINITE);
		// 均匀旋转
		animation.setInterpolator(new LinearInterpolator());
		//设置动画持续周期
		animation.setDuration(1000);
		loadingImage.startAnimation(animation);
	}
}
