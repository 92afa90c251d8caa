package com.iflytek.readassistant.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.stubserver.ReplacementServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 4: the document page lists the documents and reverses their order; the batch manager deletes
 * a chosen one (nothing chosen is refused); the shelf's manager deletes a book.
 */
@RunWith(FreshAppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DocumentListTest {

    private static final String FIRST = "林清玄：这是我见过最好的生活态度";
    private static final String SECOND = "鲁迅：从百草园到三味书屋";

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.stopServer(server);
    }

    private static String folder() {
        return server.store().map("listenFolders").toString();
    }

    @Test
    public void listedSortedAndDeleted() throws Exception {
        AppDriver d = new AppDriver().startHome();
        d.tap("tab_text#2");
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.contains("当前列表(2)") && texts.indexOf(FIRST) < texts.indexOf(SECOND));
        d.tap("btn_sort");
        texts = d.texts();
        assertTrue(texts.toString(), texts.contains("倒序") && texts.indexOf(SECOND) < texts.indexOf(FIRST));

        // the batch manager (after login) refuses nothing chosen and deletes the chosen one, here and on the server
        d.tap("document_title_top_more_btn").tap(d.findText("批量管理"));
        d.login("13800000004", "secret4");
        assertTrue(d.await(() -> folder().contains(SECOND)));
        d.tap("ra_document_item_delete_btn");
        assertEquals("请选择至少一篇文档", d.lastToast());
        d.tap(d.findText(SECOND)).tap("ra_document_item_delete_btn").tap(d.findText("确定"));
        assertEquals("删除成功", d.lastToast());
        d.back();
        texts = d.texts();
        assertTrue(texts.toString(), texts.contains("当前列表(1)") && texts.contains(FIRST) && !texts.contains(SECOND));
        assertTrue(d.await(() -> !folder().contains(SECOND) && folder().contains(FIRST)));

        // the shelf's manager deletes the built-in book
        d.tap("tab_text#1").tap(d.findText("管理")).tap(d.findText("民间绝密档案")).tap("ra_item_delete_btn")
                .tap(d.findText("确定"));
        assertEquals("删除成功", d.lastToast());
        assertTrue(d.texts().contains("书架空空的，导入本地小说吧"));
        d.close();
    }
}
