/*
 * Button dialog with no body, pinned to the bottom of the screen at full width, offering a
 * positive and a negative button. The constructor sets a bottom-dialog window animation and lets a
 * touch outside the dialog cancel it. doInit2 runs the base setup first and then attaches
 * ThumbSaveConfirmListener to the positive button and a dismiss listener to the negative button.
 * The presenter is a VerticalFooterDialog whose view gets a white background through the skin
 * helper.
 */
package com.iflytek.readassistant.ui.thumb;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.VerticalFooterDialog;
import com.iflytek.skin.manager.SkinHelper;

/**
 * Thumb图片保存配置Dialog
 * 
 */
public final class ThumbSaveDialog extends ButtonDialog {

    // 回调
    ThumbSaveCallback callback;

    public ThumbSaveDialog(Context context) {
        super(context);

        // 设置窗体属性
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public final String getLogTag() {
        return "ThumbSaveConfigDialog";
    }

    /**
     * 设置回调
     * 
     * @param callback
     */
    public final void setCallback(ThumbSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    protected final View createBodyView(Context context) {
        // 无body
        return null;
    }

    @Override
    protected final void doInit2() {
        super.doInit2();

        setPositiveButton("\u4fdd\u5b58\u5230\u624b\u673a", new ThumbSaveConfirmListener(this));
        setNegativeButton("\u53d6\u6d88", new ThumbSaveDialogDismissListener(this));
    }

    @Override
    protected final View createFooterView(Context context) {
        View view = new View(context);
        // The footer is a plain view, full width and 1 pixel tall.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    @Override
    protected final DialogContent createPresenter(final Context context,
                                                  final DialogActionListener listener) {
        VerticalFooterDialog presenter = new VerticalFooterDialog(context, listener);
        SkinHelper
                .createBuilder(presenter.getView())
                .addAttr("background", R.color.color_white_bg).apply(false);
        return presenter;
    }

    @Override
    protected final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected final boolean isFullWidth() {
        return true;
    }
}
