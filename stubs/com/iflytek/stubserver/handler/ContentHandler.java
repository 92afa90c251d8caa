// Part of the replacement server (stand-in for the app's content API, which can't be had here).
package com.iflytek.stubserver.handler;

import com.iflytek.readassistant.business.protocol.ArticleProto;
import com.iflytek.readassistant.business.protocol.BookInfoList;
import com.iflytek.readassistant.business.protocol.ChannelProto;
import com.iflytek.readassistant.business.protocol.ChapterBatchDetail;
import com.iflytek.readassistant.business.protocol.ContentBlockGroup;
import com.iflytek.readassistant.business.protocol.ContentSummarySet;
import com.iflytek.readassistant.business.protocol.DeviceInfo;
import com.iflytek.readassistant.business.protocol.ParagraphList;
import com.iflytek.readassistant.business.protocol.RequestWrapper;
import com.iflytek.readassistant.business.protocol.ShelfItem;
import com.iflytek.readassistant.business.protocol.ShelfList;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleGroup;
import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.NanoJson;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * The content API's start-up commands (protobuf RequestWrapper{DeviceInfo, UserBehaviorRequest}),
 * answered from channels.json, articles.json (ArticleEntity fields, plus "channels": channel ids,
 * none = every channel), banners.json (ShelfItem fields plus "channels"; an actionInfo's
 * "articleId" names its article) and splashes.json (ArticleProto fields, optional "start"/"end"
 * ms). Kept: "newsSent" (per user and channel, how many news cards were sent). Read:
 * "subscriptions" (per user, the subscribed subIds) for the feeds. The static helpers serve other
 * content handlers.
 */
public final class ContentHandler implements Handler {

    private static final int PAGE = 5;

    @Override
    public void register(ReplacementServer server) {
        server.on("", "2004", this::channels);
        server.on("", "1026", this::news);
        server.on("", "1010", this::feeds);
        server.on("", "1016", this::banners);
        server.on("", "1015", this::splash);
        server.on("", "1007", this::details);
    }

    /** Channel list: every channel of the data. */
    private void channels(Call call) throws Exception {
        JSONArray channels = call.store().data("channels");
        ContentBlockGroup group = new ContentBlockGroup();
        group.groups = new ChannelProto[channels.length()];
        for (int i = 0; i < channels.length(); i++) {
            group.groups[i] = NanoJson.fromJson(ChannelProto.class, channels.getJSONObject(i), null);
        }
        call.replyProto(group);
    }

    /** News cards of a channel: action 1 (pull down) the newest page, 2 (pull up) the page after those sent. */
    private void news(Call call) throws Exception {
        RequestWrapper request = request(call);
        long channel = request.param.channelId;
        List<JSONObject> list = articles(call, a -> inChannel(a, channel));
        JSONObject sent = call.store().map("newsSent");
        String key = user(request) + "/" + channel;
        int from = "2".equals(request.param.action) ? Math.min(sent.optInt(key), list.size()) : 0;
        int to = Math.min(list.size(), from + PAGE);
        sent.put(key, to);
        ContentSummarySet set = new ContentSummarySet();
        set.summaries = entities(call, list.subList(from, to));
        set.enabled = to < list.size();
        call.replyProto(set);
    }

    /** Feeds of the subscribed sources (all sources when the user has none kept): newest, or older than time for action 2. */
    private void feeds(Call call) throws Exception {
        RequestWrapper request = request(call);
        JSONArray subscribed = call.store().map("subscriptions").optJSONArray(user(request));
        long time = "2".equals(request.param.action) ? request.param.time : 0;
        List<JSONObject> list = articles(call, a -> a.has("subscribe")
                && (subscribed == null || contains(subscribed, a.optJSONObject("subscribe").optString("subId")))
                && (time <= 0 || a.optLong("updateTime") < time));
        int count = request.param.count > 0 ? request.param.count : 10;
        ChapterBatchDetail detail = new ChapterBatchDetail();
        detail.chapters = entities(call, list.subList(0, Math.min(count, list.size())));
        detail.hasMore = list.size() > count;
        call.replyProto(detail);
    }

