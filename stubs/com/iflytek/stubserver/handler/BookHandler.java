// Part of the replacement server (stand-in for the app's book service, which can't be had here).
package com.iflytek.stubserver.handler;

import com.iflytek.readassistant.business.protocol.BookSection;
import com.iflytek.readassistant.business.protocol.ChapterItem2;
import com.iflytek.readassistant.business.protocol.ChapterList2;
import com.iflytek.readassistant.business.protocol.PageListMessage;
import com.iflytek.readassistant.business.protocol.RequestWrapper;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.server.api.proto.entity.ContentEntity;
import com.iflytek.readassistant.business.server.api.proto.entity.NovelItem;
import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.NanoJson;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The book service (protobuf at audiobook/book), answered from books.json (NovelItem fields, plus
 * "recommend": in the recommended batches, and "chapterList": chapterId, name, sort; a chapter's
 * text is the file files/books/NOVELID/SORT.txt in GBK, as the app reads it, its words that text's length). 9003 recommended
 * books, count at a time, each call the next batch (kept per user: "bookBatch"); 9004 all books
 * from offset; 9005 a book's chapters from sort on. The static helpers serve the search.
 */
public final class BookHandler implements Handler {

    @Override
    public void register(ReplacementServer server) {
        server.on("audiobook", "9003", this::recommended);
        server.on("audiobook", "9004", this::all);
        server.on("audiobook", "9005", this::chapters);
    }

    private void recommended(Call call) throws Exception {
        RequestWrapper request = ContentHandler.request(call);
        List<JSONObject> books = books(call, b -> b.optBoolean("recommend"));
        JSONObject batch = call.store().map("bookBatch");
        String user = ContentHandler.user(request);
        int from = books.isEmpty() ? 0 : batch.optInt(user) % books.size();
        int count = Math.min(request.param.count > 0 ? request.param.count : 3, books.size());
        List<JSONObject> page = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            page.add(books.get((from + i) % books.size()));
        }
        batch.put(user, from + count);
        PageListMessage answer = new PageListMessage();
        answer.entries = entities(call, page);
        call.replyProto(answer);
    }

    private void all(Call call) throws Exception {
        UserBehaviorRequest param = ContentHandler.request(call).param;
        List<JSONObject> books = books(call, b -> true);
        int from = Math.min(Math.max(param.offset, 0), books.size());
        int to = Math.min(books.size(), from + (param.count > 0 ? param.count : 20));
        BookSection answer = new BookSection();
        answer.sections = entities(call, books.subList(from, to));
        answer.hasMore = to < books.size();
        call.replyProto(answer);
    }

    private void chapters(Call call) throws Exception {
        UserBehaviorRequest param = ContentHandler.request(call).param;
        List<JSONObject> books = books(call, b -> b.optString("novelId").equals(param.bookId)
                && b.optJSONObject("bookSource").optString("sourceId").equals(param.sourceId));
        if (books.isEmpty()) {
            call.error("300006", "no such book " + param.bookId);
            return;
        }
        JSONArray list = books.get(0).getJSONArray("chapterList");
        List<ChapterItem2> chapters = new ArrayList<>();
        int count = param.count > 0 ? param.count : 50;
        boolean more = false;
        for (int i = 0; i < list.length(); i++) {
            JSONObject chapter = list.getJSONObject(i);
            if (chapter.getLong("sort") >= param.sort) {
                if (chapters.size() == count) {
                    more = true;
                    break;
                }
                String path = "files/books/" + param.bookId + "/" + chapter.getLong("sort") + ".txt";
                File text = call.store().file(path);
                ChapterItem2 item = NanoJson.fromJson(ChapterItem2.class, chapter, null);
                item.contentUrl = call.url("/" + path);
                item.words = text == null ? 0 : new String(Files.readAllBytes(text.toPath()), Charset.forName("GBK")).length();
                chapters.add(item);
            }
        }
        ChapterList2 answer = new ChapterList2();
        answer.chapters = chapters.toArray(new ChapterItem2[0]);
        answer.hasMore = more;
        call.replyProto(answer);
    }

    /** The books of the data that pass the filter, in data order. */
    public static List<JSONObject> books(Call call, Predicate<JSONObject> filter) throws Exception {
        JSONArray all = call.store().data("books");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (filter.test(all.getJSONObject(i))) {
                list.add(all.getJSONObject(i));
            }
        }
        return list;
    }

    /** One content entry (a novel card) per book, its chapter count from its chapter list. */
    public static ContentEntity[] entities(Call call, List<JSONObject> books) {
        ContentEntity[] entities = new ContentEntity[books.size()];
        for (int i = 0; i < entities.length; i++) {
            JSONObject book = books.get(i);
            NovelItem novel = NanoJson.fromJson(NovelItem.class, book, call.url(""));
            JSONArray chapters = book.optJSONArray("chapterList");
            novel.chapterNum = chapters == null ? 0 : chapters.length();
            entities[i] = new ContentEntity();
            entities[i].contentId = novel.novelId;
            entities[i].novels = new NovelItem[]{novel};
        }
        return entities;
    }
}
