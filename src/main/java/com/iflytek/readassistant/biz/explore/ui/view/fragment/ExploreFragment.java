/*
 * Explore page fragment that hosts the channel tab bar and the channel pager and acts as the view
 * of an ExplorePresenter. onCreate builds and attaches the presenter. bindContentView wires the
 * pager, tab navigator and search button, then hands control to the presenter, which pushes
 * channels and the selected tab back through setChannels and setCurrentTab. Resume, pause,
 * visibility and destroy calls are forwarded to the presenter. Tab and page events reach it
 * through helper listener classes in this package, which read the package-visible presenter and
 * channel list.
 */
package com.iflytek.readassistant.biz.explore.ui.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.channel.model.banner.BannerModelFactory;
import com.iflytek.readassistant.biz.channel.model.Channel;
import com.iflytek.readassistant.biz.explore.ui.callback.ExplorePageCallback;
import com.iflytek.readassistant.biz.explore.ui.presenter.ExplorePresenter;
import com.iflytek.readassistant.biz.explore.ui.presenter.ExploreView;
import com.iflytek.readassistant.biz.explore.ui.view.adapter.ChannelPagerAdapter;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.HomeViewPager;
import com.iflytek.readassistant.ui.feature.FeatureSwitchManager;
import com.iflytek.readassistant.ui.feature.GuideScene;
import com.iflytek.readassistant.ui.main.base.BaseEventFragment;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.model.DynamicAttr;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 发现页面Fragment
 * <p>包括标签栏和标签内容区域
 */
public final class ExploreFragment extends BaseEventFragment implements ExploreView {
    private static final String TAG = "ExploreFragment";

    private MagicIndicator magicIndicator;
    private HomeViewPager viewPager;
    private View searchButton;

    private ChannelPagerAdapter pagerAdapter;

    /**
     * Package-visible so the tab, page and search helpers can reach it; null until onCreate runs.
     */
    ExplorePresenter presenter;
    /**
     * 频道列表
     */
    List<Channel> channels = new ArrayList<>();

    public ExploreFragment() {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate()");

        presenter = new ExplorePresenter();
        // Attached before the content view is bound; the presenter's created flag keeps its
        // visibility handlers idle until bindContentView calls handleCreate.
        presenter.attachView(this);
        //初始化频道等配置性内容
        BannerModelFactory.getModel().init();
    }

    @Override
    public final void bindContentView(View contentView) {
        Logger.d(TAG, "onContentViewInflated()");

        viewPager = (HomeViewPager) contentView.findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) contentView.findViewById(R.id.magic_indicator);

        searchButton = contentView.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(searchClickListener);

        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        //设置viewpager的适配器，使用子Fragment管理器
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), channels);
        viewPager.setAdapter(pagerAdapter);


        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
        SkinHelper.createBuilder(commonNavigator)
                .addAttrs(new DynamicAttr("commonNavigatorChange"));
        commonNavigator.setAdapter(new ChannelTabAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new DividerDrawable(this));
        // Binding links the indicator to the pager's scrolling and selection, so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        SkinHelper.createBuilder(contentView)
                .apply(true);

        // Must follow the adapter and navigator setup above, because handleCreate calls
        // setChannels and setCurrentTab, which use the navigator, pager adapter and pager.
        presenter.handleCreate();
        //根据引导开关确定搜索图标的可见性
        searchButton.setVisibility(FeatureSwitchManager.getInstance()
                .isEnabled(GuideScene.SEARCH) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.ra_fragment_explore;
    }

    @Override
    public final void showError(String error) {

    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void setChannels(List<Channel> channels) {
        // Clearing and refilling keeps the shared list object. A null or empty input leaves no
        // channels, and both adapters are then told to rebuild.
        this.channels.clear();
        if (!CollectionUtils.isEmpty(channels)) {
            this.channels.addAll(channels);
        }

        magicIndicator.getNavigator().notifyDataSetChanged();
        // Because the pager adapter reports POSITION_NONE for every page, this rebuilds all
        // channel pages.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void setCurrentTab(int index) {
        // false switches pages without the smooth-scroll animation.
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public final int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    @Override
    public final ExplorePageCallback getTabFragment() {
        // The pager's primary page, or null when none has been set or the page does not implement
        // the callback.
        Fragment tabFragment = pagerAdapter.getPrimaryFragment();
        return tabFragment instanceof ExplorePageCallback ?
                ((ExplorePageCallback) tabFragment) : null;
    }

    @Override
    @Nullable
    public final View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        Logger.d(TAG, "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(TAG, "onAttach()");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger.d(TAG, "onDetach()");
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d(TAG, "onActivityCreated()");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Logger.d(TAG, "onStart()");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop()");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume()");

        // The presenter skips the first resume and on later ones sends a foreground signal only if
        // this fragment is user-visible.
        presenter.handleResume();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d(TAG, "setUserVisibleHint() isVisibleToUser = " + isVisibleToUser);
        // This may run before onCreate has created the presenter, in which case the hint is only
        // passed to the base class.
        if (null != presenter) {
            presenter.handleUserVisibleHint(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause()");

        // The presenter sends a background signal only when the page is user-visible and the host
        // activity is not finishing.
        presenter.handlePause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy()");

        // Detaching drops the view and unregisters the presenter from the event buses.
        presenter.detachView();
    }

    /**
     * Initialized along with the other fields, so it already exists when bindContentView attaches
     * it to the search button.
     */
    private View.OnClickListener searchClickListener = new SearchClickListener(this);
}
