// Part of the replacement server (stand-in for the app's voice and listen-folder servers, which
// can't be had here).
package com.iflytek.stubserver.handler;

import com.iflytek.readassistant.business.protocol.ContentExtraSet;
import com.iflytek.readassistant.business.protocol.FolderItemEntity;
import com.iflytek.readassistant.business.protocol.ItemRecord;
import com.iflytek.readassistant.business.protocol.ParagraphListMessage;
import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.NanoJson;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * What reading aloud asks for, from voices.json: the user's voices (protobuf 2002 at kting/user,
 * "userVoices": ItemRecord fields), the offline voices (XML getresinfo at ossp/business: a res
 * with name and linkurl for each of "offline") and each offline voice's package, built when
 * asked for (GET /voices/NAME.zip: one entry NAME.jet holding the voice's "voice" text). Listen
 * item content (protobuf 8005 at kting/listenfolder): the items asked for by sid, from the kept
 * map "listenItems" (sid to FolderItemEntity fields), else from listen-items.json.
 */
public final class BroadcastHandler implements Handler {

    @Override
    public void register(ReplacementServer server) {
        server.on("kting/user", "2002", this::userVoices);
        server.on("ossp/business", "getresinfo", this::resInfo);
        server.on("/voices/", "*", this::voicePackage);
        server.on("kting/listenfolder", "8005", this::listenItems);
    }

    private void userVoices(Call call) throws Exception {
        JSONArray voices = call.store().dataObject("voices").optJSONArray("userVoices");
        ContentExtraSet set = new ContentExtraSet();
        set.extras = new ItemRecord[voices == null ? 0 : voices.length()];
        for (int i = 0; i < set.extras.length; i++) {
            set.extras[i] = NanoJson.fromJson(ItemRecord.class, voices.getJSONObject(i), call.url(""));
        }
        call.replyProto(set);
    }

    private void resInfo(Call call) throws Exception {
        JSONArray offline = call.store().dataObject("voices").optJSONArray("offline");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><response>"
                + "<status>000000</status><descinfo></descinfo>");
        for (int i = 0; offline != null && i < offline.length(); i++) {
            String name = offline.getJSONObject(i).getString("name");
            xml.append("<res><name>").append(name).append("</name><linkurl>")
                    .append(call.url("/voices/" + name + ".zip")).append("</linkurl></res>");
        }
        call.reply(xml.append("</response>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void voicePackage(Call call) throws Exception {
        String name = call.path().replaceFirst("^voices/", "").replaceFirst("\\.zip$", "");
        JSONArray offline = call.store().dataObject("voices").optJSONArray("offline");
        for (int i = 0; offline != null && i < offline.length(); i++) {
            JSONObject voice = offline.getJSONObject(i);
            if (voice.getString("name").equals(name)) {
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(zip)) {
                    out.putNextEntry(new ZipEntry(name + ".jet"));
                    out.write(voice.optString("voice").getBytes(StandardCharsets.UTF_8));
                    out.closeEntry();
                }
                call.send(200, zip.toByteArray(), "application/zip");
                return;
            }
        }
        call.send(404, new byte[0], "text/plain");
    }

    private void listenItems(Call call) throws Exception {
        JSONObject kept = call.store().map("listenItems");
        JSONArray data = call.store().data("listen-items");
        List<FolderItemEntity> found = new ArrayList<>();
        for (String sid : ContentHandler.request(call).param.folderItemSids) {
            JSONObject item = kept.optJSONObject(sid);
            for (int i = 0; item == null && i < data.length(); i++) {
                if (sid.equals(data.getJSONObject(i).optString("itemSid"))) {
                    item = data.getJSONObject(i);
                }
            }
            if (item != null) {
                found.add(NanoJson.fromJson(FolderItemEntity.class, item, call.url("")));
            }
        }
        ParagraphListMessage message = new ParagraphListMessage();
        message.entries = found.toArray(new FolderItemEntity[0]);
        call.replyProto(message);
    }
}
