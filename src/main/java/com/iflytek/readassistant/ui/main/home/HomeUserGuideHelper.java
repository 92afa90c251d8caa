/*
 * Shows the first-run user guide on top of the home screen: a pager of four pages with a circle
 * indicator, removed when the user leaves. The user leaves through the skip or finish button, or
 * by dragging the last page to the left. UserGuideTouchListener tracks that drag in the fields
 * kept here, and UserGuidePageChangeListener keeps atLastPage current. Every exit ends in
 * onFinishGuide, which removes the guide view, marks the splash finished and posts SplashFlags on
 * the HOME channel. This is the same signal HomeSplashHelper sends, so waiting intents and the
 * version check go ahead after the guide too.
 */
package com.iflytek.readassistant.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.WeakContextHolder;
import com.iflytek.readassistant.ui.main.home.guide.GuideAdapter;
import com.iflytek.readassistant.ui.main.home.guide.GuideActionListener;
import com.iflytek.readassistant.ui.main.home.guide.GuideItem;
import com.iflytek.readassistant.ui.main.home.guide.UserGuideHelper;
import com.iflytek.readassistant.ui.splash.SplashFlags;
import com.iflytek.readassistant.ui.state.ScreenStateManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * 负责控制HomeActivity中用户引导页显示的类
 *
 */
final class HomeUserGuideHelper extends BaseHomeHelper implements GuideActionListener {
    // 引导页View
    View guideView;
    // 标识导读页是否到最后一页了
    boolean atLastPage;
    // 标识导读页是否已经被拖出来了
    boolean isDraggingOut;
    // 拖拽过程中，一直存放上一次触摸到的位置
    float lastRawX;
    // 拖拽过程中，存放最新的触摸位置
    float currentRawX;
    // 划出导读页过程中，是否来到了将要消失的边缘
    boolean nearRightEdge;
    // 导读页图片
    private static final int USER_GUIDE_IMAGES[] = {R.drawable.ra_ic_state_userguide_pic4,
            R.drawable.ra_ic_state_userguide_pic1, R.drawable.ra_ic_state_userguide_pic2,
            R.drawable.ra_ic_state_userguide_pic3};
    // 导读页标题
    private static final String USER_GUIDE_TITLES[] =
            {"朗读微信文章", "朗读网页文章", "朗读小说", "真人般音质"};
    // 导读页描述
    private static final String USER_GUIDE_DESCRIPTIONS[] = {"轻松关注，不再错过有价值的信息",
            "浏览器中复制即可朗读", "导入本地文件即可朗读", "磁性男声、婉转女声、标准英语"};
    // 拖动过程中right小于该值时，标记为接近消失边缘，松手后导读页滑出
    static final int flingThresholdRight = NetworkUtils.getScreenWidth() * 19 / 20;
    // 拖动过程中right小于该值时，导读页直接滑出
    static final int flingThresholdLeft = NetworkUtils.getScreenWidth() * 15 / 20;
    // 存放4个导读页列表的数据
    private List<GuideItem> guideItems = new ArrayList<GuideItem>();

    public HomeUserGuideHelper(WeakContextHolder weakHolder) {
        super(weakHolder);
        // The items are built once per helper from the three parallel arrays.
        initGuideItems();
    }

    private void initGuideItems() {
        guideItems.clear();
        // The loop runs over the image array, so the title and description arrays need at least as
        // many entries; item i takes the i-th entry of each array.
        for (int i = 0; i < USER_GUIDE_IMAGES.length; i++) {
            guideItems.add(GuideItem.create(USER_GUIDE_IMAGES[i], USER_GUIDE_TITLES[i],
                    USER_GUIDE_DESCRIPTIONS[i]));
        }
    }

    @Override
    protected final void register() {

    }

    @Override
    protected final void unregister() {

    }

