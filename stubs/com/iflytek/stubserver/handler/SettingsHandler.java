// Part of the replacement server (stand-in for the app's push, activity and feedback servers, which
// can't be had here).
package com.iflytek.stubserver.handler;

import com.iflytek.readassistant.business.protocol.BookInfo2;
import com.iflytek.readassistant.business.protocol.BookList;
import com.iflytek.readassistant.business.protocol.CompositeMessage;
import com.iflytek.readassistant.business.protocol.SentenceListMessage;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.NanoJson;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings pages' commands. Push history (protobuf 1017 at kting/article, not the stats SDK's
 * 1017): the pushes of pushes.json (CompositeMessage fields; "extra" an action as in banners.json),
 * newest first, count per page, older than the request's time when it is set. Current activities
 * (1101 at kting/activity): activities.json (BookInfo2 fields). Feedback (XML cmd feedback at
 * ossp/business): kept in the list "feedback" (content, contact, uid, time).
 */
public final class SettingsHandler implements Handler {

    @Override
    public void register(ReplacementServer server) {
        server.on("kting/article", "1017", this::pushHistory);
        server.on("kting/activity", "1101", this::activities);
        server.on("ossp/business", "feedback", this::feedback);
    }

    private void pushHistory(Call call) throws Exception {
        UserBehaviorRequest param = ContentHandler.request(call).param;
        JSONArray pushes = call.store().data("pushes");
        List<JSONObject> older = new ArrayList<>();
        for (int i = 0; i < pushes.length(); i++) {
            JSONObject push = pushes.getJSONObject(i);
            if (param.time <= 0 || push.optLong("timestamp") < param.time) {
                older.add(push);
            }
        }
        older.sort((a, b) -> Long.compare(b.optLong("timestamp"), a.optLong("timestamp")));
        int count = param.count > 0 ? Math.min(param.count, older.size()) : older.size();
        SentenceListMessage answer = new SentenceListMessage();
        answer.entries = new CompositeMessage[count];
        for (int i = 0; i < count; i++) {
            answer.entries[i] = NanoJson.fromJson(CompositeMessage.class, older.get(i), call.url(""));
            answer.entries[i].extra = ContentHandler.action(call, older.get(i).optJSONObject("extra"));
        }
        answer.enabled = count < older.size();
        call.replyProto(answer);
    }

    private void activities(Call call) throws Exception {
        JSONArray activities = call.store().data("activities");
        BookList answer = new BookList();
        answer.books = new BookInfo2[activities.length()];
        for (int i = 0; i < activities.length(); i++) {
            answer.books[i] = NanoJson.fromJson(BookInfo2.class, activities.getJSONObject(i), call.url(""));
        }
        call.replyProto(answer);
    }

    private void feedback(Call call) throws Exception {
        String content = call.xml("param/content");
        if (content.isEmpty()) {
            call.error("100001", "feedback text is empty");
            return;
        }
        call.store().list("feedback").put(new JSONObject().put("content", content)
                .put("contact", call.xml("param/contact")).put("uid", call.xml("base/uid"))
                .put("time", System.currentTimeMillis()));
        call.replyXml("000000", "", null);
    }
}
