/*
 * Built by DayListenArticleRequestHelper and given to JudgeUidRequestHelper.judge, this listener
 * holds the request inputs until one of its two outcomes runs. onSuccess turns the caller's image
 * templates into protocol templates and packs them with the day-listen id into a
 * UserBehaviorRequest. It then starts a protobuf request whose reply
 * DayListenArticleResponseConverter parses for the stored callback. onFailure reports an error to
 * that same callback instead.
 */
package com.iflytek.readassistant.business.dayListen.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.protocol.ChapterBatch;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.helper.UidJudgeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sends the day-listen article request once the uid check has passed.
 */
final class DayListenArticleSender implements UidJudgeListener {
    
    final Callback callback;
    final String dayListenId;
    /**
     * Holds client-side ImageTemplate objects; onSuccess casts each element to that type.
     */
    final List templates;
    final DayListenArticleRequestHelper helper;

    DayListenArticleSender(DayListenArticleRequestHelper helper, String dayListenId, List templates, Callback callback) {
        this.helper = helper;
        this.dayListenId = dayListenId;
        this.templates = templates;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetDayListenArticleRequesHelper", "sendActionRequest() | uid success");
        final String dayListenId = this.dayListenId;
        final List articles = this.templates;
        final Callback callback = this.callback;
         final UserBehaviorRequest request = new UserBehaviorRequest();
         request.dayListenId = dayListenId;
         List list = new ArrayList();
         // Converts each template in list order. Once the iterator is exhausted, the collected
         // protocol templates are sent and the method returns, so the loop ends only through that
         // branch.
         Iterator iterator = articles.iterator();
         while (true) {
             if (!iterator.hasNext())
             {
                 // toArray with an array sized to the list fills and returns that same array, so
                 // request.templates holds one entry per input template; an empty input gives an
                 // empty array.
                 com.iflytek.readassistant.business.protocol.ImageTemplate arrayTemplate[] = new com.iflytek.readassistant.business.protocol.ImageTemplate[list.size()];
                 request.templates = ((com.iflytek.readassistant.business.protocol.ImageTemplate[])list.toArray(arrayTemplate));
                 Class clazz = ChapterBatch.class;
                 PbRequestConfig config = new PbRequestConfig();
                 // Sets host "1020", encryption and caching, attaches the request as the body and
                 // the shared base built from a fresh PbRequestConfig, then starts the call; the
                 // reply decodes as ChapterBatch.
                 RequestBuilder.newProtoBuilder(clazz, config).setHost("1020").setNamespace("1.0").enableEncrypt().enableCache().setServiceName("Business_ProtobufRequest").setCallback(new DayListenArticleResponseConverter(callback)).setRequestUrl("http://api.reader.example/kting/article").setParam(request).setBase(PbRequestHelper.getInstance().buildPbRequest(config)).startRequest();
                 return;
             }
             ImageTemplate template = (ImageTemplate)iterator.next();
             // Only the id, height and width are copied from the client template into the protocol
             // template.
             com.iflytek.readassistant.business.protocol.ImageTemplate articleTemplate = new com.iflytek.readassistant.business.protocol.ImageTemplate();
             articleTemplate.template = (template.getTemplateId());
             articleTemplate.height = (template.getTemplateHeight());
             articleTemplate.width = (template.getTemplateWidth());
             
             list.add(articleTemplate);
         }
    }

    @Override
    public final void onFailure() {
        // When the uid check fails, no request is sent and the callback receives error code
        // "300004".
        Logger.debug("GetDayListenArticleRequesHelper", "uidError() | uid error");
        CallbackUtils.notifyError(this.callback, "300004", "", -1L);
    }
}
