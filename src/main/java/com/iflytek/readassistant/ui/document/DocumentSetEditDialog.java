/*
 * Base bottom-animated dialog for entering a document set name; subclasses supply the title and
 * the confirm action. The constructor installs DialogShowListener as the real show listener, while
 * the overridden setOnShowListener only stores a caller's listener for DialogShowListener to
 * forward, so the keyboard opens on show. createBodyView and createPresenter fill editText,
 * countView and positiveButton. The NameTextWatcher added in onCreate then uses them to cap the
 * input and toggle the confirm button. Dismissing hides the keyboard first.
 */
package com.iflytek.readassistant.ui.document;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.ThinFooterDialog;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.model.DynamicAttr;

/**
 * 编辑/创建书单的Dialog
 */
public abstract class DocumentSetEditDialog extends ButtonDialog {

    protected EditText editText;
    TextView countView;
    private TextView negativeButton;
    TextView positiveButton;
    /**
     * Caller's show listener, kept here instead of on the dialog so DialogShowListener can forward
     * to it; null means nothing is forwarded.
     */
    DialogInterface.OnShowListener showListener;

    public DocumentSetEditDialog(Context context) {
        super(context);
        // 底部出场动画
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        }
        // 弹出键盘
        super.setOnShowListener(new DialogShowListener(this));
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        // Overridden so a caller's listener does not replace the internal one that opens the
        // keyboard; it is stored and called after the keyboard opens.
        showListener = onShowListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs editText to be non-null here, and only createBodyView assigns it. The watcher also
        // writes to countView and positiveButton, so those must be set before the first text
        // change.
        editText.addTextChangedListener(new NameTextWatcher(this));
        // 对话框圆角整体设置背景图
        SkinHelper.createBuilder(contentView).addAttr("background", R.drawable.ra_bg_document_set_create_dialog).apply(false);
    }

    protected abstract String getTitle();

    @Override
    protected final View createTitleView(Context context) {
        View titleView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_layout_transparent, null);
        TextView titleTextView = (TextView) titleView.findViewById(R.id.dialog_title);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleTextView.getLayoutParams();
        // Fixes the title bar at 45dp, converted to pixels for the current screen.
        layoutParams.height = UiUtils.dipToPx(this.context, 45.0);
        titleTextView.setLayoutParams(layoutParams);
        titleTextView.setText(getTitle());
        return titleView;
    }

    @Override
    protected final View createBodyView(Context context) {
        View bodyView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_document_set_create, null);
        editText = (EditText) bodyView.findViewById(R.id.edttext_input_document_set_name);
        countView = (TextView) bodyView.findViewById(R.id.txtview_left_input_count);
        return bodyView;
    }

    @Override
    protected final View createMessageView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final DialogContent createPresenter(Context context, DialogActionListener listener) {
        ThinFooterDialog thinFooterDialog = new ThinFooterDialog(context, listener);
        // positiveButton is kept so NameTextWatcher can disable confirm while the name is empty.
        positiveButton = (TextView) thinFooterDialog.getView().findViewById(R.id.positive_btn);
        negativeButton = (TextView) thinFooterDialog.getView().findViewById(R.id.negative_btn);
        // 按钮统一设置背景
        SkinHelper.createBuilder(negativeButton).addAttr("background", R.drawable.ra_btn_bg_dialog_thin_left_bottom_round).apply(false);
        SkinHelper.createBuilder(positiveButton).addAttrs(new DynamicAttr("background", R.drawable.ra_btn_bg_dialog_thin_right_bottom_round),
                new DynamicAttr("textColor", R.color.ra_btn_text_color_document_name_confirm)).apply(false);
        thinFooterDialog.setNegativeText("取消");
        thinFooterDialog.setPositiveText("确定");
        return thinFooterDialog;
    }

    @Override
    protected final View createFooterView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected final boolean isFullWidth() {
        return false;
    }

    @Override
    public void dismiss() {
        // Hides the keyboard for editText before the dialog itself is dismissed.
        UiUtils.hideKeyboard(context, editText);
        super.dismiss();
    }

}