    /** Banners of a channel. */
    private void banners(Call call) throws Exception {
        long channel = request(call).param.channelId;
        JSONArray banners = call.store().data("banners");
        List<ShelfItem> items = new ArrayList<>();
        for (int i = 0; i < banners.length(); i++) {
            JSONObject banner = banners.getJSONObject(i);
            if (inChannel(banner, channel)) {
                ShelfItem item = NanoJson.fromJson(ShelfItem.class, banner, call.url(""));
                item.actionInfo = action(call, banner.optJSONObject("actionInfo"));
                items.add(item);
            }
        }
        ShelfList list = new ShelfList();
        list.shelves = items.toArray(new ShelfItem[0]);
        call.replyProto(list);
    }

    /** Splashes in force now. */
    private void splash(Call call) throws Exception {
        JSONArray splashes = call.store().data("splashes");
        long now = System.currentTimeMillis();
        List<ArticleProto> records = new ArrayList<>();
        for (int i = 0; i < splashes.length(); i++) {
            JSONObject splash = splashes.getJSONObject(i);
            if (splash.optLong("start", 0) <= now && now <= splash.optLong("end", Long.MAX_VALUE)) {
                ArticleProto record = NanoJson.fromJson(ArticleProto.class, splash, call.url(""));
                record.actionInfo = action(call, splash.optJSONObject("actionInfo"));
                records.add(record);
            }
        }
        ParagraphList list = new ParagraphList();
        list.records = records.toArray(new ArticleProto[0]);
        call.replyProto(list);
    }

    /** Article details by id, in the order asked; unknown ids are left out. */
    private void details(Call call) throws Exception {
        UserBehaviorRequest param = request(call).param;
        List<String> ids = new ArrayList<>(Arrays.asList(param.articleIds));
        if (ids.isEmpty() && !param.articleId.isEmpty()) {
            ids.add(param.articleId);
        }
        List<JSONObject> found = new ArrayList<>();
        for (String id : ids) {
            JSONObject article = article(call, id);
            if (article != null) {
                found.add(article);
            }
        }
        BookInfoList list = new BookInfoList();
        list.books = entities(call, found);
        call.replyProto(list);
    }

    /** The request of the content API, with empty base and param when absent. */
    public static RequestWrapper request(Call call) throws IOException {
        RequestWrapper request = call.proto(RequestWrapper.class);
        if (request.base == null) {
            request.base = new DeviceInfo();
        }
        if (request.param == null) {
            request.param = new UserBehaviorRequest();
        }
        return request;
    }

    /** Whom the request is for: the signed-in user id, else the anonymous uid. */
    public static String user(RequestWrapper request) {
        return request.base.userId.isEmpty() ? request.base.uid : request.base.userId;
    }

    /** The data's articles that pass the filter, newest (updateTime) first. */
    public static List<JSONObject> articles(Call call, Predicate<JSONObject> filter) throws JSONException {
        JSONArray all = call.store().data("articles");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (filter.test(all.getJSONObject(i))) {
                list.add(all.getJSONObject(i));
            }
        }
        list.sort((a, b) -> Long.compare(b.optLong("updateTime"), a.optLong("updateTime")));
        return list;
    }

    public static JSONObject article(Call call, String articleId) throws JSONException {
        List<JSONObject> list = articles(call, a -> articleId.equals(a.optString("articleId")));
        return list.isEmpty() ? null : list.get(0);
    }

    public static ArticleEntity[] entities(Call call, List<JSONObject> articles) {
        ArticleEntity[] entities = new ArticleEntity[articles.size()];
        for (int i = 0; i < entities.length; i++) {
            entities[i] = NanoJson.fromJson(ArticleEntity.class, articles.get(i), call.url(""));
            entities[i].contentUrl = entities[i].contentUrl.isEmpty() ? call.url("/page/" + entities[i].articleId + ".html") : entities[i].contentUrl;
        }
        return entities;
    }

    /** An action (ArticleGroup fields) with the article its "articleId" names. */
    public static ArticleGroup action(Call call, JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ArticleGroup group = NanoJson.fromJson(ArticleGroup.class, json, call.url(""));
        JSONObject article = article(call, json.optString("articleId"));
        if (article != null) {
            group.article = NanoJson.fromJson(ArticleEntity.class, article, call.url(""));
        }
        return group;
    }

    private static boolean inChannel(JSONObject item, long channel) {
        JSONArray channels = item.optJSONArray("channels");
        return channels == null || contains(channels, channel);
    }

    public static boolean contains(JSONArray list, Object value) {
        for (int i = 0; i < list.length(); i++) {
            if (String.valueOf(value).equals(list.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
