/*
 * Builds a two-button footer for a dialog. createView inflates the layout, keeps the positive
 * button, the negative button and a splitter view, and gives each button a small listener that
 * forwards its clicks to the listener held by the DialogContent base. The text setters read fields
 * that only createView assigns, so the view must be created before they are called. Setting the
 * positive text also reveals the positive button and the splitter. Neutral text is accepted but
 * has no effect.
 */
package com.iflytek.readassistant.ui.dialog.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;

/**
 * 细底栏按钮区域
 */
public final class ThinFooterDialog extends DialogContent {
    private TextView positiveButton;
    private TextView negativeButton;
    private View splitter;

    public ThinFooterDialog(Context context, DialogActionListener listener) {
        super(context, listener);
    }

    @Override
    protected final View createView(Context context) {
        // 创建自定义视图
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, so the base class decides where the returned
        // view is attached.
        View inflatedView = inflater.inflate(R.layout.ra_view_dialog_footer_thin, null);
        positiveButton = (TextView) inflatedView.findViewById(R.id.positive_btn);
        negativeButton = (TextView) inflatedView.findViewById(R.id.negative_btn);
        splitter = inflatedView.findViewById(R.id.btn_splitter);

        // Both buttons report through the same base listener, and the clicked view is passed along
        // so the receiver can compare it with the buttons.
        negativeButton.setOnClickListener(new ThinFooterNegativeListener(this));
        positiveButton.setOnClickListener(new ThinFooterPositiveListener(this));
        return inflatedView;
    }

    @Override
    public final void setPositiveText(String value) {
        // 设置确定按钮
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(value);
        // The splitter is shown together with the positive button. setNegativeText never changes
        // visibility, so the negative button keeps the visibility the layout gives it.
        splitter.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setNegativeText(String value) {
        // 设置取消按钮
        negativeButton.setText(value);
    }

    /**
     * This footer has no neutral button field, so there is nothing to update.
     */
    @Override
    public final void setNeutralText(String value) {

    }
}
