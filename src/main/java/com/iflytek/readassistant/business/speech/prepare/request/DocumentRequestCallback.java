/*
 * Receives the listen-item content response, keeps only items with a sid and non-empty article
 * content, and passes them to the ResultListener. An error string is forwarded as the error code.
 */
package com.iflytek.readassistant.business.speech.prepare.request;

import com.iflytek.common.core.callback.ResultListener;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.listen.request.GetListenItemContentListener;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取听单内容的回调
 */
final class DocumentRequestCallback implements GetListenItemContentListener {

    final DocumentContentRequestHelper helper;
    private final ResultListener<List<ListenItem>> callback;

    /**
     * 构造函数
     * @param helper    发起请求的辅助类
     * @param callback  结果回调
     */
    DocumentRequestCallback(DocumentContentRequestHelper helper,
                                   ResultListener<List<ListenItem>> callback) {
        this.helper = helper;
        this.callback = callback;
    }

    /**
     * 请求成功
     */
    @Override
    public final void onSuccess(List<ListenItem> list) {
        // 过滤不完整的对象
        ArrayList<ListenItem> infoList = new ArrayList<>();
        // For example, a null item, an item with an empty sid and an item whose article content is
        // empty are all dropped. An empty input list gives an empty success, since nothing here
        // routes an empty list to the error path.
        for (ListenItem item : list) {
            if (item == null) {
                continue;
            }
            String sid = item.getItemSid();
            ArticleInfo articleInfo = item.getArticleInfo();
            if (!StringUtils.isEmpty(sid) && articleInfo!= null
                    && !StringUtils.isEmpty(articleInfo.getContent())) {
                infoList.add(item);
            }
        }

        if (null != callback) {
            callback.onResult(infoList);
        }
    }

    /**
     * 请求失败
     */
    @Override
    public final void onError(String exception) {
        if (null != callback) {
            // The received string becomes the error code, and the description is the fixed text
            // "error".
            callback.onError(exception, "error");
        }
    }
}
