/*
 * Dialog shown when an automatic check finds a new version. It displays the update details and
 * offers an upgrade button and an ignore button, whose listeners act through this dialog's
 * package-visible versionInfo, updater and context fields. For a forced update the back key is
 * swallowed and the button bar has its skin reapplied. Dismiss listeners set by callers are routed
 * through a wrapper that the constructor installs.
 */
package com.iflytek.readassistant.ui.versioncheck;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.business.update.model.UpdateType;
import com.iflytek.readassistant.business.update.model.VersionInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.VerticalFooterDialog;
import com.iflytek.readassistant.ui.versioncheck.update.VersionAutoUpdatePresenter;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 自动检查更新提示弹窗
 *
 */
public final class AutoVersionCheckDialog extends ButtonDialog {
    private TextView versionDetailView;
    private VerticalFooterDialog buttonBar;

    @Override
    public final String getLogTag() {
        return "AutoVersionCheckDialog";
    }

    private DismissListenerWrapper dismissListener;
    VersionInfo versionInfo;
    VersionAutoUpdatePresenter updater;

    public AutoVersionCheckDialog(Context context, VersionInfo versionInfo) {
        super(context);
        // Touching outside does not close the dialog, so the user must pick a button or, for a
        // non-forced update, press back.
        setCanceledOnTouchOutside(false);
        updater = VersionAutoUpdatePresenter.getInstance(context);
        this.versionInfo = versionInfo;
        this.dismissListener = new DismissListenerWrapper(this);
        // The wrapper is registered once with the base class, and later setOnDismissListener calls
        // only change the listener it forwards to.
        super.setOnDismissListener(dismissListener);
    }

    @Override
    protected final View createBodyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_auto_version_check_body, null);
    }

    @Override
    protected final void onMessageViewCreated(View bodyView) {
        super.onMessageViewCreated(bodyView);
        versionDetailView = (TextView) bodyView.findViewById(R.id.version_detail);
    }

    @Override
    protected final void doInit2() {
        super.doInit2();
        versionDetailView.setText(versionInfo.getUpdateDetail());

        setPositiveButton("立即升级", new AutoUpdateClickListener(this));
        setNeutralButton("忽略该版本", new IgnoreVersionClickListener(this));
        // Only a forceUpdate type reapplies the button bar skin, while null info or a null type
        // skip this step.
        if (versionInfo != null
                && versionInfo.getUpdateType() != null
                && versionInfo.getUpdateType().equals(UpdateType.forceUpdate)) {
            buttonBar.applySkin();
        }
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
        // The footer is kept in buttonBar so that doInit2 can reapply its skin for forced updates.
        buttonBar = new VerticalFooterDialog(context, actionListener);
        return buttonBar;
    }

    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Stores the caller's listener inside the wrapper instead of replacing it, so the base
        // class keeps calling the wrapper.
        dismissListener.listener = listener;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // 强制更新时屏蔽返回键
        if (keyCode != KeyEvent.KEYCODE_BACK || versionInfo == null
                || versionInfo.getUpdateType() == null
                || !versionInfo.getUpdateType().equals(UpdateType.forceUpdate)) {
            // A key other than back, or back for a non-forced or unknown update type, keeps the
            // default handling.
            return super.onKeyUp(keyCode, event);
        } else {
            // Returning true consumes back during a forced update, so the dialog stays open.
            return true;
        }
    }
}
