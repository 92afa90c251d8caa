/*
 * Logs a new user in and checks both sides of sync: items() reads the server's stored list and
 * serverIds() reads the local DocumentListController. The built-in documents and one added
 * document must each carry a non-empty server id that matches an itemSid on the server. The user
 * then logs out through the session object, which must empty the local list and show the
 * empty-list text. A second login must bring the three documents back, so each until() waits for
 * the server and the phone to agree.
 */
package com.iflytek.readassistant.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.readassistant.ui.edit.ArticleEditActivity;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/**
 * For a signed-in user the documents go to the server and take the server ids it returns;
 * after logging out the list is cleared, and the next login brings the server's documents back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SyncTest {

    /**
     * Shared by the class's test and read by items().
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
    public void signedInDocumentsAreSyncedAndMerged() throws Exception {
        Phone phone = new Phone().versionCheckedToday().launch().tap("btn_skip_userguide");
        phone.tap("tab_text#2");
        phone.open(PhoneLoginActivity.class, null);
        AddArticleTest.login(phone, "13800000006", "secret6");
        // the built-in documents of a new user are uploaded and take the server's ids
        assertTrue(phone.until(() -> items().length() == 2 && serverIds().size() == 2));
        phone.open(ArticleEditActivity.class, null).type("edttext_edit_article_content", "夏天的夜晚，萤火虫在草丛里一闪一闪。")
                .tap("edttext_edit_add_btn");
        assertTrue(phone.until(() -> items().length() == 3 && serverIds().size() == 3));
        // Every server item's itemSid must be among the local server ids, which ties each local
        // document to a server entry.
        for (int i = 0; i < 3; i++) {
            assertTrue(serverIds().contains(items().getJSONObject(i).getString("itemSid")));
        }

        // logging out clears the list; logging in again brings the server's documents back
        UserSessionProvider.getUserSession().logout();
        assertTrue(phone.until(() -> DocumentListController.getInstance().getAllItems().isEmpty()));
        // The result of this wait is not checked; the assertion after it reports the shown texts
        // if the empty-list text never appeared.
        phone.until(() -> phone.texts().contains("好空虚哇，加点文章来填满内心"));
        assertTrue(phone.texts().toString(), phone.texts().contains("好空虚哇，加点文章来填满内心"));
        phone.open(PhoneLoginActivity.class, null);
        AddArticleTest.login(phone, "13800000006", "secret6");
        // Three local server ids mean the server's documents were merged back into the emptied
        // list.
        assertTrue(phone.until(() -> serverIds().size() == 3));
        phone.until(() -> phone.texts().contains("当前列表(3)")); // the list shown anew after the sync thread's change
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("当前列表(3)", "夏天的夜晚", "鲁迅：从百草园到三味书屋")));
        // The server still holds three items after the second login, so bringing the documents
        // back added no copies on the server.
        assertEquals(3, items().length());
        phone.close();
    }

    /**
     * Same lookup as in SyncRecoveryTest: the last user's items in listenFolders, with one user
     * per run here.
     */
    private static JSONArray items() {
        JSONArray all = new JSONArray();
        for (java.util.Iterator<String> users = server.store().map("listenFolders").keys(); users.hasNext(); ) {
            all = server.store().map("listenFolders").optJSONObject(users.next()).optJSONArray("items");
        }
        return all;
    }

    /**
     * Collects the non-empty server ids of the local documents; documents not yet synced have none
     * and are skipped, so the size counts synced documents only.
     */
    private static List<String> serverIds() {
        List<String> ids = new java.util.ArrayList<>();
        for (DocumentItem item : DocumentListController.getInstance().getAllItems()) {
            if (item.getServerId() != null && !item.getServerId().isEmpty()) {
                ids.add(item.getServerId());
            }
        }
        return ids;
    }
}
