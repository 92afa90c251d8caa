// Part of the replacement server (stand-in for the app's subscription service, which can't be had here).
package com.iflytek.stubserver.handler;

import com.iflytek.readassistant.business.protocol.ActionEntries;
import com.iflytek.readassistant.business.protocol.AudioInfo;
import com.iflytek.readassistant.business.protocol.BaseOnly;
import com.iflytek.readassistant.business.protocol.ChapterRequest;
import com.iflytek.readassistant.business.protocol.ContentAttribute;
import com.iflytek.readassistant.business.protocol.ContentAttributeSet;
import com.iflytek.readassistant.business.protocol.ReadProgress;
import com.iflytek.readassistant.business.protocol.RequestWrapper;
import com.iflytek.readassistant.business.protocol.TextBlockItem;
import com.iflytek.readassistant.business.protocol.TextBlockList;
import com.iflytek.readassistant.business.protocol.TreeNode;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.NanoJson;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The subscription service (protobuf at kting/subscribe) and the user action upload (4001 at
 * kting/do), answered from subscribes.json: "categories" (TextBlockItem fields) and "sources"
 * (ContentAttribute fields, plus "categories": category ids, "hot": among the hot ones). Kept:
 * "subscriptions" (per user, the subscribed subIds in subscribing order, which the feeds read) and
 * "userActions" (per user, the other actions uploaded). 7002 the user's (type 1) or the hot (type
 * 2) subscriptions, 7003 the categories, 7004 a category's subscriptions, 7005 a subscription's
 * articles (from articles.json, by their subscribe.subId), 7006 a subscription by name.
 */
public final class SubscribeHandler implements Handler {

    @Override
    public void register(ReplacementServer server) {
        server.on("kting/subscribe", "7002", this::userSubscriptions);
        server.on("kting/subscribe", "7003", this::categories);
        server.on("kting/subscribe", "7004", this::category);
        server.on("kting/subscribe", "7005", this::articles);
        server.on("kting/subscribe", "7006", this::byName);
        server.on("kting/do", "4001", this::userActions);
    }

    private void userSubscriptions(Call call) throws Exception {
        RequestWrapper request = ContentHandler.request(call);
        JSONArray subscribed = subscribed(call, ContentHandler.user(request));
        List<JSONObject> list = new ArrayList<>();
        if ("1".equals(request.param.type)) {
            for (int i = subscribed.length() - 1; i >= 0; i--) {
                String id = subscribed.optString(i);
                list.addAll(sources(call, s -> s.optString("subId").equals(id)));
            }
        } else {
            list = sources(call, s -> s.optBoolean("hot"));
        }
        ContentAttributeSet answer = new ContentAttributeSet();
        answer.attributes = page(call, list, request.param, subscribed);
        answer.enabled = hasMore(list, request.param);
        call.replyProto(answer);
    }

    private void categories(Call call) throws Exception {
        JSONArray categories = call.store().dataObject("subscribes").getJSONArray("categories");
        TextBlockList answer = new TextBlockList();
        answer.blocks = new TextBlockItem[categories.length()];
        for (int i = 0; i < categories.length(); i++) {
            answer.blocks[i] = NanoJson.fromJson(TextBlockItem.class, categories.getJSONObject(i), call.url(""));
        }
        call.replyProto(answer);
    }

    private void category(Call call) throws Exception {
        RequestWrapper request = ContentHandler.request(call);
        String category = request.param.subCategoryId;
        List<JSONObject> list = sources(call, s -> ContentHandler.contains(s.optJSONArray("categories"), category));
        AudioInfo answer = new AudioInfo();
        answer.audioItems = page(call, list, request.param, subscribed(call, ContentHandler.user(request)));
        answer.enabled = hasMore(list, request.param);
        call.replyProto(answer);
    }

    /** A subscription's articles, newest first; action 2 (more) those older than time. */
    private void articles(Call call) throws Exception {
        RequestWrapper request = ContentHandler.request(call);
        UserBehaviorRequest param = request.param;
        List<JSONObject> source = sources(call, s -> s.optString("subId").equals(param.subId));
        if (source.isEmpty()) {
            call.error("300006", "no such subscription " + param.subId);
            return;
        }
        long time = "2".equals(param.action) ? param.time : 0;
        List<JSONObject> list = ContentHandler.articles(call, a -> a.has("subscribe")
                && param.subId.equals(a.optJSONObject("subscribe").optString("subId"))
                && (time <= 0 || a.optLong("updateTime") < time));
        int count = param.count > 0 ? param.count : 10;
        ReadProgress answer = new ReadProgress();
        answer.extra = attribute(call, source.get(0), subscribed(call, ContentHandler.user(request)));
        answer.items = ContentHandler.entities(call, list.subList(0, Math.min(count, list.size())));
        answer.finished = list.size() > count;
        call.replyProto(answer);
    }

