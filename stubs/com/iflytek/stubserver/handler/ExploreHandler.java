// Part of the replacement server (stand-in for the app's content API, which can't be had here).
package com.iflytek.stubserver.handler;

import com.iflytek.readassistant.business.protocol.ChapterBatch;
import com.iflytek.readassistant.business.protocol.ChapterBatchDetail;
import com.iflytek.readassistant.business.protocol.ChapterDetail;
import com.iflytek.readassistant.business.protocol.ChapterDetailInfo;
import com.iflytek.readassistant.business.protocol.ChapterDetailList;
import com.iflytek.readassistant.business.protocol.ChapterItem;
import com.iflytek.readassistant.business.protocol.ChapterList;
import com.iflytek.readassistant.business.base.pb.proto.message.GuideSiteListResponse;
import com.iflytek.readassistant.business.protocol.PageRecordMessage;
import com.iflytek.readassistant.business.protocol.SectionInfo;
import com.iflytek.readassistant.business.protocol.SectionList;
import com.iflytek.readassistant.business.protocol.model.site.entity.SiteItem;
import com.iflytek.readassistant.business.protocol.SyncState;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleGroup;
import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.NanoJson;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The explore screens' commands, from explore.json: "columns" (ChapterDetailInfo fields plus
 * "articles": the ids of a history column), "dayListen" (a dayListenId and its "articles"),
 * "themes" (a themeId and its "articles"), "guideSites" (SiteItem fields) and "alerts" (ChapterItem
 * fields plus "start"/"end" ms); articles are those of articles.json. Also the article pages that
 * the articles' contentUrl names (/page/ID.html) and related articles.
 */
public final class ExploreHandler implements Handler {

    /** Characters read aloud per second: a day-listen section lasts as long as its texts take. */
    private static final int CHARS_PER_SECOND = 4;

    @Override
    public void register(ReplacementServer server) {
        server.on("", "1018", this::columns);
        server.on("", "1012", this::history);
        server.on("", "1013", this::rank);
        server.on("", "1019", this::dayListen);
        server.on("", "1020", this::dayListenArticles);
        server.on("", "1025", this::themeArticles);
        server.on("", "1022", this::guideSites);
        server.on("", "1008", this::related);
        server.on("kting/activity", "1102", this::alerts);
        server.on("/page/", "*", this::page);
    }

    /** The columns the home list shows as entries. */
    private void columns(Call call) throws Exception {
        JSONArray columns = explore(call).optJSONArray("columns");
        ChapterDetailList list = new ChapterDetailList();
        list.details = new ChapterDetailInfo[columns.length()];
        for (int i = 0; i < columns.length(); i++) {
            list.details[i] = NanoJson.fromJson(ChapterDetailInfo.class, columns.getJSONObject(i), call.url(""));
        }
        call.replyProto(list);
    }

    /** A history column's articles, newest first, older than time when given, count at most. */
    private void history(Call call) throws Exception {
        UserBehaviorRequest param = ContentHandler.request(call).param;
        JSONObject column = find(explore(call).optJSONArray("columns"), "columnId", param.columnId);
        if (column == null) {
            call.error("100001", "no column " + param.columnId);
            return;
        }
        List<JSONObject> older = ContentHandler.articles(call, a -> ContentHandler.contains(ids(column), a.optString("articleId"))
                && (param.time <= 0 || a.optLong("updateTime") < param.time));
        int count = param.count > 0 ? param.count : 10;
        ChapterDetail detail = new ChapterDetail();
        detail.detail = NanoJson.fromJson(ChapterDetailInfo.class, column, call.url(""));
        detail.chapters = ContentHandler.entities(call, older.subList(0, Math.min(count, older.size())));
        // the app reads this flag as "more to come"
        detail.complete = older.size() > count;
        call.replyProto(detail);
    }

    /** The rank column: every article, most listened first. */
    private void rank(Call call) throws Exception {
        JSONArray columns = explore(call).optJSONArray("columns");
        JSONObject column = find(columns, "type", "2");
        List<JSONObject> articles = ContentHandler.articles(call, a -> true);
        articles.sort((a, b) -> Integer.compare(b.optInt("broadcastCount"), a.optInt("broadcastCount")));
        PageRecordMessage page = new PageRecordMessage();
        page.extra = column == null ? null : NanoJson.fromJson(ChapterDetailInfo.class, column, call.url(""));
        page.entries = new ArticleGroup[articles.size()];
        for (int i = 0; i < page.entries.length; i++) {
            page.entries[i] = new ArticleGroup();
            page.entries[i].type = "article";
            page.entries[i].article = ContentHandler.entities(call, articles.subList(i, i + 1))[0];
        }
        page.timestamp = System.currentTimeMillis();
        call.replyProto(page);
    }

