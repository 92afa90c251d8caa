/*
 * Walks the add-article flow from the document tab to the add page and its text editor. The first
 * add click demands login, after which an empty field is refused and typed text is added. A link
 * the stub server cannot read is refused; a readable link is added under its page's title. The
 * final count of 4 is the two built-in articles plus the two additions. login is shared with the
 * other document tests, which reach the login page the same way.
 */
package com.iflytek.readassistant.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.readassistant.ui.article.add.AddArticleActivity;
import com.iflytek.readassistant.ui.edit.ArticleEditActivity;
import com.iflytek.stubserver.ReplacementServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * An article added by text and by link from the add page shows in the document list; an
 * empty field is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddArticleTest {

    /**
     * Kept from startServer so the test can read the stub server's stored data and build page
     * links from its url.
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
    public void textAndLinkAddedShowInList() throws Exception {
        Phone phone = new Phone().versionCheckedToday().launch().tap("btn_skip_userguide");
        phone.tap("tab_text#2").tapText("添加文章");
        assertTrue(phone.top() instanceof AddArticleActivity);
        phone.tap("add_article_edit_part");
        assertTrue(phone.top() instanceof ArticleEditActivity);

        // adding needs an account: the login page opens first; then the empty field is refused
        phone.tap("edttext_edit_add_btn");
        login(phone, "13800000001", "secret1");
        // After login the app returns to the editor and refuses the still-empty field with this
        // toast.
        assertEquals("请输入文章内容", phone.lastToast());
        assertTrue(phone.top() instanceof ArticleEditActivity);
        // the list kept on the server after login holds the two built-in articles
        assertTrue(phone.until(() -> server.store().map("listenFolders").toString().contains("鲁迅")));

        phone.type("edttext_edit_article_content", "春天来了。小草从地里钻出来，嫩嫩的，绿绿的。")
                .tap("edttext_edit_add_btn");
        // A successful add returns to the add page, not the editor.
        assertTrue(phone.until(() -> phone.top() instanceof AddArticleActivity));

        // a link to a page is analysed by the server and added with the page's title; a page it can't read is refused
        phone.tap("add_article_edit_part").type("edttext_edit_article_content", server.url() + "/files/documents/none.html")
                .tap("edttext_edit_add_btn");
        // The server analyses the link asynchronously, so the refusal toast is polled for.
        assertTrue(phone.until(() -> "暂不支持该网页的朗读".equals(phone.lastToast())));
        phone.type("edttext_edit_article_content", server.url() + "/files/documents/page.html").tap("edttext_edit_add_btn");
        assertTrue(phone.until(() -> phone.top() instanceof AddArticleActivity));
        phone.back();
        List<String> texts = phone.texts();
        // texts.toString() is the failure message; 4 counts the two built-in articles, the typed
        // text (listed by its opening words) and page.html under its title.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("当前列表(4)", "春天来了", "西湖游记")));
        phone.close();
    }

    /** On the login page the app opened: registers the number with the passport server and logs in with it. */
    static void login(Phone phone, String number, String password) {
        phone.top(PhoneLoginActivity.class);
        // The account is created through the passport SDK, and login waits until the stub server's
        // accounts map holds the number, so the login cannot run ahead of the registration.
        AccountPlatform.register(number, password, null);
        assertTrue(phone.until(() -> Phone.server.store().map("accounts").has(number)));
        phone.type("phone_login_phone_edittext", number).type("phone_login_password_edittext", password)
                .tap("phone_login_login_btn");
        // Returns once any other activity is in front; callers check which one.
        assertTrue(phone.until(() -> !(phone.top() instanceof PhoneLoginActivity)));
    }
}
