package com.iflytek.readassistant.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.base.cache.UidCacheUtil;
import com.iflytek.readassistant.ui.main.explore.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.ui.main.explore.manage.SubscribeManageActivity;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeActivity;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Subscriptions: the category screen subscribes and unsubscribes through the user action upload,
 * the user's list and a subscription's articles come from the subscription service, and the
 * subscribe manager keeps the ids the server holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubscribeTest {
    private Phone phone;

    @BeforeClass
    public static void startServer() throws Exception {
        Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stopServer();
    }

    @Before
    public void freshInstall() throws Exception {
        phone = new Phone().versionCheckedToday().launch().tap("btn_skip_userguide");
        // a fresh install keeps no ids (the manager lives on from an earlier test's install)
        UserSubscribeManager.getInstance().clearSubscribeIds();
    }

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void categoriesSubscribeAndTheUserListAndArticlesFollow() throws Exception {
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), SubscribeManageActivity.class);
        phone.open(manage).waitFor("生活周刊");
        assertEquals(Arrays.asList("公众号分类", "热门", "生活", "科技", "读书", "体育", "生活周刊", "1200人关注", "科技日报",
                "3400人关注"), phone.texts());

        phone.tapText("生活").waitFor("读书笔记");
        phone.tap("subscribe_btn").waitFor("1201人关注");
        assertEquals(Collections.singletonList("s1"), UserSubscribeManager.getInstance().getSubscribeIds());
        assertEquals("[\"s1\"]", kept());
        assertTrue(phone.texts().contains("1201人关注"));

        phone.tapText("体育").waitFor("无该类型公众号");

        Intent user = new Intent(RuntimeEnvironment.getApplication(), UserSubscribeActivity.class);
        phone.open(user).waitFor("生活周刊");
        assertEquals(Arrays.asList("关注的公众号", "添加更多", "生活周刊", "衣食住行里的小窍门"), phone.texts());

        phone.tapText("生活周刊").waitFor("清晨听书的五个好习惯");
        phone.top(SubscribeDetailActivity.class);
        assertTrue(phone.texts().contains("1201人关注"));
        phone.tap("subscribe_btn").waitFor("1200人关注");
        assertEquals("[]", kept());
        assertTrue(UserSubscribeManager.getInstance().getSubscribeIds().isEmpty());
        assertTrue(phone.texts().contains("1200人关注"));
        // the oldest of its first articles is below the fold
        phone.swipeUp().waitFor("雨天在家读什么");

        phone.back().open(user).waitFor("暂无关注");
        assertFalse(phone.texts().contains("生活周刊"));
    }

    @Test
    public void subscriptionWithoutArticlesShowsAnEmptyList() throws Exception {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SubscribeManageActivity.class)).waitFor("生活周刊");
        phone.tapText("读书").waitFor("读书笔记").tapText("读书笔记").waitFor("啥文章都木有");
        phone.top(SubscribeDetailActivity.class);
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("读书笔记", "好书慢慢读", "800人关注")));
    }

    /** What the server keeps as this user's subscriptions. */
    private static String kept() {
        return String.valueOf(Phone.server.store().map("subscriptions").optJSONArray(UidCacheUtil.getInstance().getUid()));
    }
}
