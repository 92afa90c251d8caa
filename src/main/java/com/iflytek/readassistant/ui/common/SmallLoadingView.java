/*
 * Small loading panel made of a spinning icon, a loading text, a state layout and a result tip.
 * The icon starts spinning in the constructor and keeps turning. The three apply methods register
 * the text color, the icon source and the state layout background with the skin helper; ShareView
 * calls all three right after setting the loading text.
 */
package com.iflytek.readassistant.ui.common;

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

/***
 * 小加载框
 */
public class SmallLoadingView extends FrameLayout{
    /** 加载图标 */
    private ImageView loadingIcon;
    /** 加载结果提示文本 */
    private TextView resultTipView;
    /** 状态布局 */
    private View stateLayout;
    /** 加载文字 */
    private TextView loadingText;
    /** 旋转动画 */
    private Animation spinAnimation;
    public SmallLoadingView(Context context) {
        this(context, null);
    }
    public SmallLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SmallLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_small_loading,this);
        loadingIcon = (ImageView) findViewById(R.id.fl_small_loading_view_pic);
        stateLayout = findViewById(R.id.layout_small_loading_state);
        resultTipView = (TextView) findViewById(R.id.txtview_loading_result_tip);
        loadingText = (TextView)findViewById(R.id.fl_small_loading_text_view);
        // Rotates from 0 to 360 degrees about the icon's center; at 800 ms per turn with a linear
        // interpolator that is a steady 450 degrees per second, repeated forever.
        spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(800);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setInterpolator(new LinearInterpolator());
        // Started in the constructor, so the icon spins as soon as the view is built, before it is
        // ever shown.
        loadingIcon.startAnimation(spinAnimation);
    }

    /**
     * 显示状态布局
     */
    public final void showStateLayout(){
        // Shows the state layout, hides the result tip and drops any click listener set on this
        // view.
        stateLayout.setVisibility(View.VISIBLE);
        resultTipView.setVisibility(GONE);
        setOnClickListener(null);
    }

    public final void setLoadingText(String text){
        loadingText.setText(text);
    }

    public final void applyTextSkin(){
        // Registers the loading text's color with the skin helper against ra_color_content.
        SkinHelper.createBuilder(loadingText).addAttr("textColor", R.color.ra_color_content).apply(false);
    }

    public final void applyIconSkin(){
        SkinHelper.createBuilder(loadingIcon).addAttr("src", R.drawable.ra_ic_state_loading_dark).apply(false);
    }

    public final void applyBackgroundSkin(){
        SkinHelper.createBuilder(stateLayout).addAttr("background",R.color.color_white_bg).apply(false);
    }
}
