/*
 * Per-channel news list model that ties together the cache store, network requests and event
 * posting. init() starts cache initialization, and InitCallback later sets the working state;
 * before that, loadCards only posts an error. Pull-up loads try the cache first and fall back to
 * sendRequest2, while other directions go straight to the network. Every outcome reaches listeners
 * as a NewsListEvent on bus channel B.
 */
package com.iflytek.readassistant.biz.channel.model.news;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.newscache.NewsCacheHelper;
import com.iflytek.readassistant.biz.common.article.RefreshDirection;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;
import com.iflytek.readassistant.framework.state.ModelState;
import com.iflytek.readassistant.framework.state.StateHolder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** 新闻列表的Model实现 */
final class NewsModelImpl implements NewsModel {
    private RequestGuard requestToken;

    /**
     * 初始化New List Model
     *
     */
    public NewsModelImpl(String channelId) {
        // Field initializers run before this body, so the map already exists. Both directions
        // start as not requesting, which sendRequest2 relies on when it reads the flag.
        requestingStates.put(RefreshDirection.pull_down, false);
        requestingStates.put(RefreshDirection.pull_up, false);
        if (channelId == null) {
            throw new RuntimeException("channelId is null");
        }
        this.channelId = channelId;
        cacheStore = new NewsCacheHelper(this.channelId);
        requestToken = new RequestGuard();
    }

    /** 频道ID */
    final String channelId;

    /** 当前工作状态 */
    StateHolder stateHolder = new StateHolder();

    /**
     * 是否工作中
     *
     * @return boolean
     */
    @Override
    public final boolean isWorking() {
        return stateHolder.isRunning();
    }
    /**
     * 初始化缓存，已初始化时不再重复执行。
     */
    @Override
    public final void init() {
        Logger.d(_TAG, "init()");
        // Returns early once inited, so the cache is initialized only once per model.
        if (stateHolder.isInited()) {
            Logger.d(_TAG, "init()| is inited");
            return;
        }
        // The state stays initing until InitCallback runs, so any load in between is rejected.
        stateHolder.setState(ModelState.initing);

        // 初始化缓存
        cacheStore.init(new InitCallback(this));
    }

    /**
     * 加载卡片信息
     *
     * @param direction 刷新方向
     * @param templateList 图片模板列表
     */
    @Override
    public final void loadCards(RefreshDirection direction,
                                List<ImageTemplate> templateList) {
        Logger.d(_TAG, "requestCardsInfo channelId= "
                + channelId + " direction= " + direction + " templateList="
                + templateList);

        // 未处于工作状态时不发送请求
        if (!stateHolder.isWorking()) {
            Logger.i(_TAG, "requestNews()| not working, do nothing");
            // Code -2 tells listeners the cache is still initializing; the load is dropped, not
            // queued.
            postErrorResult(channelId, direction, "-2", "initing cache,donot send request");
            return;
        }

        // 数据校验
        if (direction == null || CollectionUtils.isEmpty(templateList)) {
            // A null direction or an empty template list is rejected before any cache or network
            // work.
            Logger.d(_TAG, "requestNews()| param illegal");
            postErrorResult(channelId, direction, "300006", "param illegal");
            return;
        }

        // 上拉时先查询本地缓存
        if (RefreshDirection.pull_up == direction) {
            // The cache lookup starts from getFirstNewsInfo(); CacheQueryCallback posts a hit, or
            // calls sendRequest2 when the cache returns null.
            cacheStore.queryCache(cacheStore.getFirstNewsInfo(), new CacheQueryCallback(this, channelId, direction, templateList));
        }
        // 其他方向直接发起网络请求
        else {
            sendRequest2(channelId, direction, templateList);
        }
    }

    /**
     * Static so request callbacks can reuse it; error events carry size zero and no list.
     */
    static void postErrorResult(String channelId, RefreshDirection direction, String code, String msg) {
        NewsListEvent event = new NewsListEvent(code, msg, channelId, direction);
        event.setNewsSize(0);
        EventBusRegistry.getEventBus(EventChannel.B).post(event);
    }

    @Override
    public final List<ContentItem> getCachedNews() {
        return this.cacheStore.getCacheCardsList2();
    }

    final void sendRequest2(final String channelId, final RefreshDirection direction, final List<ImageTemplate> templateList) {
        // 判断同方向是否正在请求
        if(requestingStates.get(direction)) {
            Logger.d(_TAG, "sendRequest()| is requesting, do nothing");
            return;
        }
        // 判断是否有网
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.i(_TAG, "sendRequest()| network not available");
            // The requesting flag is not set yet, so a later call can retry once the network is
            // back.
            postErrorResult(channelId, direction, "800001", "no network");
            return;
        }
        // 标记该方向请求中，结果回调时重置
        requestingStates.put(direction, true);

        // The flag set above is cleared by NewsRequestCallback, on result or on error.
        RequestGuard requestToken = this.requestToken;
        final long channelIdLong = CommonUtils.parseLongSafe(channelId);
        final String action = direction.getValue();
        final Callback callback = new NewsRequestCallback(this, channelId, direction);

        Logger.d("GetUserNewsRequestHelper", "sendRequest()");
        // The user id check runs first; UserNewsRequest then sends the request on success or
        // reports error 300004 on failure.
        JudgeUidRequestHelper.judge(new UserNewsRequest(requestToken, channelIdLong, action, templateList, callback));

    }
    /** tag */
    private static final String _TAG = "NewsModelImpl";
    /**
     * 新闻缓存
     *
     */
    NewsCacheHelper cacheStore;
    /** 顶部/底部的请求状态。仅标志禁止重复请求功能。 */
    Map<RefreshDirection, Boolean> requestingStates = new ConcurrentHashMap<RefreshDirection, Boolean>();
}
