/*
 * Dispatches share requests by content type: web page and audio content go to the subclass hooks,
 * while image, text and video content, and any other type, are ignored. Because share is final,
 * subclasses only supply the two handlers and cannot change the routing. The casts are safe since
 * each branch is entered only after its instanceof check.
 */
package com.iflytek.readassistant.base.share.adapter;

import android.content.Context;

import com.iflytek.readassistant.base.share.model.AbsShareContent;
import com.iflytek.readassistant.base.share.model.AudioContent;
import com.iflytek.readassistant.base.share.model.ImageContent;
import com.iflytek.readassistant.base.share.model.ShareActivityInfo;
import com.iflytek.readassistant.base.share.model.TextContent;
import com.iflytek.readassistant.base.share.model.VideoContent;
import com.iflytek.readassistant.base.share.model.WebPageContent;

public abstract class BaseShareAdapter implements ShareAdapter {
    /**
     * 处理分享逻辑
     */
    @Override
    public final void share(Context context, AbsShareContent content, ShareActivityInfo shareActivityInfo) {
        // instanceof is false for null, so null content falls through every branch and nothing
        // happens.
        if (content instanceof ImageContent || content instanceof TextContent
                || content instanceof VideoContent) {
            // 图片、文字和视频内容不做处理
        } else if (content instanceof WebPageContent) {
            handleWebPageShare2(context, (WebPageContent) content, shareActivityInfo);
        } else if (content instanceof AudioContent) {
            handleAudioShare2(context, (AudioContent) content, shareActivityInfo);
        }
    }

    /**
     * 处理网页分享
     */
    protected abstract void handleWebPageShare2(Context context, WebPageContent content, ShareActivityInfo shareActivityInfo);

    /**
     * 处理音频分享
     */
    protected abstract void handleAudioShare2(Context context, AudioContent content,
                                              ShareActivityInfo shareActivityInfo);
}
