/*
 * Waits for the outcome of a uid lookup and then requests one page of aggregated article feeds.
 * The constructor captures the action, timestamp, image templates and result callback. When the
 * uid arrives, onSuccess puts them into a UserBehaviorRequest with a fixed count of 10. It
 * converts each content-side ImageTemplate into a protocol ImageTemplate and starts an encrypted,
 * cached protobuf request. ArticleFeedsResponseConverter turns the ChapterBatchDetail response
 * into an ArticleListResult for the callback. On onFailure no request is sent; error code 300004
 * is reported to the same callback instead.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.protocol.ChapterBatchDetail;
import com.iflytek.readassistant.business.protocol.ImageTemplate;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.helper.UidJudgeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * uid获取结果回调，成功后发送订阅聚合文章列表请求
 */
final class ArticleFeedsRequest implements UidJudgeListener {
    /**
     * Only stores its arguments for later use. The loop in onSuccess iterates articles directly,
     * so the list must be non-null by the time the uid succeeds.
     */
    ArticleFeedsRequest(GetArticleFeedsRequestHelper owner, String action, long time,
                        List<com.iflytek.readassistant.business.data.content.common.ImageTemplate> articles,
                        Callback<ArticleListResult> callback) {
        this.owner = owner;
        this.action = action;
        this.time = time;
        this.articles = articles;
        this.callback = callback;
    }

    private final GetArticleFeedsRequestHelper owner;

    private final String action;

    /**
     * 时间戳
     */
    private final long time;

    /**
     * 返回数量
     */
    private final int count = 10;

    /**
     * 图片模板列表
     */
    private final List<com.iflytek.readassistant.business.data.content.common.ImageTemplate> articles;

    /**
     * Shared by both uid outcomes: it gets either the converted ArticleListResult or the error
     * from onFailure.
     */
    private final Callback<ArticleListResult> callback;

    /**
     * uid返回success
     */
    @Override
    public void onSuccess() {
        Logger.debug("GetArticleFeedsRequestHelper", "sendActionRequest() | "
                + "uid success");

        /* 读取请求所需的字段 */
        String action = this.action;
        // These locals hold the same values as the final fields, so the request carries exactly
        // what the constructor received.
        long time = this.time;
        int count = this.count;
        List<com.iflytek.readassistant.business.data.content.common.ImageTemplate> articles = this.articles;
        Callback<ArticleListResult> callback = this.callback;

        /* 请求的参数 */
        UserBehaviorRequest requestParam = new UserBehaviorRequest();
        // count is always 10 here, so each call asks for a page of at most 10 items; action and
        // time are passed through unchanged.
        requestParam.count = count;
        requestParam.action = action;
        requestParam.time = time;

        // Maps each template field by field (id, height, width) and keeps the list order; an empty
        // list gives an empty array.
        List<ImageTemplate> templates = new ArrayList<>();
        for (com.iflytek.readassistant.business.data.content.common.ImageTemplate articleContentTemplate : articles) {
            ImageTemplate template = new ImageTemplate();
            template.template = articleContentTemplate.getTemplateId();
            template.height = articleContentTemplate.getTemplateHeight();
            template.width = articleContentTemplate.getTemplateWidth();
            templates.add(template);
        }
        // The array is pre-sized, so toArray fills it in place; for example, 3 templates give a
        // length-3 ImageTemplate[].
        requestParam.templates = templates.toArray(new ImageTemplate[templates.size()]);

        // The same config object goes to the builder and to buildPbRequest, so both the builder
        // and the base info are built from one config.
        PbRequestConfig requestConfig = new PbRequestConfig();
        // ChapterBatchDetail is the type that ArticleFeedsResponseConverter.parseResult casts the
        // result to, so the two must change together.
        RequestBuilder.newProtoBuilder(ChapterBatchDetail.class, requestConfig)
                .setHost("1010")
                .setNamespace("1.0")
                .enableEncrypt()
                .enableCache()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new ArticleFeedsResponseConverter(callback))
                .setRequestUrl("http://api.listen-service.example/kting/article")
                .setParam(requestParam)
                .setBase(PbRequestHelper.getInstance().buildPbRequest(requestConfig))
                .startRequest();
    }

    /**
     * Runs when no uid could be obtained; only the error path of the callback fires.
     */
    @Override
    public final void onFailure() {
        // uid获取失败，回调错误
        Logger.debug("GetArticleFeedsRequestHelper", "uidError() | uid error");

        // Error code 300004 with an empty message and -1, the same code SubArticleRequestHelper
        // reports when the cached uid is empty.
        CallbackUtils.notifyError(callback, "300004", "", -1);
    }
}
