/*
 * Drives the app under Robolectric against a stub server that is started once for the class. It
 * opens a document's action menu in the document list, chooses edit, logs in, types new text and
 * saves. It then checks four things: the new text has taken the old title's place in the list, the
 * article list holds two documents, the history database has dropped the old one, and the server's
 * listenFolders store gains the new text and loses the old.
 */
package com.iflytek.readassistant.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.stubserver.ReplacementServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * A document's text edited from its menu in the document list is saved with the title it
 * gives, in place of the old document, here and on the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditArticleTest {

    /**
     * Set before the test runs and read afterwards to inspect the folders the app has synced to
     * the server.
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
    public void editedTextAndTitleAreSaved() throws Exception {
        Phone phone = new Phone().versionCheckedToday().launch().tap("btn_skip_userguide");
        phone.tap("tab_text#2").tap("fl_layout_article_item_article_actions#1").tapText("编辑");
        AddArticleTest.login(phone, "13800000002", "secret2");
        assertTrue(phone.top() instanceof ArticleEditActivity);
        assertTrue(phone.texts().contains("鲁迅：从百草园到三味书屋"));
        // Waits until the server really holds the original document, so the later check that it is
        // gone proves a deletion.
        assertTrue(phone.until(() -> server.store().map("listenFolders").toString().contains("鲁迅")));

        // The typed text carries no separate title; the list entry checked below is its first
        // sentence, up to the full stop.
        phone.type("edttext_edit_article_content", "百草园是我儿时的乐园。那里有碧绿的菜畦，光滑的石井栏。")
                .tap("edttext_edit_add_btn");
        assertTrue(phone.until(() -> phone.top() instanceof Home));
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("百草园是我儿时的乐园") && !texts.contains("鲁迅：从百草园到三味书屋"));
        List<DocumentItem> documents = ArticleDataHelper.listArticlesByCategory("category_all");
        // Two, not three: the edited document replaced the old one instead of being added beside
        // it.
        assertEquals(2, documents.size());
        // the replaced one is deleted from the database too, so it does not come back with the next start
        assertTrue(phone.until(() -> {
            List<DocumentItem> stored = DbHelperFactory.getHistoryHelper(phone.app).queryList(0, null);
            return stored.size() == 2 && stored.stream().noneMatch(item -> item.getTitle().contains("鲁迅"));
        }));
        assertTrue(phone.until(() -> server.store().map("listenFolders").toString().contains("光滑的石井栏")));
        // Checked once, without polling: by the time the new text is on the server, the old
        // document must already be absent.
        assertFalse(server.store().map("listenFolders").toString().contains("鲁迅"));
        phone.close();
    }
}
