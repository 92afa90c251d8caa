// Part of the replacement server (stand-in for the app's listen folder and web analysis servers,
// which can't be had here).
package com.iflytek.stubserver.handler;

import com.iflytek.readassistant.business.protocol.Article;
import com.iflytek.readassistant.business.protocol.BookContent;
import com.iflytek.readassistant.business.protocol.Category;
import com.iflytek.readassistant.business.protocol.CategoryEntity;
import com.iflytek.readassistant.business.protocol.CategoryItem;
import com.iflytek.readassistant.business.protocol.ChapterListResponse;
import com.iflytek.readassistant.business.protocol.ContentBundle;
import com.iflytek.readassistant.business.protocol.ExtendedResponse;
import com.iflytek.readassistant.business.protocol.ItemEntity;
import com.iflytek.readassistant.business.protocol.RequestWrapper;
import com.iflytek.readassistant.business.protocol.SortedItem;
import com.iflytek.readassistant.business.protocol.StringPairMessage;
import com.iflytek.readassistant.business.protocol.SyncBundle;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A signed-in user's documents (protobuf at kting/listenfolder): 8006 document sets (action 2 add,
 * 3 delete, delItem also deletes their documents, 4 rename), 8007 documents (2 add, put in exactly
 * the sets named by sid, 3 delete, 4 modify, 6 order), 8008 everything (sets, documents with their
 * text, links), 8009 batch upload (batch 0 replaces all, later batches add documents). New sets and
 * documents get a server id; the answer names them by the client id sent. Unknown server ids get the
 * app's sync error codes. Web analysis 4002 (kting/do): the text of a page on this server (files/,
 * e.g. files/documents/page.html), title and paragraphs. Kept: "listenFolders" (per user id: sets,
 * items, links, next id).
 */
public final class DocumentsHandler implements Handler {

    private static final String FOLDER = "kting/listenfolder";
    private static final String NOT_SIGNED_IN = "800001";

    @Override
    public void register(ReplacementServer server) {
        server.on(FOLDER, "8006", this::sets);
        server.on(FOLDER, "8007", this::items);
        server.on(FOLDER, "8008", this::all);
        server.on(FOLDER, "8009", this::upload);
        server.on("api.reader.example/kting/do", "4002", this::analyse);
    }

    private void sets(Call call) throws Exception {
        UserBehaviorRequest param = ContentHandler.request(call).param;
        JSONObject folder = folder(call);
        if (folder == null) {
            return;
        }
        JSONArray sets = folder.getJSONArray("sets");
        List<CategoryEntity> nodes = new ArrayList<>();
        for (Category category : param.reqListenCategorys) {
            JSONObject set = find(sets, "categorySid", category.categorySid);
            if ("2".equals(param.action)) {
                set = find(sets, "categoryCid", category.categoryCid);
                if (set == null) {
                    set = new JSONObject().put("categorySid", nextId(folder, "c"))
                            .put("categoryCid", category.categoryCid).put("order", category.sort);
                    sets.put(set);
                }
                set.put("name", category.name).put("imgUrl", category.imgUrl);
            } else if (set == null) {
                call.error("3".equals(param.action) ? "800013" : "800012", "听单不存在");
                return;
            } else if ("3".equals(param.action)) {
                remove(sets, set);
                for (JSONObject link : filter(folder.getJSONArray("links"), "categoryCid", set.getString("categoryCid"))) {
                    remove(folder.getJSONArray("links"), link);
                    JSONObject item = find(folder.getJSONArray("items"), "itemCid", link.getString("itemCid"));
                    if (param.delItem && item != null) {
                        deleteItem(folder, item);
                    }
                }
            } else {
                set.put("name", category.name).put("imgUrl", category.imgUrl);
            }
            nodes.add(category(set));
        }
        ChapterListResponse response = new ChapterListResponse();
        response.nodes = nodes.toArray(new CategoryEntity[0]);
        call.replyProto(response);
    }

