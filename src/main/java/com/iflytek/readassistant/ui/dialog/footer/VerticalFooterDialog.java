/*
 * Builds a dialog footer with up to three buttons. The positive and neutral buttons each sit
 * inside their own area view, and setting their text makes that whole area visible. The negative
 * button is set directly. Each button gets its own listener, which forwards the click to the
 * base's action listener. The setters and applySkin all read fields assigned in createView, so
 * they need the view to exist first.
 */
package com.iflytek.readassistant.ui.dialog.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 竖排按钮对话框底部视图
 */
public final class VerticalFooterDialog extends DialogContent {
    private View positiveArea;
    private TextView positiveButton;

    private View neutralArea;
    private TextView neutralButton;

    private TextView negativeButton;

    public VerticalFooterDialog(Context context, DialogActionListener listener) {
        super(context,listener);
    }

    @Override
    protected final View createView(Context context) {
        // 创建自定义视图
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ra_view_vertical_thin_dialog_footer, null);

        positiveArea = view.findViewById(R.id.positive_btn_area);
        neutralArea = view.findViewById(R.id.neutral_btn_area);
        // Each button is looked up inside its area view rather than the root, so the setters can
        // show the whole area, including anything around the button, in one call.
        positiveButton = (TextView) positiveArea.findViewById(R.id.positive_btn);
        neutralButton = (TextView) neutralArea.findViewById(R.id.neutral_btn);
        negativeButton = (TextView) view.findViewById(R.id.negative_btn);

        positiveButton.setOnClickListener(new VerticalPositiveListener(this));
        neutralButton.setOnClickListener(new VerticalNeutralListener(this));
        negativeButton.setOnClickListener(new VerticalNegativeListener(this));
        return view;
    }

    @Override
    public final void setPositiveText(String value) {
        // Calling this reveals the positive area. If it is never called, the area keeps its layout
        // visibility.
        positiveArea.setVisibility(View.VISIBLE);
        positiveButton.setText(value);
    }

    @Override
    public final void setNegativeText(String value) {
        // Unlike the other two setters, this one changes only the text and never the visibility.
        negativeButton.setText(value);
    }

    @Override
    public final void setNeutralText(String value) {
        neutralArea.setVisibility(View.VISIBLE);
        neutralButton.setText(value);
    }


    /**
     * Sets clickability and skin backgrounds in place: only the positive button ends up clickable.
     * Its background is a drawable, while the neutral and negative buttons get a pressed-state
     * colour resource.
     */
    public final void applySkin() {

        positiveButton.setClickable(true);
        neutralButton.setClickable(false);
        negativeButton.setClickable(false);

        SkinHelper.createBuilder(positiveButton).addAttr("background", R.drawable.ra_btn_bg_dialog_thin).apply(false);
        SkinHelper.createBuilder(neutralButton).addAttr("background", R.color.color_gray_white_bg_press).apply(false);
        SkinHelper.createBuilder(negativeButton).addAttr("background", R.color.color_gray_white_bg_press).apply(false);
    }
}
