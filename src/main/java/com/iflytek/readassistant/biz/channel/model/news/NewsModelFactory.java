/*
 * Hands out one NewsModel per channel id, creating it on first request and reusing it afterwards;
 * getModel is synchronized because the map is a plain HashMap.
 */
package com.iflytek.readassistant.biz.channel.model.news;

import com.iflytek.common.core.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * NewsModel工厂
 */
public final class NewsModelFactory {
    private static Map<String, NewsModel> models = new HashMap<>();

    public static synchronized NewsModel getModel(String channelId) {
        NewsModel model;
        if (StringUtils.isEmpty((CharSequence) channelId)) {
            // Empty ids get a fresh no-op model on each call and are never stored.
            model = new EmptyNewsModel((byte) 0);
        } else {
            model = models.get(channelId);
            if (model == null) {
                model = new NewsModelImpl(channelId);
                models.put(channelId, model);
            }
        }
        return model;
    }
}
