package com.iflytek.readassistant.biz.explore.ui.presenter;

import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.biz.channel.model.Channel;
import com.iflytek.readassistant.biz.explore.ui.callback.ExplorePageCallback;

import java.util.List;

/**
 * 发现页视图
 * <p>定义发现页视图的接口
 */
public interface ExploreView extends PresenterView {
    /**
     * 给视图设置要呈现的频道列表
     *
     * @param channels 要呈现的频道列表
     */
    void setChannels(List<Channel> channels);

    /**
     * 设置发现页当前选中的标签页
     *
     * @param index 要选中的标签页索引
     */
    void setCurrentTab(int index);

    /**
     * 获取发现页当前选中的标签页
     */
    int getCurrentTab();

    /**
     * 获取发现页当前选中的标签页内部的Fragment
     */
    ExplorePageCallback getTabFragment();

    /**
     * 获取发现页（视图对于用户而言的）可视性
     */
    boolean getUserVisibleHint();

}