    private void items(Call call) throws Exception {
        UserBehaviorRequest param = ContentHandler.request(call).param;
        JSONObject folder = folder(call);
        if (folder == null) {
            return;
        }
        JSONArray items = folder.getJSONArray("items");
        List<String> setCids = new ArrayList<>();
        for (Category category : param.reqListenCategorys) {
            JSONObject set = find(folder.getJSONArray("sets"), "categorySid", category.categorySid);
            if (set == null) {
                call.error("800024", "听单不存在");
                return;
            }
            setCids.add(set.getString("categoryCid"));
        }
        List<ItemEntity> nodes = new ArrayList<>();
        for (SortedItem sent : param.reqListenItems) {
            JSONObject item = find(items, "itemSid", sent.itemSid);
            if ("2".equals(param.action) && item == null && sent.itemSid.isEmpty()) {
                item = find(items, "itemCid", sent.itemCid);
                if (item == null) {
                    item = new JSONObject().put("itemSid", nextId(folder, "i"));
                    items.put(item);
                }
                write(item, sent);
                nodes.add(item(item, false));
            } else if (item == null) {
                call.error("2".equals(param.action) ? "800021" : "3".equals(param.action) ? "800023" : "800022", "文章不存在");
                return;
            } else if ("3".equals(param.action)) {
                deleteItem(folder, item);
                nodes.add(item(item, false));
                continue;
            } else if ("4".equals(param.action)) {
                String oldCid = item.getString("itemCid");
                write(item, sent);
                for (JSONObject link : filter(folder.getJSONArray("links"), "itemCid", oldCid)) {
                    link.put("itemCid", sent.itemCid);
                }
                nodes.add(item(item, false));
            } else if ("6".equals(param.action)) {
                item.put("order", sent.sort);
            }
            if ("2".equals(param.action)) {
                JSONArray links = folder.getJSONArray("links");
                for (JSONObject link : filter(links, "itemCid", item.getString("itemCid"))) {
                    remove(links, link);
                }
                for (String setCid : setCids) {
                    links.put(new JSONObject().put("categoryCid", setCid).put("itemCid", item.getString("itemCid")));
                }
            }
        }
        SyncBundle response = new SyncBundle();
        response.nodes = nodes.toArray(new ItemEntity[0]);
        call.replyProto(response);
    }

    /** Everything kept for the user, documents with their text. */
    private void all(Call call) throws Exception {
        JSONObject folder = folder(call);
        if (folder == null) {
            return;
        }
        BookContent response = new BookContent();
        List<CategoryEntity> sets = new ArrayList<>();
        for (int i = 0; i < folder.getJSONArray("sets").length(); i++) {
            sets.add(category(folder.getJSONArray("sets").getJSONObject(i)));
        }
        List<ItemEntity> items = new ArrayList<>();
        for (int i = 0; i < folder.getJSONArray("items").length(); i++) {
            items.add(item(folder.getJSONArray("items").getJSONObject(i), true));
        }
        List<StringPairMessage> marks = new ArrayList<>();
        for (int i = 0; i < folder.getJSONArray("links").length(); i++) {
            JSONObject link = folder.getJSONArray("links").getJSONObject(i);
            StringPairMessage mark = new StringPairMessage();
            mark.first = link.getString("categoryCid");
            mark.second = link.getString("itemCid");
            marks.add(mark);
        }
        response.chapters = sets.toArray(new CategoryEntity[0]);
        response.tags = items.toArray(new ItemEntity[0]);
        response.marks = marks.toArray(new StringPairMessage[0]);
        call.replyProto(response);
    }

    /** The client's whole folder in batches: batch 0 replaces what is kept, the others add documents. */
    private void upload(Call call) throws Exception {
        UserBehaviorRequest param = ContentHandler.request(call).param;
        JSONObject old = folder(call);
        if (old == null) {
            return;
        }
        JSONObject folder = old;
        if (param.index == 0) {
            folder = new JSONObject().put("sets", new JSONArray()).put("items", new JSONArray())
                    .put("links", new JSONArray()).put("next", old.optLong("next"));
            call.store().map("listenFolders").put(user(call), folder);
        }
        List<CategoryEntity> newSets = new ArrayList<>();
        for (Category category : param.reqListenCategorys) {
            JSONObject set = category.categorySid.isEmpty() ? null : find(old.getJSONArray("sets"), "categorySid", category.categorySid);
            set = new JSONObject().put("categorySid", set == null ? nextId(folder, "c") : category.categorySid)
                    .put("categoryCid", category.categoryCid).put("name", category.name)
                    .put("imgUrl", category.imgUrl).put("order", category.sort);
            folder.getJSONArray("sets").put(set);
            if (category.categorySid.isEmpty()) {
                newSets.add(category(set));
            }
        }
        List<ItemEntity> newItems = new ArrayList<>();
        for (SortedItem sent : param.reqListenItems) {
            JSONObject item = sent.itemSid.isEmpty() ? null : find(old.getJSONArray("items"), "itemSid", sent.itemSid);
            if (item == null) {
                item = new JSONObject().put("itemSid", nextId(folder, "i"));
                write(item, sent);
                newItems.add(item(item, false));
            }
            item.put("order", sent.sort);
            folder.getJSONArray("items").put(item);
        }
        for (CategoryItem relation : param.reqListenRelations) {
            folder.getJSONArray("links").put(new JSONObject().put("categoryCid", relation.categoryCid)
                    .put("itemCid", relation.itemCid));
        }
        ContentBundle response = new ContentBundle();
        response.entries = newSets.toArray(new CategoryEntity[0]);
        response.nodes = newItems.toArray(new ItemEntity[0]);
        call.replyProto(response);
    }

