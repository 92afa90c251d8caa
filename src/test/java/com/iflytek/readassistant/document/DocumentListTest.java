package com.iflytek.readassistant.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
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
 * The document page lists the documents and reverses their order; the batch manager deletes
 * a chosen one (nothing chosen is refused); the shelf's manager deletes a book.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DocumentListTest {

    private static final String FIRST = "林清玄：这是我见过最好的生活态度";
    private static final String SECOND = "鲁迅：从百草园到三味书屋";

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stopServer();
    }

    private static String folder() {
        return server.store().map("listenFolders").toString();
    }

    @Test
    public void listedSortedAndDeleted() throws Exception {
        Phone phone = new Phone().versionCheckedToday().launch().tap("btn_skip_userguide");
        phone.tap("tab_text#2");
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("当前列表(2)") && texts.indexOf(FIRST) < texts.indexOf(SECOND));
        phone.tap("btn_sort");
        texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("倒序") && texts.indexOf(SECOND) < texts.indexOf(FIRST));

        // the batch manager (after login) refuses nothing chosen and deletes the chosen one, here and on the server
        phone.tap("document_title_top_more_btn").tapText("批量管理");
        AddArticleTest.login(phone, "13800000004", "secret4");
        assertTrue(phone.until(() -> folder().contains(SECOND)));
        phone.tap("ra_document_item_delete_btn");
        assertEquals("请选择至少一篇文档", phone.lastToast());
        phone.tapText(SECOND).tap("ra_document_item_delete_btn").tapText("确定");
        assertEquals("删除成功", phone.lastToast());
        phone.back();
        texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("当前列表(1)") && texts.contains(FIRST) && !texts.contains(SECOND));
        assertTrue(phone.until(() -> !folder().contains(SECOND) && folder().contains(FIRST)));
        // and in the database, so it does not come back with the next start
        assertTrue(phone.until(() -> DbHelperFactory.getHistoryHelper(phone.app).queryList(0, null).size() == 1));

        // the shelf's manager deletes the built-in book
        phone.tap("tab_text#1").tapText("管理").tapText("民间绝密档案").tap("ra_item_delete_btn")
                .tapText("确定");
        assertEquals("删除成功", phone.lastToast());
        assertTrue(phone.texts().contains("书架空空的，导入本地小说吧"));
        phone.close();
    }
}
