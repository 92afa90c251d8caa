/*
 * Converts the decoded site-list response into GuideSiteInfo objects for GuideSiteInfoCallback,
 * and accepts the list only as a whole. A null or empty conversion, or any single site lacking a
 * name, URL or icon URL, makes parseResult return null. On success the sites come back in server
 * order.
 */
package com.iflytek.readassistant.business.article.guidesite;

import android.text.TextUtils;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.base.pb.proto.message.GuideSiteListResponse;
import com.iflytek.readassistant.business.data.content.GuideSiteInfo;
import com.iflytek.readassistant.business.guide.GuideSiteConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取热点网站请求Handler
 *
 */

final class GuideSiteResponseHandler extends PbResultHandler {

    @Override
    protected final Object parseResult(final Object o) {
        List<GuideSiteInfo> resultGuideSiteInfo = GuideSiteConverter.toGuideSiteInfoList(((GuideSiteListResponse) o).items);

        if (CollectionUtils.isEmpty(resultGuideSiteInfo)) {
            return null;
        }
        List<GuideSiteInfo> guideSiteInfoList = new ArrayList<GuideSiteInfo>();

        // Example: three sites where the second has no icon URL give null, not a list of the other
        // two.
        for(GuideSiteInfo guideSiteInfo : resultGuideSiteInfo){
            if (isLegal(guideSiteInfo)) {
                guideSiteInfoList.add(guideSiteInfo);
            } else {
                return null;
            }
        }

        return guideSiteInfoList;
    }

    /**
     * 检查请求结果是否合法
     * @param guideSiteInfo 推荐网站信息
     * @return result
     */
    private final boolean isLegal(final GuideSiteInfo guideSiteInfo) {
        if (null == guideSiteInfo) {
            return false;
        }

        // All three fields must be non-empty; TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(guideSiteInfo.getName()) || TextUtils.isEmpty(guideSiteInfo.getUrl()) ||
                TextUtils.isEmpty(guideSiteInfo.getIconUrl())) {
            Logger.d("GetGuideSiteInfoRequestHelper", "isLegal()| title and content is empty");
            return false;
        }

        return true;
    }

    public GuideSiteResponseHandler(Callback callback) {
        super(callback);
    }
}
