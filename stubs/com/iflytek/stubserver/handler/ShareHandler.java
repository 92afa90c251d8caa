// Part of the replacement server (stand-in for the app's share service, which can't be had here).
package com.iflytek.stubserver.handler;

import com.iflytek.readassistant.business.protocol.ChapterContent;
import com.iflytek.readassistant.business.protocol.ContentBlockSet;
import com.iflytek.readassistant.business.protocol.ContentDetail;
import com.iflytek.readassistant.business.protocol.ContentSetWithTags;
import com.iflytek.readassistant.business.protocol.DetailMessage;
import com.iflytek.readassistant.business.protocol.ItemHeader;
import com.iflytek.readassistant.business.protocol.ItemMessage;
import com.iflytek.readassistant.business.protocol.ProgressRecord;
import com.iflytek.readassistant.business.protocol.RequestWrapper;
import com.iflytek.readassistant.business.protocol.TextPair;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.iflytek.readassistant.business.server.api.proto.entity.UserEntity;
import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.NanoJson;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Shared articles (protobuf RequestWrapper at the article API). 1006 upload: type 2/4 names a data
 * article (reqArticle.articleId), 1/3 carries the user's own title and content (the same text
 * shared again is the same article); source is the content type, schannel the platform; the
 * answer is the share page's URL and the share id. 1023: the user's shared articles, one card per
 * article, latest share first, older than time, count a page. 1024: the user's shares of one
 * article, newest first, older than time (count 0: a preview of {@link #PREVIEW}). 1021: the
 * shares named by shareIds, or the user's cards and shares of articleIds. 2003: the user's index
 * (how many articles shared; the server gets no listening records). GET /share/ID is the share
 * page a friend opens, each view counted. Kept: "shares" (list).
 */
public final class ShareHandler implements Handler {

    private static final int PREVIEW = 3;

    @Override
    public void register(ReplacementServer server) {
        server.on("", "1006", this::upload);
        server.on("", "1023", this::userArticles);
        server.on("", "1024", this::articleShares);
        server.on("", "1021", this::details);
        server.on("", "2003", this::userIndex);
        server.on("/share/", "*", this::page);
    }

    private void upload(Call call) throws Exception {
        RequestWrapper request = ContentHandler.request(call);
        UserBehaviorRequest param = request.param;
        if (param.reqArticle == null) {
            call.error("800002", "no article");
            return;
        }
        JSONArray shares = call.store().list("shares");
        String user = ContentHandler.user(request);
        String articleId = param.reqArticle.articleId;
        if (!"2".equals(param.type) && !"4".equals(param.type)) {
            articleId = null;
            for (int i = 0; i < shares.length() && articleId == null; i++) {
                JSONObject s = shares.getJSONObject(i);
                if (user.equals(s.optString("user")) && s.optString("title").equals(param.reqArticle.title)
                        && s.optString("content").equals(param.reqArticle.content)) {
                    articleId = s.optString("articleId");
                }
            }
            articleId = articleId != null ? articleId : "shared-" + (shares.length() + 1);
        }
        long last = shares.length() == 0 ? 0 : shares.getJSONObject(shares.length() - 1).optLong("time");
        String shareId = "s" + (shares.length() + 1);
        shares.put(new JSONObject().put("shareId", shareId).put("user", user).put("articleId", articleId)
                .put("type", param.type).put("title", param.reqArticle.title).put("content", param.reqArticle.content)
                .put("sourceUrl", param.reqArticle.sourceUrl).put("speakerId", param.reqArticle.speakerId)
                .put("rate", param.reqArticle.rate).put("contentType", param.source).put("channel", param.schannel)
                .put("time", Math.max(System.currentTimeMillis(), last + 1)).put("views", 0));
        TextPair answer = new TextPair();
        answer.firstText = call.url("/share/" + shareId);
        answer.secondText = shareId;
        call.replyProto(answer);
    }

    private void userArticles(Call call) throws Exception {
        RequestWrapper request = ContentHandler.request(call);
        long time = request.param.time;
        List<ItemMessage> cards = cards(call, ContentHandler.user(request), null);
        cards.removeIf(card -> time > 0 && card.size >= time);
        int count = request.param.count > 0 ? request.param.count : 10;
        ContentSetWithTags set = new ContentSetWithTags();
        set.tags = cards.subList(0, Math.min(count, cards.size())).toArray(new ItemMessage[0]);
        set.enabled = cards.size() > count;
        call.replyProto(set);
    }

    private void articleShares(Call call) throws Exception {
        RequestWrapper request = ContentHandler.request(call);
        String user = ContentHandler.user(request);
        UserBehaviorRequest param = request.param;
        List<DetailMessage> list = shares(call, s -> user.equals(s.optString("user"))
                && param.articleId.equals(s.optString("articleId")) && (param.time <= 0 || s.optLong("time") < param.time));
        int count = param.count > 0 ? param.count : PREVIEW;
        ContentBlockSet set = new ContentBlockSet();
        set.blocks = list.subList(0, Math.min(count, list.size())).toArray(new DetailMessage[0]);
        set.enabled = list.size() > count;
        call.replyProto(set);
    }

    private void details(Call call) throws Exception {
        RequestWrapper request = ContentHandler.request(call);
        String user = ContentHandler.user(request);
        List<String> shareIds = Arrays.asList(request.param.shareIds);
        List<String> articleIds = Arrays.asList(request.param.articleIds);
        ChapterContent content = new ChapterContent();
        content.entries = shares(call, s -> shareIds.contains(s.optString("shareId"))
                || user.equals(s.optString("user")) && articleIds.contains(s.optString("articleId")))
                .toArray(new DetailMessage[0]);
        content.blocks = cards(call, user, articleIds).toArray(new ItemMessage[0]);
        call.replyProto(content);
    }

    private void userIndex(Call call) throws Exception {
        ContentDetail detail = new ContentDetail();
        detail.info = new ProgressRecord();
        detail.info.type = cards(call, ContentHandler.user(ContentHandler.request(call)), null).size();
        call.replyProto(detail);
    }

    private void page(Call call) throws Exception {
        String shareId = call.path().substring(call.path().lastIndexOf('/') + 1);
        JSONArray shares = call.store().list("shares");
        for (int i = 0; i < shares.length(); i++) {
            JSONObject s = shares.getJSONObject(i);
            if (shareId.equals(s.optString("shareId"))) {
                s.put("views", s.optInt("views") + 1);
                ArticleEntity article = article(call, s);
                String html = "<html><head><meta charset=\"utf-8\"><title>" + escape(article.title) + "</title></head><body><h1>"
                        + escape(article.title) + "</h1><p>" + escape(article.content) + "</p></body></html>";
                call.send(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
        }
        call.send(404, new byte[0], "text/plain");
    }

    /** One card per article the user shared (of articleIds, when given), latest share first. */
    private List<ItemMessage> cards(Call call, String user, List<String> articleIds) throws JSONException {
        Map<String, ItemMessage> cards = new LinkedHashMap<>();
        JSONArray shares = call.store().list("shares");
        for (int i = shares.length() - 1; i >= 0; i--) {
            JSONObject s = shares.getJSONObject(i);
            String articleId = s.optString("articleId");
            if (!user.equals(s.optString("user")) || articleIds != null && !articleIds.contains(articleId)) {
                continue;
            }
            ItemMessage card = cards.get(articleId);
            if (card == null) {
                card = new ItemMessage();
                card.header = article(call, s);
                card.title = s.optString("type");
                card.size = s.optLong("time");
                cards.put(articleId, card);
            }
            card.flag++;
            card.type += s.optInt("views");
            card.status += s.optInt("views");
        }
        return new ArrayList<>(cards.values());
    }

    /** The kept shares that pass the filter, newest first. */
    private List<DetailMessage> shares(Call call, Predicate<JSONObject> filter) throws JSONException {
        List<DetailMessage> list = new ArrayList<>();
        JSONArray shares = call.store().list("shares");
        for (int i = shares.length() - 1; i >= 0; i--) {
            JSONObject s = shares.getJSONObject(i);
            if (!filter.test(s)) {
                continue;
            }
            DetailMessage share = new DetailMessage();
            share.name = s.optString("shareId");
            share.author = s.optString("type");
            share.cover = new UserEntity();
            share.cover.userId = s.optString("user");
            share.cover.nickName = nickName(call, share.cover.userId);
            share.content = article(call, s);
            share.extraInfo = new ItemHeader();
            share.extraInfo.speakerId = s.optString("speakerId");
            share.extraInfo.rate = s.optInt("rate");
            share.count = s.optInt("rate");
            share.time = s.optLong("time");
            share.state = s.optInt("views");
            share.flag = s.optInt("views");
            share.tag = s.optString("channel");
            list.add(share);
        }
        return list;
    }

    /** The shared article: the data article a type 2/4 share names, else the text the user sent. */
    private static ArticleEntity article(Call call, JSONObject share) throws JSONException {
        JSONObject data = ContentHandler.article(call, share.optString("articleId"));
        ArticleEntity article = data != null ? NanoJson.fromJson(ArticleEntity.class, data, call.url("")) : new ArticleEntity();
        if (data == null) {
            article.articleId = share.optString("articleId");
            article.title = share.optString("title");
            article.content = share.optString("content");
            article.sourceUrl = share.optString("sourceUrl");
        }
        article.shareUrl = call.url("/share/" + share.optString("shareId"));
        return article;
    }

    /** The nickname of the passport account with this user id, "" when none. */
    private static String nickName(Call call, String userId) {
        JSONObject accounts = call.store().map("accounts");
        for (Iterator<String> names = accounts.keys(); names.hasNext(); ) {
            JSONObject account = accounts.optJSONObject(names.next());
            if (userId.equals(account.optString("userid"))) {
                return account.optString("nickname");
            }
        }
        return "";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
