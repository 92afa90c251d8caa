/*
 * Shows a full-width waiting dialog with a loading image, hint texts and a close button. Both the
 * close button and a cancel dismiss it. The loading image's frame animation starts when the base
 * class runs its show animation and stops when it runs its hide animation. The views are found in
 * onMessageViewCreated, so setMainHint and both animation hooks depend on that having run.
 */
package com.iflytek.readassistant.ui.document;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;

/**
 * 文章编辑等待弹窗
 * 点击关闭按钮则直接关闭
 */
public final class ArticleEditWaitDialog extends ButtonDialog {
    private ImageView loadingImage;
    private TextView mainHint;
    private TextView otherHint;

    private View closeButton;

    public ArticleEditWaitDialog(Context context) {
        super(context);
        // The cancel listener is registered in the constructor, so a cancel dismisses the dialog
        // from the moment it exists.
        setOnCancelListener(new ArticleEditWaitCancelListener(this));
    }

    @Override
    protected final View createBodyView(Context context) {
        // Inflates with the context field held by the base class, not the method parameter.
        return LayoutInflater.from(this.context).inflate(R.layout.ra_dialog_analyze_chapter_wait,
                null);
    }

    @Override
    protected final void onMessageViewCreated(View view) {
        // The base setup runs first, then the wait-specific views are found inside the same
        // message view.
        super.onMessageViewCreated(view);

        loadingImage = (ImageView) view.findViewById(R.id.article_edit_wait_loading_img);
        mainHint = (TextView) view.findViewById(R.id.article_edit_wait_main_hint);
        otherHint = (TextView) view.findViewById(R.id.article_edit_wait_other_hint);

        closeButton = view.findViewById(R.id.article_edit_wait_close_btn);
        closeButton.setOnClickListener(new ArticleEditWaitCloseListener(this));
    }

    @Override
    public final String getLogTag() {
        return "ArticleEditWaitDialog";
    }

    @Override
    protected final boolean isFullWidth() {
        return true;
    }

    @Override
    protected final void runShowAnim2(View targetView) {
        super.runShowAnim2(targetView);
        Drawable drawable = loadingImage.getDrawable();
        // Only a frame animation drawable is started. Any other drawable, or none, is left alone.
        if (drawable != null && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    protected final void runHideAnim2(View targetView) {
        super.runHideAnim2(targetView);
        Drawable drawable = loadingImage.getDrawable();
        // Stops the animation that the show hook started, so it does not keep running once the
        // dialog hides.
        if (drawable != null && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    public final void setMainHint(String hint) {
        // Setting a hint always makes the main hint visible, whatever its visibility was in the
        // layout.
        mainHint.setVisibility(View.VISIBLE);
        mainHint.setText(hint);
    }
}
