/*
 * Receives the parsed banner list for one channel and replaces that channel's banners both in
 * memory and in the database, then posts a ChannelEvent on EventChannel.B so listeners can
 * refresh.
 */
package com.iflytek.readassistant.biz.banner;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.lib.callback.SimpleCallback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.biz.explore.event.ChannelEvent;
import com.iflytek.readassistant.business.banner.BannerItem;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class BannersCallback implements Callback {

    final BannerModelImpl owner;
    /**
     * Read by ChannelFilter to select this channel's stored rows.
     */
    String channelId;
    private SimpleCallback<List<BannerItem>> listener;

    public BannersCallback(BannerModelImpl owner, String channelId) {
        this.owner = owner;
        this.channelId = channelId;
        listener = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object data, long extra) {
        List<BannerItem> list = (List<BannerItem>) data;
        // The old entry is dropped first, so an empty or null result leaves the channel without a
        // cached list and queryBannerCache then returns null.
        owner.channelBanners.remove(channelId);
        // Deletes the stored rows that ChannelFilter selects for this channel id; the new list is
        // inserted below.
        owner.dbConverter.deleteList(owner.dbConverter.queryList(0, new ChannelFilter(this)));

        if (!CollectionUtils.isEmpty(list)) {
            // Each item gets a new UUID, this channel's id and its index as order; the third item
            // gets order 2, so sorting by order after a reload restores server order.
            for (int i = 0; i < list.size(); i++) {
                BannerItem item = list.get(i);
                item.setBannerUUId(UUID.randomUUID().toString());
                item.setChannelId(channelId);
                item.setOrder(i);
            }
            // The list itself is cached, not a copy; the same objects are then written to the
            // database.
            owner.channelBanners.put(channelId, list);
            owner.dbConverter.insertList(list);
        }
        
        if (null != listener) {
            listener.onSuccess(CollectionUtils.isEmpty(list) ? null : new ArrayList<BannerItem>(list));
        }
        // The event is posted even when the result was empty.
        EventBusRegistry.getEventBus(EventChannel.B).post(new ChannelEvent("0", "", channelId));
    }

    @Override
    public void onError(String errorCode, String errorMessage, long extra) {
        // An error leaves both the cached list and the stored rows as they were.
        if (null != listener) {
            listener.onError(errorCode, errorMessage);
        }
    }
}