    /** Web analysis of a link: the title and paragraph text of a page that this server serves. */
    private void analyse(Call call) throws Exception {
        RequestWrapper request = ContentHandler.request(call);
        String url = request.param.url;
        String path = url.isEmpty() ? "" : new URL(url).getPath().replaceFirst("^/+", "");
        File page = path.startsWith("files/") ? call.store().file(path) : null;
        if (page == null) {
            call.error("800002", "无法解析该网页");
            return;
        }
        Document html = Jsoup.parse(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
        StringBuilder text = new StringBuilder();
        for (Element p : html.select("p")) {
            text.append(text.length() == 0 ? "" : "\n").append(p.text());
        }
        ArticleEntity article = new ArticleEntity();
        article.title = html.title();
        article.content = text.toString();
        article.contentUrl = url;
        article.sourceUrl = url;
        article.sourceName = new URL(url).getHost();
        ExtendedResponse response = new ExtendedResponse();
        response.bookInfo = article;
        call.replyProto(response);
    }

    /** The signed-in user's folder, created empty; null (after an error answer) for a request without a user. */
    private static JSONObject folder(Call call) throws Exception {
        String user = user(call);
        if (user.isEmpty()) {
            call.error(NOT_SIGNED_IN, "请先登录");
            return null;
        }
        JSONObject folders = call.store().map("listenFolders");
        JSONObject folder = folders.optJSONObject(user);
        if (folder == null) {
            folder = new JSONObject().put("sets", new JSONArray()).put("items", new JSONArray())
                    .put("links", new JSONArray()).put("next", 1);
            folders.put(user, folder);
        }
        return folder;
    }

    private static String user(Call call) throws Exception {
        return ContentHandler.request(call).base.userId;
    }

    private static String nextId(JSONObject folder, String prefix) throws JSONException {
        long next = folder.optLong("next", 1);
        folder.put("next", next + 1);
        return prefix + next;
    }

    private static void write(JSONObject item, SortedItem sent) throws JSONException {
        item.put("itemCid", sent.itemCid).put("source", sent.source).put("order", sent.sort);
        Article article = sent.article == null ? new Article() : sent.article;
        item.put("article", new JSONObject().put("articleId", article.articleId).put("title", article.title)
                .put("content", article.content).put("sourceUrl", article.sourceUrl)
                .put("contentUrl", article.contentUrl).put("sourceName", article.subName));
    }

    private static void deleteItem(JSONObject folder, JSONObject item) throws JSONException {
        remove(folder.getJSONArray("items"), item);
        for (JSONObject link : filter(folder.getJSONArray("links"), "itemCid", item.getString("itemCid"))) {
            remove(folder.getJSONArray("links"), link);
        }
    }

    private static CategoryEntity category(JSONObject set) {
        CategoryEntity entity = new CategoryEntity();
        entity.categorySid = set.optString("categorySid");
        entity.categoryCid = set.optString("categoryCid");
        entity.name = set.optString("name");
        entity.imgUrl = set.optString("imgUrl");
        entity.order = set.optLong("order");
        return entity;
    }

    private static ItemEntity item(JSONObject item, boolean withArticle) {
        ItemEntity entity = new ItemEntity();
        entity.itemSid = item.optString("itemSid");
        entity.itemCid = item.optString("itemCid");
        entity.source = item.optString("source");
        entity.order = item.optLong("order");
        JSONObject article = item.optJSONObject("article");
        if (withArticle && article != null) {
            entity.article = new ArticleEntity();
            entity.article.articleId = article.optString("articleId");
            entity.article.title = article.optString("title");
            entity.article.content = article.optString("content");
            entity.article.sourceUrl = article.optString("sourceUrl");
            entity.article.contentUrl = article.optString("contentUrl");
            entity.article.sourceName = article.optString("sourceName");
        }
        return entity;
    }

    /** The first element whose key has this value; null for an empty value. */
    private static JSONObject find(JSONArray list, String key, String value) {
        List<JSONObject> found = value == null || value.isEmpty() ? new ArrayList<>() : filter(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JSONObject> filter(JSONArray list, String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            if (value.equals(list.optJSONObject(i).optString(key, null))) {
                found.add(list.optJSONObject(i));
            }
        }
        return found;
    }

    private static void remove(JSONArray list, JSONObject element) {
        for (int i = list.length() - 1; i >= 0; i--) {
            if (list.opt(i) == element) {
                list.remove(i);
            }
        }
    }
}
