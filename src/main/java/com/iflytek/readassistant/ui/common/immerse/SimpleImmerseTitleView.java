/*
 * Title bar built on ImmerseWrapperView that inflates a layout and looks up a fixed set of ids:
 * background, left button, title, right button and divider, each with its wrapper. The references
 * are kept for subclasses. Paired views are handled together: setTitle writes both titles, and the
 * skin methods give each member of a pair its own color or image. The left button wrapper finishes
 * the hosting Activity on click, and the bar itself is clickable.
 */
package com.iflytek.readassistant.ui.common.immerse;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 标题栏沉浸式
 * <p>
 * 统一在构造时初始化各视图的引用
 */

public class SimpleImmerseTitleView extends ImmerseWrapperView {

    /**
     * Either the layout from the XML attribute or the default that the constructor chain passes
     * in.
     */
    protected int layoutResId;

    protected View backgroundWrapper;
    protected View backgroundView;

    protected View leftBtnWrapper;
    protected View leftBtn1;
    protected View leftBtn2;

    protected View titleWrapper;
    protected View title1;
    protected View title2;

    protected View rightBtnWrapper;
    protected View rightBtn1;
    protected View rightBtn2;

    protected View dividerWrapper;
    protected View dividerView;

    public SimpleImmerseTitleView(@NonNull Context context) {
        this(R.layout.ra_layout_simple_immerse_title_layout, context, null);
    }

    public SimpleImmerseTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(R.layout.ra_layout_simple_immerse_title_layout, context, attrs);
    }

    /**
     * Lets subclasses supply their own default layout while still allowing it to be overridden by
     * attribute.
     */
    public SimpleImmerseTitleView(int defaultLayoutId, @NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                com.iflytek.readassistant.R.styleable.SimpleImmerseTitleView);
        // Index 0 of the styleable overrides the default layout; without the attribute,
        // defaultLayoutId is used.
        layoutResId = ta.getResourceId(0, defaultLayoutId);
        ta.recycle();

        // A layout id of 0 skips inflation entirely, leaving every view field null.
        if (layoutResId != 0) {
            LayoutInflater.from(context).inflate(layoutResId, this);

            // Any lookup returns null when the layout lacks that id; every later use in this class
            // checks for null or uses instanceof first.
            backgroundWrapper = findViewById(R.id.immerse_background_wrapper);
            backgroundView = findViewById(R.id.immerse_background_view);

            leftBtnWrapper = findViewById(R.id.immerse_left_btn_wrapper);
            leftBtn1 = findViewById(R.id.immerse_left_btn_1);
            leftBtn2 = findViewById(R.id.immerse_left_btn_2);

            titleWrapper = findViewById(R.id.immerse_title_wrapper);
            title1 = findViewById(R.id.immerse_title_1);
            title2 = findViewById(R.id.immerse_title_2);

            rightBtnWrapper = findViewById(R.id.immerse_right_btn_wrapper);
            rightBtn1 = findViewById(R.id.immerse_right_btn_1);
            rightBtn2 = findViewById(R.id.immerse_right_btn_2);

            dividerWrapper = findViewById(R.id.immerse_divider_wrapper);
            dividerView = findViewById(R.id.immerse_divider_view);

            // Only the wrapper gets the close listener, so the whole wrapper area acts as the back
            // button.
            if (leftBtnWrapper != null) {
                leftBtnWrapper.setOnClickListener(new ImmerseCloseListener(this));
            }
        }

        // Being clickable makes the bar consume touches instead of letting them reach views behind
        // it.
        setClickable(true);
    }

    /**
     * 设置标题
     * 
     * @param title
     */
    public final void setTitle(String title) {
        // Each title is set only if it is a TextView; other view types or missing views are
        // skipped.
        if (title1 instanceof TextView) {
            ((TextView) title1).setText(title);
        }
        if (title2 instanceof TextView) {
            ((TextView) title2).setText(title);
        }
    }

    /**
     * 应用标题皮肤
     */
    public final void applyTitleSkin() {
        if (title1 instanceof TextView) {
            // Each title gets a different color resource, and apply(false) is passed through
            // as-is.
            SkinHelper.createBuilder(title1).addAttr("textColor", R.color.color_white_text).apply(false);
        }
        if (title2 instanceof TextView) {
            SkinHelper.createBuilder(title2).addAttr("textColor", R.color.ra_color_title).apply(false);
        }
    }

    /**
     * 应用右侧按钮皮肤
     */
    public final void applyRightBtnSkin() {
        if (rightBtn1 instanceof ImageView) {
            // Each right button gets its own image resource, and only when it is an ImageView.
            SkinHelper.createBuilder(rightBtn1).addAttr("src", R.drawable.ra_btn_fg_rename_document_set).apply(false);
        }
        if (rightBtn2 instanceof ImageView) {
            SkinHelper.createBuilder(rightBtn2).addAttr("src", R.drawable.ra_btn_fg_rename_document_set_dark).apply(false);
        }
    }

    /**
     * 设置右侧按钮的点击事件
     *
     * @param listener
     */
    public final void setRightBtnClickListener(View.OnClickListener listener) {
        // The listener goes on the wrapper, not on the individual buttons; if the layout lacks the
        // wrapper, the call does nothing.
        if(rightBtnWrapper!=null){
            rightBtnWrapper.setOnClickListener(listener);
        }
    }
}
