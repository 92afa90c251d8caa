package com.iflytek.readassistant.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.ui.document.DocumentSetDetailActivity;
import com.iflytek.stubserver.ReplacementServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Job 5: a document set is created from a document's menu with the document moved in, listed,
 * renamed, the document moved out, and the set deleted from the set manager; the server keeps each
 * change.
 */
@RunWith(FreshAppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DocumentSetsTest {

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
    public void setCreatedListedRenamedAndDeleted() throws Exception {
        AppDriver d = new AppDriver().startHome();
        // created from a document's menu (after login); an empty name is refused; the document moves in
        d.tap("tab_text#2").tap("fl_layout_article_item_article_actions#0").tap(d.findText("分类到"));
        d.login("13800000005", "secret5");
        d.tap("dialog_title_create_btn").tap("positive_btn");
        assertEquals("请输入名称", d.lastToast());
        d.type("edttext_input_document_set_name", "散文").tap("positive_btn");
        d.tap(d.findText("散文")).tap("positive_btn");
        assertEquals("已分类到“散文”", d.lastToast());
        assertTrue(d.await(() -> folder().contains("\"name\":\"散文\"") && folder().contains("categoryCid\":\"" + setId("散文"))));

        // the list of the set, chosen on the document page and on its own page
        d.tap("document_title_top_middle_part").tap(d.findText("散文（1）"));
        assertTrue(d.texts().containsAll(Arrays.asList("当前列表(1)", "林清玄：这是我见过最好的生活态度")));
        d.open(DocumentSetDetailActivity.class, new Intent().putExtra("EXTRA_DOCUMENT_SET_ID", setId("散文")));
        assertTrue(d.texts().containsAll(Arrays.asList("共1篇", "林清玄：这是我见过最好的生活态度")));

        // renamed
        d.tap("immerse_right_btn_1").type("edttext_input_document_set_name", "美文").tap("positive_btn");
        assertTrue(d.texts().contains("美文"));
        assertTrue(d.await(() -> folder().contains("\"name\":\"美文\"")));

        // the document moved out with the set's batch manager
        d.tap(d.findText("清空")).tap(d.findText("林清玄：这是我见过最好的生活态度")).tap("ra_document_item_copy_btn")
                .tap(d.findText("未分类")).tap("positive_btn");
        assertEquals("已分类到“未分类”", d.lastToast());
        d.back();
        assertTrue(d.texts().contains("共0篇"));
        assertTrue(d.await(() -> folder().contains("\"links\":[]")));

        // deleted in the set manager, its documents kept
        d.back().tap("document_title_top_middle_part").tap(d.findText("管理"))
                .tap(d.findText("美文")).tap("ra_document_set_delete_btn").tap("delete_category_btn");
        assertEquals("删除成功", d.lastToast());
        d.back();
        assertTrue(d.texts().containsAll(Arrays.asList("全部文章", "当前列表(2)")));
        assertTrue(d.await(() -> folder().contains("\"sets\":[]") && folder().contains("鲁迅")));
        d.close();
    }

    private static String folder() {
        return server.store().map("listenFolders").toString();
    }

    private static String setId(String name) {
        return DocumentListController.getInstance().getCategoryByName(name).getId();
    }
}
