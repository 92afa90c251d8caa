/*
 * Sends the article-detail request once the user id check run by JudgeUidRequestHelper reports
 * back. On success it builds a UserBehaviorRequest from the action type and id list, then starts
 * an encrypted, cacheable protobuf request whose reply is parsed by ArticleDetailResponseHandler
 * and delivered to the stored callback. On failure the callback gets an error code instead. The
 * instance carries the arguments captured by GetArticleDetailRequestHelper from the check to the
 * request.
 */
package com.iflytek.readassistant.business.article;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.protocol.BookInfoList;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.callback.CallbackUtils;

import java.util.List;

/**
 * 发送文章详情请求的uid判断任务
 *
 */

final class ArticleDetailUidTask implements UidJudgeListener {

    final GetArticleDetailRequestHelper owner;

    final String type;

    /**
     * Raw list whose elements must be strings, because onSuccess copies them into a String array
     * and a non-String element makes that copy throw.
     */
    final List articleIdList;

    final Callback callback;

    ArticleDetailUidTask(GetArticleDetailRequestHelper owner,String type, List articleIdList,Callback callback){
        this.owner = owner;
        this.type = type;
        this.articleIdList = articleIdList;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.d("GetArticleDetailRequestHelper", "sendActionRequest() | uid success");
        String type = this.type;
        List articleIdList = this.articleIdList;
        Callback callback = this.callback;
        UserBehaviorRequest  request = new UserBehaviorRequest();
        request.type = type;
        // With a null or empty id list the request goes out with neither articleIds nor articleId
        // set; otherwise articleIds holds all ids and articleId repeats the first, e.g. ["a","b"]
        // gives articleIds ["a","b"] and articleId "a".
        if (!CollectionUtils.isEmpty(articleIdList)){
            request.articleIds = (String[])articleIdList.toArray(new String[articleIdList.size()]);
            request.articleId = (String) articleIdList.get(0);
        }
        // The same config object goes to both the builder and buildPbRequest, so the request base
        // is built from the config this request uses.
        PbRequestConfig requestConfig = new PbRequestConfig();
        RequestBuilder.newProtoBuilder(BookInfoList.class, requestConfig)
                .setHost("1007")
                .setNamespace("1.0")
                .enableEncrypt()
                .enableCache()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new ArticleDetailResponseHandler(callback))
                .setRequestUrl("http://api.service.example/api/article")
                .setParam(request)
                .setBase(PbRequestHelper.getInstance().buildPbRequest(requestConfig))
                .startRequest();
    }

    @Override
    public final void onFailure() {
        Logger.d("GetArticleDetailRequestHelper", "uidError() | uid error");
        // A uid failure never reaches the network; the callback is told through CallbackUtils with
        // a fixed error code and request id -1.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }
}
