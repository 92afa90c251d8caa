/*
 * Builds a page title bar by inflating ra_view_page_title into itself and caching its parts, then
 * exposes chained setters that each return this view. Colors, backgrounds and images are set
 * through SkinHelper builders by attribute name, while text, size, padding and visibility setters
 * act on the views directly. The left image starts out wired to a BackClickListener, which callers
 * can replace.
 */
package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 统一的页面标题View，包括左侧图标、中间文字、右侧文字/图标等
 */
public class PageTitleView extends LinearLayout {

    /**
     * Root frame of the inflated layout; setTitleBackgroundColor paints it.
     */
    private FrameLayout rootLayout;
    private LinearLayout leftPart;
    private LinearLayout middlePart;
    private LinearLayout rightPart;

    private LinearLayout bottomContainer;

    private ImageView leftImage;
    private TextView leftText;
    private TextView middleText;
    private ImageView rightImage;
    private TextView rightText;

    public PageTitleView(Context context) {
        this(context, null);
    }

    public PageTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, with a default style of 0.
     */
    public PageTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.iflytek.readassistant.R.styleable.PageTitleView);
        typedArray.getBoolean(0, false);
        typedArray.recycle();

        // Inflated with this view as parent, so the layout's views become its children; this must
        // come before the findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.ra_view_page_title, this);

        rootLayout = (FrameLayout) findViewById(R.id.page_title_root);
        leftPart = (LinearLayout) findViewById(R.id.page_title_left_part);
        rightPart = (LinearLayout) findViewById(R.id.page_title_right_part);
        middlePart = (LinearLayout) findViewById(R.id.page_title_middle_part);
        bottomContainer = (LinearLayout) findViewById(R.id.page_title_bottom_container);

        leftImage = (ImageView) findViewById(R.id.page_title_left_imageview);
        rightImage = (ImageView) findViewById(R.id.page_title_right_imageview);
        leftText = (TextView) findViewById(R.id.page_title_left_textview);
        rightText = (TextView) findViewById(R.id.page_title_right_textview);
        middleText = (TextView) findViewById(R.id.page_title_middle_textview);

        // Every title starts with the left image acting as a back button until
        // setLeftImageClickListener replaces it.
        setLeftImageClickListener(new BackClickListener(this, context));
    }

    /**
     * Insets the whole bar's content from its left and right edges, in pixels.
     */
    public final PageTitleView setMarginLeftRight(int left, int right){
        // Only the left and right padding change; the current top and bottom padding are kept.
        setPadding(left, getPaddingTop(), right, getPaddingBottom());
        return this;
    }

    /*左侧图片*/
    public final PageTitleView hideLeftImage(){
        // Set to GONE, so the image takes no space in the bar.
        leftImage.setVisibility(View.GONE);
        return this;
    }

    public final PageTitleView setLeftImageSrc(int imgRes){
        // imgRes is a drawable resource id, registered as the src attribute rather than set on the
        // view.
        SkinHelper.createBuilder(leftImage).addAttr("src", imgRes).apply(false);
        return this;
    }

    public final PageTitleView setLeftImagePadding(int paddingLeft, int paddingRight){
        // Only the horizontal padding changes; the image's top and bottom padding stay.
        leftImage.setPadding(paddingLeft, leftImage.getPaddingTop(), paddingRight, leftImage.getPaddingBottom());
        return this;
    }

    public final PageTitleView setLeftImageClickListener(View.OnClickListener listener){
        leftImage.setOnClickListener(listener);
        return this;
    }

    /*左侧文本*/
    public final PageTitleView showLeftText(){
        leftText.setVisibility(View.VISIBLE);
        return this;
    }

    /*中间文本*/
    public final PageTitleView setMiddleText(String text) {
        middleText.setText(text);
        return this;
    }

    public final PageTitleView setMiddleTextRes(int strRes) {
        // The string id is resolved once, through this view's resources, at call time.
        middleText.setText(this.getResources().getString(strRes));
        return this;
    }

    public final PageTitleView setMiddleTextColor(int colorRes) {
        // colorRes is a color resource id, not an ARGB value, passed as the textColor attribute.
        SkinHelper.createBuilder(middleText).addAttr("textColor", colorRes).apply(false);
        return this;
    }

    public final PageTitleView setMiddleTextNotBold(){
        // Turns off the paint's fake bold and leaves the typeface itself unchanged.
        middleText.getPaint().setFakeBoldText(false);
        return this;
    }

    public final PageTitleView setMiddleTextSize(float size) {
        // TextView.setTextSize(float) reads the value as scaled sp, not pixels.
        middleText.setTextSize(size);
        return this;
    }

    /*右侧图片*/
    public final PageTitleView showRightImage() {
        rightImage.setVisibility(View.VISIBLE);
        return this;
    }

    public final PageTitleView setRightImagePadding(int paddingLeft, int paddingRight){
        rightImage.setPadding(paddingLeft, rightImage.getPaddingTop(), paddingRight, rightImage.getPaddingBottom());
        return this;
    }

    public final PageTitleView setRightImageSearchIcon(){
        // Uses a fixed search drawable; no id is taken.
        SkinHelper.createBuilder(rightImage).addAttr("src", R.drawable.ra_btn_nor_search_dark).apply(false);
        return this;
    }

    public final PageTitleView setRightImageClickListener(View.OnClickListener listener){
        rightImage.setOnClickListener(listener);
        return this;
    }

    /*右侧文本*/
    public final PageTitleView setRightTextVisible(boolean visible) {
        // Passing false hides the text with GONE, so it takes no space.
        rightText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public final PageTitleView setRightText(String text) {
        rightText.setText(text);
        return this;
    }

    public final PageTitleView setRightTextColor(int colorRes) {
        SkinHelper.createBuilder(rightText).addAttr("textColor", colorRes).apply(false);
        return this;
    }

    public final PageTitleView setRightTextSize(float size) {
        // Also in sp, like setMiddleTextSize.
        rightText.setTextSize(size);
        return this;
    }

    public final PageTitleView setRightTextClickListener(View.OnClickListener listener){
        rightText.setOnClickListener(listener);
        return this;
    }

    public final PageTitleView setTitleBackgroundColor(int colorRes) {
        // The background comes from a color resource id and is applied to the root frame, not to
        // this LinearLayout itself.
        SkinHelper.createBuilder(rootLayout).addAttr("background", colorRes).apply(false);
        return this;
    }
}
