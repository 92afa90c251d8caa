/*
 * Drives the app through a Phone against one ReplacementServer shared by the class, and checks
 * sync recovery from two sides: items() reads the server's stored list, while SyncController's
 * private syncing flag and taskQueue are read by reflection. First a document is added while
 * ServerRedirect points at an address with nothing behind it, and the test waits until that sync
 * has settled with a BatchUploadSyncTask queued. Then the address is restored and a second add
 * must bring both documents up. Last, the 鲁迅 items are removed from the stored list and that
 * document is edited on the phone, after which Home must show the server's three items.
 */
package com.iflytek.readassistant.document;

import static org.junit.Assert.assertTrue;

import com.iflytek.common.lib.request.http.ServerRedirect;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.business.sync.task.BatchUploadSyncTask;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.readassistant.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Queue;

/**
 * Sync's error paths: a change the server could not take is sent again with the whole list (batch
 * upload) at the next change; a change the server refuses as a conflict (the document was deleted
 * elsewhere) is answered by taking the server's list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SyncRecoveryTest {

    /**
     * Set once in startServer and read by items(); it is static because JUnit's class hooks are
     * static.
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stopServer();
    }

    @Test
    public void failedChangeIsBatchUploadedAndConflictTakesServerList() throws Exception {
        Phone phone = new Phone().versionCheckedToday().launch().tap("btn_skip_userguide");
        phone.tap("tab_text#2");
        phone.open(PhoneLoginActivity.class, null);
        AddArticleTest.login(phone, "13800000007", "secret7");
        // Login starts a sync, so the 鲁迅 document showing up in the server's items proves the
        // user's first documents reached the server before the failure is set up.
        assertTrue(phone.until(() -> items().toString().contains("鲁迅")));

        // the server can't be reached while a document is added
        System.setProperty(ServerRedirect.PROPERTY, "http://127.0.0.1:1");
        // This add runs while the redirect property points away, so its own upload cannot reach
        // the server.
        add(phone, "秋天到了，树叶一片片飘落下来。");
        // its upload and the batch upload after it fail; the batch upload waits in the queue for the next change
        SyncController sync = SyncController.getInstance();
        // Waiting for syncing to be false and for a BatchUploadSyncTask at the head of taskQueue
        // means both attempts have run and failed. Restoring the address before this point could
        // let an attempt succeed, and then the recovery path would never run.
        assertTrue(phone.until(() -> !(boolean) ReflectionHelpers.getField(sync, "syncing")
                && ReflectionHelpers.<Queue<?>>getField(sync, "taskQueue").peek() instanceof BatchUploadSyncTask));
        // Restored before the second add, whose sync is the next change that the queued batch
        // upload waits for.
        System.setProperty(ServerRedirect.PROPERTY, server.url());
        add(phone, "冬天的早晨，窗户上结满了冰花。");
        // Four items are the two from login plus both added documents; finding the first add's
        // text proves the queued batch upload carried it up.
        assertTrue(phone.until(() -> items().length() == 4 && items().toString().contains("秋天到了")));

        // another device deleted a document; editing it here is refused and the server's list is taken
        JSONArray items = items();
        // Walks backwards so that remove(i) does not shift the entries still to be checked when
        // more than one item matches.
        for (int i = items.length() - 1; i >= 0; i--) {
            if (items.getJSONObject(i).toString().contains("鲁迅")) {
                items.remove(i);
            }
        }
        // Edits through the action menu next to the 鲁迅 title; the upload of this edit is the
        // change that meets the deletion.
        phone.tap(phone.near(phone.text("鲁迅：从百草园到三味书屋"), "fl_layout_article_item_article_actions")).tapText("编辑")
                .type("edttext_edit_article_content", "园子里的蝉鸣了一个夏天。").tap("edttext_edit_add_btn");
        // The count of three is the four uploaded documents minus the deleted one, shown once the
        // phone is back on Home.
        assertTrue(phone.until(() -> phone.top() instanceof Home && phone.texts().contains("当前列表(3)")));
        List<String> texts = phone.texts();
        // The edited text must be missing as well, so the local edit was not kept as a document of
        // its own.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("林清玄：这是我见过最好的生活态度", "秋天到了", "冬天的早晨"))
                && !texts.contains("园子里的蝉鸣了一个夏天") && !texts.contains("鲁迅：从百草园到三味书屋"));
        phone.close();
    }

    /**
     * Opens the editor directly rather than through Home's navigation, types the text and saves it
     * as a new document.
     */
    private static void add(Phone phone, String text) throws Exception {
        phone.open(ArticleEditActivity.class, null).type("edttext_edit_article_content", text).tap("edttext_edit_add_btn");
    }

    /**
     * Returns the items array of the last user key in the server's listenFolders map, which is the
     * logged-in user's list when only one user exists. It returns an empty array when the map has
     * no users.
     */
    private static JSONArray items() {
        JSONArray all = new JSONArray();
        for (java.util.Iterator<String> users = server.store().map("listenFolders").keys(); users.hasNext(); ) {
            all = server.store().map("listenFolders").optJSONObject(users.next()).optJSONArray("items");
        }
        return all;
    }
}
