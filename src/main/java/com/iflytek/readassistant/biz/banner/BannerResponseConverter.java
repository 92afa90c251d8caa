/*
 * Turns a ShelfList protobuf response into a list of BannerItem objects, which the PbResultHandler
 * base hands to the callback it was built with.
 */
package com.iflytek.readassistant.biz.banner;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.banner.BannerItem;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ShelfItem;
import com.iflytek.readassistant.business.protocol.ShelfList;

import java.util.ArrayList;
import java.util.List;

final class BannerResponseConverter extends PbResultHandler {

    public BannerResponseConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected Object parseResult(Object proto) {
        // Stays null when the response has no shelves array, so the callback gets null rather than
        // an empty list; an empty array gives an empty list.
        List<BannerItem> bannerItems = null;

        ShelfList shelflist = (ShelfList) proto;
        ShelfItem[] shelfitems = shelflist.shelves;
        if (shelfitems != null) {
            bannerItems = new ArrayList<BannerItem>();
            for (ShelfItem i : shelfitems) {

                BannerItem bi = null;
                // Null entries are skipped, so the result can be shorter: three shelves with one
                // null give two items.
                if (i != null) {
                    bi = new BannerItem();
                    // Only id, name, description, action and images come from the server; UUID,
                    // channel and order are filled in later by BannersCallback.
                    bi.setBannerId(i.bannerId);
                    bi.setName(i.name);
                    bi.setDesc(i.desc);
                    bi.setActionInfo(ModelConverter.toArticleGroup(i.actionInfo));
                    bi.setImageDataList(ModelConverter.toFeedList(i.imgDatas));
                }
                if (bi != null) {
                    bannerItems.add(bi);
                }
            }
        }
        return bannerItems;
    }
}
