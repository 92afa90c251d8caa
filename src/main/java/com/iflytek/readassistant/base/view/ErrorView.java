/*
 * Frame that inflates a layout with a loading panel and an error panel and shows one at a time.
 * showLoading, showError and showErrorWithSettings each make the frame visible and switch panels.
 * The fluent setters return this so text and images can be chained before a show call. A settings
 * button in the error panel always opens the system settings screen through SettingsClickListener.
 */
package com.iflytek.readassistant.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 错误视图，显示loading、错误等状态
 */
public class ErrorView extends FrameLayout {

    private View loadingLayout;
    private ImageView loadingPic;
    private TextView loadingText;
    private View errorLayout;
    private ImageView errorImage;
    private TextView errorText;
    private View buttonPart;
    private TextView refreshButton;
    private TextView settingsButton;


    private Animation loadingAnimation;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates directly into this frame, so the findViewById lookups below resolve inside the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.ra_view_error, this);
        loadingLayout = findViewById(R.id.ra_error_view_layout_loading);
        loadingPic = (ImageView) findViewById(R.id.ra_error_view_loading_pic);
        loadingText = (TextView) findViewById(R.id.ra_error_view_loading_text);
        errorLayout = findViewById(R.id.ra_error_view_layout_error);
        errorImage = (ImageView) findViewById(R.id.ra_error_view_image);
        errorText = (TextView) findViewById(R.id.ra_error_view_text);
        buttonPart = findViewById(R.id.ra_error_view_btn_part);
        refreshButton = (TextView) findViewById(R.id.ra_error_view_refresh_btn);
        settingsButton = (TextView) findViewById(R.id.ra_error_view_set_btn);

        // Spins a full turn about the image centre.
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Each turn takes 800 ms and repeats forever at constant speed, until it is cleared or
        // replaced.
        anim.setDuration(800);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        loadingAnimation = anim;

        // Set once here; the show methods only toggle the button's visibility.
        settingsButton.setOnClickListener(new SettingsClickListener(this, context));
    }



    public final void showLoading() {
        setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // Clears any click listener on the frame itself while loading.
        setOnClickListener(null);
        loadingPic.startAnimation(loadingAnimation);
    }

    public final void showError(OnClickListener clickListener) {
        setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        settingsButton.setVisibility(View.GONE);
        // Without a listener the refresh button is hidden, so no tappable button does nothing.
        refreshButton.setVisibility(null == clickListener ? View.GONE : View.VISIBLE);
        refreshButton.setOnClickListener(clickListener);
    }

    public final void showErrorWithSettings(OnClickListener clickListener) {
        setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        settingsButton.setVisibility(View.VISIBLE);
        // Unlike showError, this leaves the refresh button's visibility as it was last set.
        refreshButton.setOnClickListener(clickListener);

    }

    /**
     * Assigns the loading panel background through the skin helper.
     */
    public final ErrorView applyLoadingBackground() {
        SkinHelper.createBuilder(loadingLayout).addAttr(
                "background", R.drawable.ra_layout_bg_loading_day_listen).apply(false);
        return this;
    }

    public final ErrorView setLoadingText(String text) {
        loadingText.setText(text);
        return this;
    }

    public final ErrorView setErrorImage(int imageDrawable) {
        // The image goes through the skin helper as its src attribute rather than a direct
        // setImageResource.
        SkinHelper.createBuilder(errorImage).addAttr("src", imageDrawable).apply(false);
        return this;
    }

    public final ErrorView setEmptyErrorText() {
        // Uses the string resource for the empty-content message.
        errorText.setText(R.string.error_empty);
        return this;
    }

    public final ErrorView setErrorText(String text) {
        errorText.setText(text);
        return this;
    }
}
