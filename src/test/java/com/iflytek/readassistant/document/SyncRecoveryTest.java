package com.iflytek.readassistant.document;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iflytek.common.lib.request.http.ServerRedirect;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.readassistant.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/**
 * Sync's error paths: a change the server could not take is sent again with the whole list (batch
 * upload) at the next change; a change the server refuses as a conflict (the document was deleted
 * elsewhere) is answered by taking the server's list.
 */
@RunWith(FreshAppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SyncRecoveryTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void failedChangeIsBatchUploadedAndConflictTakesServerList() throws Exception {
        AppDriver d = new AppDriver().startHome();
        d.tap("tab_text#2");
        d.open(PhoneLoginActivity.class, null).login("13800000007", "secret7");
        assertTrue(d.await(() -> items().toString().contains("鲁迅")));

        // the server can't be reached while a document is added
        System.setProperty(ServerRedirect.PROPERTY, "http://127.0.0.1:1");
        add(d, "秋天到了，树叶一片片飘落下来。");
        d.run(2000);
        System.setProperty(ServerRedirect.PROPERTY, server.url());
        add(d, "冬天的早晨，窗户上结满了冰花。");
        assertTrue(d.await(() -> items().length() == 4 && items().toString().contains("秋天到了")));

        // another device deleted a document; editing it here is refused and the server's list is taken
        JSONArray items = items();
        for (int i = items.length() - 1; i >= 0; i--) {
            if (items.getJSONObject(i).toString().contains("鲁迅")) {
                items.remove(i);
            }
        }
        View row = d.findText("鲁迅：从百草园到三味书屋");
        while (row.findViewById(R.id.fl_layout_article_item_article_actions) == null) {
            row = (View) row.getParent();
        }
        d.tap(row.findViewById(R.id.fl_layout_article_item_article_actions)).tap(d.findText("编辑"))
                .type("edttext_edit_article_content", "园子里的蝉鸣了一个夏天。").tap("edttext_edit_add_btn");
        assertTrue(d.await(() -> d.top() instanceof Home && d.texts().contains("当前列表(3)")));
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("林清玄：这是我见过最好的生活态度", "秋天到了", "冬天的早晨"))
                && !texts.contains("园子里的蝉鸣了一个夏天") && !texts.contains("鲁迅：从百草园到三味书屋"));
        d.close();
    }

    private static void add(AppDriver d, String text) throws Exception {
        d.open(ArticleEditActivity.class, null).type("edttext_edit_article_content", text).tap("edttext_edit_add_btn");
    }

    private static JSONArray items() {
        JSONArray all = new JSONArray();
        for (java.util.Iterator<String> users = server.store().map("listenFolders").keys(); users.hasNext(); ) {
            all = server.store().map("listenFolders").optJSONObject(users.next()).optJSONArray("items");
        }
        return all;
    }
}
