/*
 * Follows one document set through its life, every step made in the UI after login and then
 * checked on the stub server. The set is created from the first document's menu, with an empty
 * name refused, and that document moves in. The set's list is then shown both from the document
 * page and on its own page. The set is renamed, the document is moved out to the uncategorised
 * group, and the set is deleted while its documents are kept. Server checks are substring tests on
 * the stored listenFolders text, polled until sync lands; setId reads the id from the app's own
 * controller so local and server ids can be compared.
 */
package com.iflytek.readassistant.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.ui.document.DocumentSetDetailActivity;
import com.iflytek.stubserver.ReplacementServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * A document set is created from a document's menu with the document moved in, listed,
 * renamed, the document moved out, and the set deleted from the set manager; the server keeps each
 * change.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DocumentSetsTest {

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
    public void setCreatedListedRenamedAndDeleted() throws Exception {
        Phone phone = new Phone().versionCheckedToday().launch().tap("btn_skip_userguide");
        // created from a document's menu (after login); an empty name is refused; the document moves in
        phone.tap("tab_text#2").tap("fl_layout_article_item_article_actions#0").tapText("分类到");
        // The first row's menu, index 0 where EditArticleTest uses 1, holds the 林清玄 article that
        // the set's list shows below.
        AddArticleTest.login(phone, "13800000005", "secret5");
        phone.tap("dialog_title_create_btn").tap("positive_btn");
        assertEquals("请输入名称", phone.lastToast());
        phone.type("edttext_input_document_set_name", "散文").tap("positive_btn");
        // Choosing the new set and confirming moves the document into it.
        phone.tapText("散文").tap("positive_btn");
        assertEquals("已分类到“散文”", phone.lastToast());
        // The server must hold the set's name and, as the document's categoryCid, the same id the
        // app uses locally.
        assertTrue(phone.until(() -> folder().contains("\"name\":\"散文\"") && folder().contains("categoryCid\":\"" + setId("散文"))));

        // the list of the set, chosen on the document page and on its own page
        phone.tap("document_title_top_middle_part").tapText("散文（1）");
        // The set's entry carries its document count in parentheses, and choosing it narrows the
        // list to that one article.
        assertTrue(phone.texts().containsAll(Arrays.asList("当前列表(1)", "林清玄：这是我见过最好的生活态度")));
        // The set's own page is opened directly with the set's id as an extra.
        phone.open(DocumentSetDetailActivity.class, new Intent().putExtra("EXTRA_DOCUMENT_SET_ID", setId("散文")));
        assertTrue(phone.texts().containsAll(Arrays.asList("共1篇", "林清玄：这是我见过最好的生活态度")));

        // renamed
        phone.tap("immerse_right_btn_1").type("edttext_input_document_set_name", "美文").tap("positive_btn");
        assertTrue(phone.texts().contains("美文"));
        // The rename reaches the server's stored name.
        assertTrue(phone.until(() -> folder().contains("\"name\":\"美文\"")));

        // the document moved out with the set's batch manager
        phone.tapText("清空").tapText("林清玄：这是我见过最好的生活态度").tap("ra_document_item_copy_btn")
                .tapText("未分类").tap("positive_btn");
        // Moving the document to the uncategorised group takes it out of the set.
        assertEquals("已分类到“未分类”", phone.lastToast());
        phone.back();
        assertTrue(phone.texts().contains("共0篇"));
        // On the server the set's links become an empty array.
        assertTrue(phone.until(() -> folder().contains("\"links\":[]")));

        // deleted in the set manager, its documents kept
        phone.back().tap("document_title_top_middle_part").tapText("管理")
                .tapText("美文").tap("ra_document_set_delete_btn").tap("delete_category_btn");
        assertEquals("删除成功", phone.lastToast());
        phone.back();
        // The set is gone but its documents stay: the all-articles list still counts 2.
        assertTrue(phone.texts().containsAll(Arrays.asList("全部文章", "当前列表(2)")));
        // The server holds no sets and still holds the 鲁迅 article.
        assertTrue(phone.until(() -> folder().contains("\"sets\":[]") && folder().contains("鲁迅")));
        phone.close();
    }

    private static String folder() {
        return server.store().map("listenFolders").toString();
    }

    /**
     * Reads the id from the app's local controller by the set's current name; it is only called
     * while the set is named 散文.
     */
    private static String setId(String name) {
        return DocumentListController.getInstance().getCategoryByName(name).getId();
    }
}