    @Override
    public final void init(Bundle savedInstanceState) {
        // When the guide is not needed, HomeSplashHelper shows the splash instead and sends the
        // finish event.
        UserGuideHelper.init();
        boolean isShowGuide = UserGuideHelper.isShowGuide();
        if (isShowGuide) {
            initUserGuideView();
        } else {
            Logger.debug(HomeUserGuideHelper.class.getSimpleName(),
                    "onHomeCreate()| not need show user guide");
        }
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onNewIntent(Intent intent) {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    protected final void releaseResources() {
        // Dropping the reference makes slideOutGuide and onFinishGuide skip the view after
        // release.
        guideView = null;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 初始化导读页
     */
    private void initUserGuideView() {
        Logger.debug(HomeUserGuideHelper.class.getSimpleName(), "initUserGuideView()");
        GuideAdapter guideAdapter = new GuideAdapter(getHostContext());
        guideAdapter.setItems(guideItems);
        guideAdapter.setListener(this);
        // 加载导读页布局
        guideView = LayoutInflater.from(getHostContext())
                .inflate(R.layout.ra_view_user_guide, getContainer()).findViewById(R.id.user_guide_view);
        // guideView was found in the container after inflate attached the layout to it, and
        // onFinishGuide later removes it from that same container.
        ViewPager viewPager = (ViewPager) guideView.findViewById(R.id.viewpager_userguide);
        // 跳过导读页
        View skipButton = guideView.findViewById(R.id.btn_skip_userguide);
        // 完成导读页
        View FinishButton = guideView.findViewById(R.id.btn_finish_user_guide);

        // viewpager的滚动条
        MagicIndicator magicIndicator =
                (MagicIndicator) guideView.findViewById(R.id.magicindicator_userguide);
        CircleNavigator commonNavigator = new CircleNavigator(getHostContext());

        // One circle per adapter page, which is four with the current items.
        commonNavigator.setCircleCount(guideAdapter.getCount());
        commonNavigator.setSelectedCircleColor(getAppContext().getResources().getColor(R.color.ra_color_main));
        commonNavigator
                .setNormalCircleColor(getAppContext().getResources().getColor(R.color.ra_green_transparent));
        // The 8 dp spacing and 3 dp radius are converted to pixels for the screen's density.
        commonNavigator.setCircleSpacing(UiUtils.dipToPx(getAppContext(), 8.0));
        commonNavigator.setRadius(UiUtils.dipToPx(getAppContext(), 3.0));
        magicIndicator.setNavigator(commonNavigator);
        viewPager.setAdapter(guideAdapter);
        // Binding makes the indicator follow the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // The page listener keeps atLastPage up to date, and the touch listener needs that flag
        // before it allows any drag.
        viewPager.addOnPageChangeListener(new UserGuidePageChangeListener(this, guideAdapter));
        skipButton.setOnClickListener(new UserGuideSkipClickListener(this));
        FinishButton.setOnClickListener(new UserGuideFinishClickListener(this));
        // The touch listener sees pager touches first and returns true while dragging, which keeps
        // the pager from handling them.
        viewPager.setOnTouchListener(new UserGuideTouchListener(this));

        UMengStatsHelper.recordEvent(getAppContext(), "userGuide_onCreate");
    }

    /**
     * 关闭导读页，并发出导读页结束事件
     */
    @Override
    public final void onFinishGuide() {
        if (guideView != null) {
            getContainer().removeView(guideView);
        }

        // Same completion steps as HomeSplashHelper.onFinish, so waiting intents and the delayed
        // version check run after the guide just as they do after the splash.
        ScreenStateManager.getInstance().markSplashFinished();
        // Unlike in HomeSplashHelper, the enabled value is not set here.
        SplashFlags flags = new SplashFlags();
        flags.markShown();
        // 将导读页结束事件发出，供版本更新等功能使用
        EventBusRegistry.getEventBus(EventChannel.HOME).post(flags);
    }

    /**
     * 完全进入App
     */
    final void slideOutGuide() {
        if (guideView != null) {
            DefaultUmengEventHelper.recordEvent("userGuide_flip_to_home");
            Animation animation =
                    AnimationUtils.loadAnimation(getHostContext(), R.anim.ra_user_guide_left_out);
            // The 400 ms duration overrides the one in the animation resource, and fillAfter keeps
            // the view at the animation's end position.
            animation.setDuration(400);
            animation.setFillAfter(true);
            guideView.startAnimation(animation);
            // onFinishGuide runs right after the animation starts, not when it ends.
            onFinishGuide();
        }
    }
}
