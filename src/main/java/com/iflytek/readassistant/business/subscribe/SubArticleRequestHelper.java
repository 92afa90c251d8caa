/*
 * Requests one page of articles under a subscription id. send first validates its inputs, then
 * checks for a cached uid. Next it builds a UserBehaviorRequest with the subId, a fixed count of
 * 10 and the converted image templates. Finally it starts an encrypted, cached protobuf request;
 * SubArticleResponseConverter turns its ReadProgress response into an ArticleListResult. Invalid
 * input and a missing uid are both reported to the callback immediately, and no network request is
 * made in those cases.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.UidCacheUtil;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.protocol.ImageTemplate;
import com.iflytek.readassistant.business.protocol.ReadProgress;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取订阅文章列表的请求帮助类
 */
public final class SubArticleRequestHelper {
    /**
     * 发送请求，获取文章列表
     */
    public static void send(String subId, String action, long time, List<com.iflytek.readassistant.business.data.content.common.ImageTemplate> articles,
                            Callback<ArticleListResult> callback) {
        // The logged count is the literal 10, matching the value placed in the request below.
        Logger.debug("GetSubArticleRequestHelper", "sendRequest()|"
                + " subId= " + subId
                + " count= " + 10
                + " action= " + action
                + " time= " + time);
        /* 参数校验 */
        if (StringUtils.isEmpty(subId) || StringUtils.isEmpty(action) || time < 0 || CollectionUtils.isEmpty(articles)) {
            // Reached when subId or action is empty, time is negative or articles is empty; for
            // example, time -1 fails while time 0 passes.
            CallbackUtils.notifyError(callback, "300006", "", -1);
            return;
        }

        // The uid is read from the cache only; this method does not wait for one to be fetched.
        final String uid = UidCacheUtil.getInstance().getUid();
        if (StringUtils.isEmpty(uid)) {
            // uid为空，请求uid并回调错误
            UidCacheUtil.getInstance().requestUid();
            CallbackUtils.notifyError(callback, "300004", "", -1);
            return;
        }

        /* 请求的参数 */
        UserBehaviorRequest requestParam = new UserBehaviorRequest();
        // subId is the field that distinguishes this request from the feeds request in
        // ArticleFeedsRequest, which otherwise fills the same fields.
        requestParam.subId = subId;
        requestParam.count = 10;
        requestParam.action = action;
        requestParam.time = time;

        // Same field-by-field template mapping as in ArticleFeedsRequest; order is kept, and the
        // earlier check guarantees at least one template.
        List<ImageTemplate> templates = new ArrayList<>();
        for (com.iflytek.readassistant.business.data.content.common.ImageTemplate articleContentTemplate : articles) {
            ImageTemplate template = new ImageTemplate();
            template.template = articleContentTemplate.getTemplateId();
            template.height = articleContentTemplate.getTemplateHeight();
            template.width = articleContentTemplate.getTemplateWidth();
            templates.add(template);
        }
        requestParam.templates = templates.toArray(new ImageTemplate[templates.size()]);

        PbRequestConfig requestConfig = new PbRequestConfig();
        // ReadProgress is the type that SubArticleResponseConverter.parseResult casts to, so the
        // two must stay in sync.
        RequestBuilder.newProtoBuilder(ReadProgress.class, requestConfig)
                .setHost("7005")
                .setNamespace("1.0")
                .enableEncrypt()
                .enableCache()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new SubArticleResponseConverter(callback))
                .setRequestUrl("http://api.listen-service.example/kting/subscribe")
                .setParam(requestParam)
                .setBase(PbRequestHelper.getInstance().buildPbRequest(requestConfig))
                .startRequest();
    }
}
