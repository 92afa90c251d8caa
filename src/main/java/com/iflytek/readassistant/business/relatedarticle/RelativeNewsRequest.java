/*
 * Fetches articles related to a given article in two steps. request checks and stores the
 * arguments, then asks JudgeUidRequestHelper to confirm the user id, which calls back onSuccess or
 * onFailure on this object. onSuccess builds a protobuf request from the stored article id and
 * templates, sends it and hands the response to ArticleFeedsResponseConverter, which reports to
 * the stored callback; onFailure reports an error to the same callback. The three fields are the
 * state shared between these calls, so a second request on the same instance before the first
 * callback overwrites them.
 */
package com.iflytek.readassistant.business.relatedarticle;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.RequestBuilder;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.protocol.ChapterBatchDetail;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.subscribe.ArticleFeedsResponseConverter;

import java.util.List;

/**
 * 相关文章请求：按文章id获取相关文章列表（uid就绪后发送）
 */
public final class RelativeNewsRequest implements UidJudgeListener {

    private static final String TAG = "RelativeNewsRequest";

    private String articleId;
    private List<ImageTemplate> templates;
    private Callback<ArticleListResult> callback;

    /**
     * An empty article id or template list is refused with "300006", as the feed request does.
     */
    public final void request(String articleId, List<ImageTemplate> templates,
            Callback<ArticleListResult> callback) {
        Logger.debug(TAG, "request()| articleId= " + articleId);
        if (StringUtils.isEmpty(articleId) || CollectionUtils.isEmpty(templates)) {
            CallbackUtils.notifyError(callback, "300006", "", -1L);
            return;
        }
        // These fields are stored before judge is called because the result arrives through
        // onSuccess, which takes no parameters and reads them.
        this.articleId = articleId;
        this.templates = templates;
        this.callback = callback;
        JudgeUidRequestHelper.judge(this);
    }

    @Override
    public void onSuccess() {
        UserBehaviorRequest requestParam = new UserBehaviorRequest();
        requestParam.articleId = articleId;
        // The number of related articles asked for is fixed at 10.
        requestParam.count = 10;
        // Copies each ImageTemplate, in list order, into the protocol's ImageTemplate type,
        // keeping its id, width and height.
        com.iflytek.readassistant.business.protocol.ImageTemplate[] array =
                new com.iflytek.readassistant.business.protocol.ImageTemplate[templates.size()];
        for (int i = 0; i < array.length; i++) {
            ImageTemplate source = templates.get(i);
            array[i] = new com.iflytek.readassistant.business.protocol.ImageTemplate();
            array[i].template = source.getTemplateId();
            array[i].width = source.getTemplateWidth();
            array[i].height = source.getTemplateHeight();
        }
        requestParam.templates = array;
        PbRequestConfig requestConfig = new PbRequestConfig();
        com.iflytek.request.chain.RequestBuilder.newProtoBuilder(ChapterBatchDetail.class, requestConfig)
                .setHost("1008")
                .setNamespace("1.0")
                .enableEncrypt()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new ArticleFeedsResponseConverter(callback))
                .setRequestUrl("http://api.reader.example/kting/article")
                .setParam(requestParam)
                .setBase(RequestBuilder.newInstance().buildPbRequest(requestConfig))
                .startRequest();
    }

    @Override
    public void onFailure() {
        Logger.debug(TAG, "onFailure()| uid error");
        // No request is sent when the user id cannot be confirmed; the callback gets "300004"
        // instead.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }
}
