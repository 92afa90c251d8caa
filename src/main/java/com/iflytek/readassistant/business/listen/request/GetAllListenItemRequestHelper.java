/*
 * Builds and starts the request that fetches all listen categories, items and relations.
 * sendRequest copies the sample image templates from ArticleListItemFactory into the protocol's
 * template array on a fresh UserBehaviorRequest. It then starts a GetAllListenItemRequest whose
 * GetAllListenItemResponseHandler reports to the listener. setListener must be called first,
 * because the handler takes the listener at the moment the request is built.
 */
package com.iflytek.readassistant.business.listen.request;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.ui.main.article.playback.ArticleListItemFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * <请求帮助类>
 */
public final class GetAllListenItemRequestHelper {
    /**
     * Passed to each new response handler, which keeps it through a WeakReferenceHelper; results
     * are dropped when that holder yields null.
     */
    private GetAllListenItemListener listener;

    public final void setListener(GetAllListenItemListener listener) {
        this.listener = listener;
    }

    public final void sendRequest() {
        Logger.d("GetAllListenItemRequestHelper", "sendRequest()");

        // Each ImageTemplate from the factory becomes one ImageTemplate with its id, height and
        // width copied. An empty list sends an empty templates array.
        List<ImageTemplate> imageTemplateList = ArticleListItemFactory.buildSampleTags();

        UserBehaviorRequest request = new UserBehaviorRequest();
        List<com.iflytek.readassistant.business.protocol.ImageTemplate> templateList = new ArrayList<>();
        for (ImageTemplate imageTemplate : imageTemplateList) {
            com.iflytek.readassistant.business.protocol.ImageTemplate reqImageTemplate = new com.iflytek.readassistant.business.protocol.ImageTemplate();
            reqImageTemplate.template = imageTemplate.getTemplateId();
            reqImageTemplate.height = imageTemplate.getTemplateHeight();
            reqImageTemplate.width = imageTemplate.getTemplateWidth();
            templateList.add(reqImageTemplate);
        }
        // The array is sized to the list, so three templates from the factory give a three-element
        // templates array.
        request.templates = templateList.toArray(new com.iflytek.readassistant.business.protocol.ImageTemplate[templateList.size()]);

        // The handler captures the listener current at this point, possibly null; a listener set
        // later does not reach this request.
        final GetAllListenItemRequest subscribeRequest
                = new GetAllListenItemRequest(ReadAssistantApp.getAppContext(), request
                , new GetAllListenItemResponseHandler(listener));
        subscribeRequest.start();
    }
}
