// Part of the replacement server (stand-in for the app's search service, which can't be had here).
package com.iflytek.stubserver.handler;

import com.iflytek.readassistant.business.protocol.ContentAttribute;
import com.iflytek.readassistant.business.protocol.ListResponse;
import com.iflytek.readassistant.business.protocol.RequestWrapper;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.iflytek.readassistant.business.server.api.proto.entity.ContentEntity;
import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.NanoJson;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The search (protobuf 1009 at kting/article): type 1 articles (4: their first page, 3: the articles to listen to) whose
 * title or content holds the keyword (articles.json, newest first), 2 subscriptions whose name holds it (subscribes.json,
 * subed as the user has them), 6 books whose title or author holds it (books.json); count from
 * offset. The keyword is marked &lt;hl&gt;...&lt;/hl&gt; in the titles and names, as the app
 * highlights it.
 */
public final class SearchHandler implements Handler {

    @Override
    public void register(ReplacementServer server) {
        server.on("kting/article", "1009", this::search);
    }

    private void search(Call call) throws Exception {
        RequestWrapper request = ContentHandler.request(call);
        UserBehaviorRequest param = request.param;
        String keyword = param.keyword.trim();
        List<ContentEntity> found = new ArrayList<>();
        if (keyword.isEmpty()) {
            call.error("300006", "keyword is empty");
            return;
        } else if ("1".equals(param.type) || "4".equals(param.type) || "3".equals(param.type)) {
            for (JSONObject article : ContentHandler.articles(call, a -> a.optString("title").contains(keyword)
                    || a.optString("content").contains(keyword))) {
                ContentEntity entity = new ContentEntity();
                entity.articleType = "1";
                entity.article = NanoJson.fromJson(ArticleEntity.class, article, call.url(""));
                entity.article.title = mark(entity.article.title, keyword);
                found.add(entity);
            }
        } else if ("2".equals(param.type)) {
            JSONArray subscribed = SubscribeHandler.subscriptions(call, ContentHandler.user(request));
            for (JSONObject source : SubscribeHandler.search(call, keyword)) {
                ContentAttribute attribute = SubscribeHandler.attribute(call, source, subscribed);
                attribute.showName = mark(attribute.showName, keyword);
                ContentEntity entity = new ContentEntity();
                entity.articleType = "2";
                entity.sources = new ContentAttribute[]{attribute};
                found.add(entity);
            }
        } else if ("6".equals(param.type)) {
            List<JSONObject> books = BookHandler.books(call, b -> b.optString("title").contains(keyword)
                    || b.optString("author").contains(keyword));
            for (ContentEntity entity : BookHandler.entities(call, books)) {
                entity.novels[0].title = mark(entity.novels[0].title, keyword);
                entity.novels[0].author = mark(entity.novels[0].author, keyword);
                found.add(entity);
            }
        }
        int from = Math.min(Math.max(param.offset, 0), found.size());
        int to = Math.min(found.size(), from + (param.count > 0 ? param.count : 10));
        ListResponse answer = new ListResponse();
        answer.chapterInfos = found.subList(from, to).toArray(new ContentEntity[0]);
        answer.hasMore = to < found.size();
        call.replyProto(answer);
    }

    private static String mark(String text, String keyword) {
        return text.replace(keyword, "<hl>" + keyword + "</hl>");
    }
}
