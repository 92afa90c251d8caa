/*
 * Converts the ParagraphList protobuf response of the splash request into a list of SplashInfo for
 * the callback given to the base handler.
 */
package com.iflytek.readassistant.business.splash;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ArticleProto;
import com.iflytek.readassistant.business.protocol.ParagraphList;
import com.iflytek.readassistant.business.data.content.SplashInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 把闪屏请求的PB响应转换为闪屏信息列表
 *   
 * @Description: 把闪屏请求的PB响应转换为闪屏信息列表
 */
final class SplashResponseConverter extends PbResultHandler {
    public SplashResponseConverter(Callback responseListener) {
        super(responseListener);
    }

    @Override
    protected final Object parseResult(Object data) {
        ParagraphList head = (ParagraphList) data;
        List<SplashInfo> splashInfoList = new ArrayList<SplashInfo>();
        ArticleProto[] infos = head.records;
        // Zero records give an empty list, which SplashCacheManager treats as a signal to clear
        // the cache.
        if (CollectionUtils.isEmpty(infos))
            ; // 没有记录时返回空列表
        else {
            // Only the first record is converted and any others are ignored, so the list holds
            // zero or one entry.
            SplashInfo wrapper = SplashInfo
                    .fromResponse(infos[0]);
            splashInfoList.add(wrapper);
        }
        return splashInfoList;
    }

}
