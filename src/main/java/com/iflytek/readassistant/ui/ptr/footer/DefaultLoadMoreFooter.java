/*
 * Builds the load-more footer from a layout holding three areas (idle, loading, no more) and shows
 * exactly one of them per state. Each show method hides the other two areas, sets the visible
 * area's fixed text, and either starts or clears the icon spin. Tapping the idle area makes
 * FooterRetryClickListener call autoLoadMore on the list given to setListView, so that list must
 * be set before the footer can be tapped. The other two areas take taps without acting on them.
 */
package com.iflytek.readassistant.ui.ptr.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.readassistant.ui.ptr.base.LoadMoreFooter;

/**
 * 默认加载更多类
 */
public final class DefaultLoadMoreFooter extends FrameLayout implements LoadMoreFooter {

    private View                load_more_loading_area;
    private View                load_more_idle_area;
    private View                load_more_no_more_area;
    private ImageView           loading_icon;
    private TextView            load_more_loading_text;
    private TextView            load_more_idle_text;
    private TextView            load_more_no_more_text;

    private Animation           loading_animation;

    /**
     * Package-private so FooterRetryClickListener can read it; it stays null until setListView is
     * called.
     */
    CommonListView      listView;

    /**
     * 初始化footer
     */
    public DefaultLoadMoreFooter(Context contetx) {
        super(contetx);
        LayoutInflater.from(contetx).inflate(R.layout.ra_view_listview_footer,
                this);

        load_more_loading_area = findViewById(R.id.loading_area);
        load_more_idle_area = findViewById(R.id.idle_area);
        load_more_no_more_area = findViewById(R.id.no_more_area);

        loading_icon = (ImageView) load_more_loading_area
                .findViewById(R.id.loading_img);

        load_more_loading_text = (TextView) load_more_loading_area
                .findViewById(R.id.loading_text);

        load_more_idle_text = (TextView) load_more_idle_area
                .findViewById(R.id.idle_text);

        load_more_no_more_text = (TextView) load_more_no_more_area
                .findViewById(R.id.no_more_text);

        // The rotate resource is loaded and then its duration, repeat count and interpolator are
        // overridden in code. The result is an 800 ms cycle at even speed that repeats until the
        // icon's animation is cleared.
        loading_animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.ra_rotate_animation);

        loading_animation.setDuration(800);

        loading_animation.setRepeatCount(Animation.INFINITE);

        loading_animation.setInterpolator(new LinearInterpolator());

        loading_animation.setAnimationListener(new FooterAnimationListener(this));

        // Setting a click listener makes an area clickable, so taps on the loading and no-more
        // areas are consumed even though their handlers do nothing.
        load_more_idle_area.setOnClickListener(new FooterRetryClickListener(this));

        load_more_loading_area.setOnClickListener(new FooterEmptyClickListener(this));

        load_more_no_more_area.setOnClickListener(new FooterNoMoreClickListener(this));
    }

    @Override
    public final void setListView(CommonListView listView) {
        this.listView = listView;
    }

    @Override
    public final void showIdle() {
        // INVISIBLE rather than GONE keeps every area in the FrameLayout's measurement, so the
        // footer's height does not change between states.
        load_more_loading_area.setVisibility(INVISIBLE);

        load_more_no_more_area.setVisibility(INVISIBLE);

        load_more_idle_area.setVisibility(VISIBLE);

        load_more_idle_text.setText("\u67e5\u770b\u66f4\u591a");

        // Stops the spin that showLoading started.
        loading_icon.clearAnimation();
    }

    @Override
    public final void showLoading() {
        load_more_no_more_area.setVisibility(INVISIBLE);

        load_more_idle_area.setVisibility(INVISIBLE);

        load_more_loading_area.setVisibility(VISIBLE);

        load_more_loading_text.setText("\u6b63\u5728\u52a0\u8f7d...");

        // Restarts the single shared animation on the icon each time loading is shown.
        loading_icon.startAnimation(loading_animation);
    }

    @Override
    public final void showNoMore() {
        load_more_loading_area.setVisibility(INVISIBLE);

        load_more_idle_area.setVisibility(INVISIBLE);

        load_more_no_more_area.setVisibility(VISIBLE);

        load_more_no_more_text.setText("\u6ca1\u6709\u66f4\u591a\u4e86");

        loading_icon.clearAnimation();
    }
}
