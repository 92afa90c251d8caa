/*
 * Listener that ThemeArticleRequestHelper hands to JudgeUidRequestHelper.judge; it holds the theme
 * query until the uid check reports back. onSuccess fills a UserBehaviorRequest with the theme id,
 * a fixed count of 10, sort, time and the caller's templates converted to protocol templates. It
 * then starts a protobuf request whose reply decodes as SyncState and is parsed by
 * ThemeArticleResponseConverter for the stored callback. onFailure skips the request and reports
 * an error to the same callback.
 */
package com.iflytek.readassistant.business.theme.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.protocol.SyncState;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.helper.UidJudgeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ThemeArticleSender implements UidJudgeListener {
    
    final List templates;
    /**
     * Sent as request.count on every call; no constructor argument can change it.
     */
    final int count = 10;
    final String themeId;
    final Callback callback;
    final long sort;
    final long time;
    final ThemeArticleRequestHelper helper;

    ThemeArticleSender(ThemeArticleRequestHelper helper, String themeId, long sort, long time, List templates, Callback callback) {
        this.helper = helper;
        this.themeId = themeId;
        this.sort = sort;
        this.time = time;
        this.templates = templates;
        this.callback = callback;
    }

    /**
     * 获取成功 继续去发送数据，解析数据
     */
    @Override
    public final void onSuccess() {
        Logger.debug("GetThemeArticleRequestHelper", "sendActionRequest() | uid success");
        final String str = this.themeId;
        final int i = this.count;
        final long sort = this.sort;
        final long time = this.time;
        final List articles = this.templates;
        final Callback callback = this.callback;
        final UserBehaviorRequest request = new UserBehaviorRequest();
        request.themeId = str;
        request.count = i;
        request.sort = sort;
        request.time = time;
        List arrayList = new ArrayList();
        // Converts templates in list order; the loop exits only through the branch that sends the
        // request once the iterator is exhausted.
        Iterator iterator = articles.iterator();
        com.iflytek.readassistant.business.protocol.ImageTemplate templateItems[];
        while (true) {
            if (!iterator.hasNext()) {
                templateItems = new com.iflytek.readassistant.business.protocol.ImageTemplate[arrayList.size()];
                // toArray with a list-sized array returns that array filled, giving one protocol
                // template per input template in the same order.
                request.templates = (com.iflytek.readassistant.business.protocol.ImageTemplate[])arrayList.toArray(templateItems);
                Class clazz = SyncState.class;
                PbRequestConfig config = new PbRequestConfig();
                // Same builder chain as the day-listen article request, but with host "1025" and
                // SyncState as the reply type; the request object goes in as the body.
                RequestBuilder.newProtoBuilder(clazz, config).setHost("1025").setNamespace("1.0").enableEncrypt().enableCache().setServiceName("Business_ProtobufRequest").setCallback(new ThemeArticleResponseConverter(callback)).setRequestUrl("http://api.reader.example/kting/article").setParam(request).setBase(PbRequestHelper.getInstance().buildPbRequest(config)).startRequest();
                return;
            }
            ImageTemplate template = (ImageTemplate)iterator.next();
            com.iflytek.readassistant.business.protocol.ImageTemplate templateItem = new com.iflytek.readassistant.business.protocol.ImageTemplate();
            // Only the id, height and width carry over to the protocol template.
            templateItem.template = template.getTemplateId();
            templateItem.height = template.getTemplateHeight();
            templateItem.width = template.getTemplateWidth();
            arrayList.add(templateItem);
        }
    }

    /**
     * 获取失败，失败原因：uid错误
     */
    @Override
    public final void onFailure() {
        // When the uid check fails, no request is built and the callback receives error code
        // "300004".
        Logger.debug("GetThemeArticleRequestHelper", "uidError() | uid error");
        CallbackUtils.notifyError(this.callback, "300004", "", -1L);
    }
}