    /** The day-listen sections, each lasting as long as reading its articles takes. */
    private void dayListen(Call call) throws Exception {
        JSONArray sections = explore(call).optJSONArray("dayListen");
        SectionList list = new SectionList();
        list.sections = new SectionInfo[sections.length()];
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.getJSONObject(i);
            list.sections[i] = new SectionInfo();
            list.sections[i].dayListenId = section.optString("dayListenId");
            long seconds = 0;
            for (JSONObject article : sectionArticles(call, section)) {
                seconds += article.optString("content").length() / CHARS_PER_SECOND;
            }
            list.sections[i].duration = seconds;
        }
        call.replyProto(list);
    }

    /** The articles of one day-listen section. */
    private void dayListenArticles(Call call) throws Exception {
        String id = ContentHandler.request(call).param.dayListenId;
        JSONObject section = find(explore(call).optJSONArray("dayListen"), "dayListenId", id);
        if (section == null) {
            call.error("100001", "no day listen " + id);
            return;
        }
        ChapterBatch batch = new ChapterBatch();
        batch.chapters = ContentHandler.entities(call, sectionArticles(call, section));
        call.replyProto(batch);
    }

    /** A theme's articles, newest first, older than time when given, count at most. */
    private void themeArticles(Call call) throws Exception {
        UserBehaviorRequest param = ContentHandler.request(call).param;
        JSONObject theme = find(explore(call).optJSONArray("themes"), "themeId", param.themeId);
        List<JSONObject> older = theme == null ? new ArrayList<>() : ContentHandler.articles(call,
                a -> ContentHandler.contains(ids(theme), a.optString("articleId"))
                        && (param.time <= 0 || a.optLong("updateTime") < param.time));
        int count = param.count > 0 ? param.count : 10;
        SyncState state = new SyncState();
        state.states = ContentHandler.entities(call, older.subList(0, Math.min(count, older.size())));
        // the app reads this flag as "more to come"
        state.synced = older.size() > count;
        call.replyProto(state);
    }

    private void guideSites(Call call) throws Exception {
        JSONArray sites = explore(call).optJSONArray("guideSites");
        GuideSiteListResponse list = new GuideSiteListResponse();
        list.items = new SiteItem[sites.length()];
        for (int i = 0; i < sites.length(); i++) {
            list.items[i] = NanoJson.fromJson(SiteItem.class, sites.getJSONObject(i), call.url(""));
        }
        call.replyProto(list);
    }

    /** Articles sharing a channel with the given one, newest first, count at most. */
    private void related(Call call) throws Exception {
        UserBehaviorRequest param = ContentHandler.request(call).param;
        JSONObject article = ContentHandler.article(call, param.articleId);
        JSONArray channels = article == null ? new JSONArray() : article.optJSONArray("channels");
        List<JSONObject> related = ContentHandler.articles(call, a -> !a.optString("articleId").equals(param.articleId)
                && (channels == null || shares(channels, a.optJSONArray("channels"))));
        int count = param.count > 0 ? param.count : 10;
        ChapterBatchDetail detail = new ChapterBatchDetail();
        detail.chapters = ContentHandler.entities(call, related.subList(0, Math.min(count, related.size())));
        detail.hasMore = related.size() > count;
        call.replyProto(detail);
    }

    /** The alert messages in force now. */
    private void alerts(Call call) throws Exception {
        JSONArray alerts = explore(call).optJSONArray("alerts");
        long now = System.currentTimeMillis();
        List<ChapterItem> items = new ArrayList<>();
        for (int i = 0; i < alerts.length(); i++) {
            JSONObject alert = alerts.getJSONObject(i);
            if (alert.optLong("start", 0) <= now && now <= alert.optLong("end", Long.MAX_VALUE)) {
                items.add(NanoJson.fromJson(ChapterItem.class, alert, call.url("")));
            }
        }
        ChapterList list = new ChapterList();
        list.items = items.toArray(new ChapterItem[0]);
        call.replyProto(list);
    }

    /** An article's web page: its title and text. */
    private void page(Call call) throws Exception {
        String id = call.path().replaceAll("^page/|\\.html$", "");
        JSONObject article = ContentHandler.article(call, id);
        if (article == null) {
            call.send(404, "no such article".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + escape(article.optString("title"))
                + "</title></head><body><h1>" + escape(article.optString("title")) + "</h1><p>"
                + escape(article.optString("sourceName")) + "</p><p>" + escape(article.optString("content"))
                + "</p></body></html>";
        call.send(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static JSONObject explore(Call call) {
        return call.store().dataObject("explore");
    }

    private static JSONArray ids(JSONObject item) {
        JSONArray ids = item.optJSONArray("articles");
        return ids == null ? new JSONArray() : ids;
    }

    /** The section's articles in the section's order. */
    private static List<JSONObject> sectionArticles(Call call, JSONObject section) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray ids = ids(section);
        for (int i = 0; i < ids.length(); i++) {
            JSONObject article = ContentHandler.article(call, ids.getString(i));
            if (article != null) {
                list.add(article);
            }
        }
        return list;
    }

    private static JSONObject find(JSONArray list, String key, String value) throws JSONException {
        for (int i = 0; list != null && i < list.length(); i++) {
            if (value.equals(list.getJSONObject(i).optString(key))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean shares(JSONArray a, JSONArray b) {
        for (int i = 0; b != null && i < b.length(); i++) {
            if (ContentHandler.contains(a, b.opt(i))) {
                return true;
            }
        }
        return b == null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
