package com.iflytek.readassistant.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.readassistant.ui.article.add.AddArticleActivity;
import com.iflytek.readassistant.ui.edit.ArticleEditActivity;
import com.iflytek.stubserver.ReplacementServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 1: an article added by text and by link from the add page shows in the document list; an
 * empty field is refused.
 */
@RunWith(FreshAppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddArticleTest {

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
    public void textAndLinkAddedShowInList() throws Exception {
        AppDriver d = new AppDriver().startHome();
        d.tap("tab_text#2").tap(d.findText("添加文章"));
        assertTrue(d.top() instanceof AddArticleActivity);
        d.tap("add_article_edit_part");
        assertTrue(d.top() instanceof ArticleEditActivity);

        // adding needs an account: the login page opens first; then the empty field is refused
        d.tap("edttext_edit_add_btn");
        d.login("13800000001", "secret1");
        assertEquals("请输入文章内容", d.lastToast());
        assertTrue(d.top() instanceof ArticleEditActivity);
        // the list kept on the server after login holds the two built-in articles
        assertTrue(d.await(() -> server.store().map("listenFolders").toString().contains("鲁迅")));

        d.type("edttext_edit_article_content", "春天来了。小草从地里钻出来，嫩嫩的，绿绿的。")
                .tap("edttext_edit_add_btn");
        assertTrue(d.await(() -> d.top() instanceof AddArticleActivity));

        // a link to a page is analysed by the server and added with the page's title; a page it can't read is refused
        d.tap("add_article_edit_part").type("edttext_edit_article_content", server.url() + "/files/documents/none.html")
                .tap("edttext_edit_add_btn");
        assertTrue(d.await(() -> "暂不支持该网页的朗读".equals(d.lastToast())));
        d.type("edttext_edit_article_content", server.url() + "/files/documents/page.html").tap("edttext_edit_add_btn");
        assertTrue(d.await(() -> d.top() instanceof AddArticleActivity));
        d.back();
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("当前列表(4)", "春天来了", "西湖游记")));
        d.close();
    }
}
