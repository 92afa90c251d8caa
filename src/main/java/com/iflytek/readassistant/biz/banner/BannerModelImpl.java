/*
 * Keeps per-channel banner lists in memory, backed by database rows through BannerDbConverter.
 * init loads the stored rows once through an InitTask; until that task moves the state to working,
 * cache queries return null and requests are dropped. requestBanners has the user id checked by
 * JudgeUidRequestHelper before anything is sent, and the BannersCallback it creates replaces both
 * the memory list and the stored rows for that channel when a result arrives.
 */
package com.iflytek.readassistant.biz.banner;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.banner.BannerItem;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;
import com.iflytek.readassistant.framework.state.ModelState;
import com.iflytek.readassistant.framework.state.StateHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 频道banner模型实现
 * 
 */
public final class BannerModelImpl implements BannerModel {

    /**
     * Moves through initing, inited and working; both public query methods act only once it
     * reports working.
     */
    StateHolder state;
    /**
     * Maps a channel id string to its banner list sorted by order; filled by InitTask, replaced
     * per channel by BannersCallback, read by queryBannerCache.
     */
    Map<String, List<BannerItem>> channelBanners;
    BannerDbConverter dbConverter;
    /**
     * Shared comparator InitTask uses to sort each channel's list by its order field.
     */
    static Comparator<BannerItem> timeComparator = new TimeComparator();

    public BannerModelImpl() {
        state = new StateHolder("BannerModelState");
        channelBanners = new ConcurrentHashMap<String, List<BannerItem>>();
        dbConverter = new BannerDbConverter(ReadAssistantApp.getAppContext());
    }

    @Override
    public void init() {
        Logger.info("BannerModelImpl", "init()");
        // A repeat call after loading returns at once, so the rows are not loaded and appended a
        // second time.
        if (state.isInited()) {
            Logger.info("BannerModelImpl", "init()| is inited");
            return;
        }

        state.setState(ModelState.initing);
        EventBus2.getDefault().post(new InitTask(this));
    }

    @Override
    public List<BannerItem> queryBannerCache(String channelId) {
        Logger.info("BannerModelImpl", "queryBannerCache()| channelId= " + channelId);
        if (!state.isWorking()) {
            Logger.info("BannerModelImpl", "queryBannerCache()| not inited, return null");
            return null;
        }

        List<BannerItem> list = channelBanners.get(channelId);
        // A missing or empty list gives null; otherwise the caller gets a copy, so changing it
        // leaves the cached list untouched.
        return CollectionUtils.isEmpty(list) ? null : new ArrayList<BannerItem>(list);
    }

    @Override
    public void requestBanners(String channelId, List<ImageTemplate> templates) {
        Logger.info("BannerModelImpl", "requestBanners()| channelId= " + channelId);
        // With an empty channel id or no templates nothing is sent and no callback ever fires.
        if (StringUtils.isEmpty(channelId) || CollectionUtils.isEmpty(templates)) {
            return;
        }
        if (!state.isWorking()) {
            Logger.info("BannerModelImpl", "requestBanners()| not inited, return");
            return;
        }
        RequestGuard guard = new RequestGuard();
        // The server request takes the numeric id, while the callback keeps the original string,
        // since map entries and rows are keyed by it.
        long longChannelId = CommonUtils.parseLongSafe(channelId);
        Callback callback = new BannersCallback(this, channelId);
        Logger.info("GetBannersRequestHelper", "sendRequest()");
        // The task sends the request only from onSuccess, after the user id check; onFailure
        // reports an error to the callback instead.
        JudgeUidRequestHelper.judge(new BannerRequestTask(guard, longChannelId, templates, callback));
    }
}
