/*
 * Loads all stored banners, groups them by channel into the owner's channelBanners map and sorts
 * each list by order, then marks the model inited and working.
 */
package com.iflytek.readassistant.biz.banner;

import com.iflytek.common.lib.callback.SimpleCallback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.business.banner.BannerItem;
import com.iflytek.readassistant.framework.state.ModelState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class InitTask implements Runnable {

    final BannerModelImpl owner;
    final SimpleCallback callback;

    InitTask(BannerModelImpl owner) {
        this.owner = owner;
        this.callback = null;
    }

    @Override
    public void run() {
        // Called with no QueryModifier, unlike the channel-filtered query in BannersCallback.
        List<BannerItem> dbList = owner.dbConverter.queryList(0, null);
        if (!CollectionUtils.isEmpty(dbList)) {
            for (BannerItem item : dbList) {
                String channelID = item.getChannelId();
                List<BannerItem> channelList = owner.channelBanners.get(channelID);
                if (null == channelList) {
                    channelList = new ArrayList<BannerItem>();
                    owner.channelBanners.put(channelID, channelList);
                }
                channelList.add(item);
            }
            for (List<BannerItem> channelList : owner.channelBanners.values()) {
                // The order field is each item's position; orders 2, 0, 1 sort to 0, 1, 2.
                Collections.sort(channelList, BannerModelImpl.timeComparator);
            }
        }

        // The state reaches working even when the database held no banners, so later queries and
        // requests are accepted.
        owner.state.setState(ModelState.inited);
        owner.state.setState(ModelState.working);
        if (null != callback) {
            callback.onSuccess(null);
        }
    }

}