    private void byName(Call call) throws Exception {
        RequestWrapper request = ContentHandler.request(call);
        List<JSONObject> source = sources(call, s -> s.optString("name").equals(request.param.subName));
        if (source.isEmpty()) {
            call.error("300006", "no such subscription " + request.param.subName);
            return;
        }
        ChapterRequest answer = new ChapterRequest();
        answer.extra = attribute(call, source.get(0), subscribed(call, ContentHandler.user(request)));
        call.replyProto(answer);
    }

    /** subscribe / unsubscribe (entry subId) change the user's subscriptions; other actions are kept as sent. */
    private void userActions(Call call) throws Exception {
        RequestWrapper request = ContentHandler.request(call);
        String user = ContentHandler.user(request);
        JSONObject all = call.store().map("subscriptions");
        if (!all.has(user)) {
            all.put(user, new JSONArray());
        }
        JSONArray subscribed = all.getJSONArray(user);
        JSONArray kept = call.store().map("userActions").optJSONArray(user);
        if (kept == null) {
            kept = new JSONArray();
            call.store().map("userActions").put(user, kept);
        }
        for (ActionEntries action : request.param.userActions) {
            String subId = "";
            for (TreeNode entry : action.entrys) {
                subId = "subId".equals(entry.key) ? entry.value : subId;
            }
            String id = subId;
            if ("subscribe".equals(action.action) && !ContentHandler.contains(subscribed, subId)) {
                if (sources(call, s -> s.optString("subId").equals(id)).isEmpty()) {
                    call.error("300006", "no such subscription " + subId);
                    return;
                }
                subscribed.put(subId);
            } else if ("unsubscribe".equals(action.action)) {
                for (int i = subscribed.length() - 1; i >= 0; i--) {
                    if (subId.equals(subscribed.optString(i))) {
                        subscribed.remove(i);
                    }
                }
            } else if (!"subscribe".equals(action.action)) {
                kept.put(NanoJson.toJson(action));
            }
        }
        call.replyProto(new BaseOnly());
    }

    /** The user's kept subscriptions; none kept (the feeds then show every source) reads as empty. */
    private static JSONArray subscribed(Call call, String user) {
        JSONArray kept = call.store().map("subscriptions").optJSONArray(user);
        return kept == null ? new JSONArray() : kept;
    }

    private static List<JSONObject> sources(Call call, Predicate<JSONObject> filter) throws Exception {
        JSONArray all = call.store().dataObject("subscribes").getJSONArray("sources");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (filter.test(all.getJSONObject(i))) {
                list.add(all.getJSONObject(i));
            }
        }
        return list;
    }

    /**
     * The subscription as the user sees it: subed when the user has it, its count the data's plus
     * the users who subscribed here.
     */
    public static ContentAttribute attribute(Call call, JSONObject source, JSONArray subscribed) {
        ContentAttribute attribute = NanoJson.fromJson(ContentAttribute.class, source, call.url(""));
        attribute.subed = ContentHandler.contains(subscribed, attribute.subId);
        JSONObject all = call.store().map("subscriptions");
        for (Iterator<String> users = all.keys(); users.hasNext(); ) {
            attribute.subCount += ContentHandler.contains(all.optJSONArray(users.next()), attribute.subId) ? 1 : 0;
        }
        return attribute;
    }

    private static ContentAttribute[] page(Call call, List<JSONObject> list, UserBehaviorRequest param, JSONArray subscribed) {
        int from = Math.min(Math.max(param.offset, 0), list.size());
        int to = Math.min(list.size(), from + (param.count > 0 ? param.count : 20));
        ContentAttribute[] page = new ContentAttribute[to - from];
        for (int i = from; i < to; i++) {
            page[i - from] = attribute(call, list.get(i), subscribed);
        }
        return page;
    }

    private static boolean hasMore(List<JSONObject> list, UserBehaviorRequest param) {
        return Math.max(param.offset, 0) + (param.count > 0 ? param.count : 20) < list.size();
    }

    /** Subscriptions whose name holds the keyword, for the search. */
    public static List<JSONObject> search(Call call, String keyword) throws Exception {
        return sources(call, s -> s.optString("name").contains(keyword));
    }

    /** The user's kept subscriptions, for the search. */
    public static JSONArray subscriptions(Call call, String user) {
        return subscribed(call, user);
    }
}
