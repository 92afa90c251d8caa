package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;

/**
 * 等待对话框
 */
public final class LoadingDialog extends ButtonDialog {
    /**
     * Modal wait indicator with an optional hint and a spinning image.
     */
    private TextView hintView;
    private ImageView loadingImage;
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public String getLogTag() {
        return "LoadingDialog";
    }

    @Override
    protected View createBodyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_loading, null);
    }

    @Override
    protected void onMessageViewCreated(View dialogBody) {
        super.onMessageViewCreated(dialogBody);
        hintView = (TextView) dialogBody.findViewById(R.id.hint_text);
        loadingImage = (ImageView) dialogBody.findViewById(R.id.loading_img);
    }

    @Override
    protected void runShowAnim2(View anchorView) {
        super.runShowAnim2(anchorView);
        // Rotates about the image's center, with pivots at half its width and height.
        RotateAnimation rotateAnimation = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the speed constant. The default would ease in and out at
        // each 1000 ms turn and make the spin stutter.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        loadingImage.startAnimation(rotateAnimation);
    }

    @Override
    protected void runHideAnim2(View anchorView) {
        super.runHideAnim2(anchorView);
        // The animation repeats infinitely, so it must be cleared on hide or it keeps running.
        loadingImage.clearAnimation();
    }

    /**
     * Works only after onMessageViewCreated has bound hintView.
     */
    public void setHint(String hint) {
        hintView.setText(hint);
    }
}
