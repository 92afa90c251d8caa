/*
 * Opens, one at a time, every activity the manifest lists. This happens inside a Phone that has
 * already run the app's start for 2 s against the replacement server the class started. Each
 * launch goes through the app's ActivityLauncher with the bundle extras(name) builds. After 500 ms
 * the Phone's top activity must be of that class, unless the name is in PASS_ON. Failures and
 * throwables are collected rather than ending the loop, the stack is emptied before the next
 * activity, and one assertion at the end reports them together with any thread the Phone saw die.
 */
package com.iflytek.readassistant;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.content.GuideSiteInfo;
import com.iflytek.readassistant.business.data.content.ThemeInfo;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.dayListen.model.DayListenInfo;
import com.iflytek.readassistant.business.search.ContentSourceType;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.business.share.ShareCardInfo;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.copy.CopyReadTextLimitOptions;
import com.iflytek.readassistant.ui.thumb.ThumbDataHolder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Every activity of the manifest opens once after the app has started, started by the
 * code's own launcher with the extras its callers put in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivitiesTest {
    /** screens that hand on to another and close, as their code does */
    private static final List<String> PASS_ON = Arrays.asList("JumpActivity", "MutiProcessActivity",
            "ProtocolHandleActivity", "BroadcastJumpActivity", "WXEntryActivity", "AuthActivity", "WbAuthActivity");

    /**
     * The server lives for the whole class: startServer points the ServerRedirect system property
     * at its url and stopServer clears it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stopServer();
    }

    @Test
    public void everyActivityOpens() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Phone host = new Phone();
        host.run(2000);
        // NovelDetailActivity's extras take the first novel from NovelListController, so the loop
        // only starts once the app's start has put one there.
        host.waitFor("the first start's book", () -> !NovelListController.getInstance().getAllNovels().isEmpty());
        List<String> failed = new ArrayList<>();
        // GET_ACTIVITIES fills activities with every activity the manifest declares. Each name is
        // loaded as a class, so its simple name can pick the extras and the PASS_ON check.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            // Any Throwable, assertion errors included, is recorded with the class name and
            // printed, so one broken screen does not hide the ones after it.
            try {
                ActivityLauncher.startActivityForClass(app, cls, extras(cls.getSimpleName()));
                host.run(500);
                Activity top = host.top();
                // A PASS_ON screen may close or leave another screen on top; any other must itself
                // be the top activity once the 500 ms have run.
                if (!PASS_ON.contains(cls.getSimpleName()) && (top == null || top.getClass() != cls)) {
                    failed.add(info.name + " did not stay open");
                }
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
                e.printStackTrace();
            }
            // closeAll finishes the stack from the top down, so the next activity starts with
            // nothing below it.
            host.closeAll();
        }
        host.close();
        // Phone.died is filled by the default uncaught exception handler the Phone installed, so a
        // background thread's crash fails the test even if every screen opened.
        assertTrue(failed + " threads died: " + Phone.died, failed.isEmpty() && Phone.died.isEmpty());
    }

    /** What the code's callers hand each screen. */
    private static Bundle extras(String name) {
        // Names with no case get null rather than an empty bundle.
        Bundle b = new Bundle();
        // Built before the switch because three cases hand on the same column.
        ColumnInfo column = new ColumnInfo();
        column.setColumnId("200001");
        switch (name) {
            case "RequestPermissionActivity":
                b.putStringArrayList("extra_permissions", new ArrayList<>(Collections.singletonList("android.permission.READ_PHONE_STATE")));
                b.putLong("extra_permission_request_code", 1L);
                break;
            case "DocumentItemManagerActivity":
                // Put as a Serializable String under the key that DocumentSetDetailActivity
                // receives as a plain string.
                b.putSerializable("EXTRA_DOCUMENT_SET_ID", "category_all");
                break;
            case "DocumentSetDetailActivity":
                // a set made as DocumentSetCreateDialog makes it
                DocumentSet set = new DocumentSet();
                set.setId(UUID.randomUUID().toString());
                set.setName("set");
                set.setUpdateTime(System.currentTimeMillis());
                // The set is stored through the controller before its id goes in the bundle, so
                // the id names a stored set; a random UUID keeps each run's set distinct.
                DocumentListController.getInstance().insertCategory(set);
                b.putString("EXTRA_DOCUMENT_SET_ID", set.getId());
                break;
            case "BrowserActivity":
                b.putSerializable("EXTRA_BROWSER_DATA", BrowserData.create().setTitle("t").setUrl("about:blank").setShowTitle(true));
                break;
            case "ColumnHistoryActivity":
            case "DayListenActivity":
            case "RankArticleActivity":
                b.putSerializable("EXTRA_COLUMN_INFO", column);
                break;
            case "DayListenArticleActivity":
                DayListenInfo dayListen = new DayListenInfo();
                dayListen.setDayListenId("1");
                dayListen.setDuration(600);
                b.putSerializable("EXTRA_DAY_LISTEN_INFO", dayListen);
                break;
            case "ColumnHotThemeDetailActivity":
                ThemeInfo theme = new ThemeInfo();
                theme.setThemeId("1");
                theme.setTitle("theme");
                b.putSerializable("EXTRA_THEME_INFO", theme);
                break;
            case "RadioSettingActivity":
                b.putString("EXTRA_TITLE", "字数范围");
                b.putSerializable("EXTRA_LIST", CopyReadTextLimitOptions.getOptions());
                b.putInt("EXTRA_INDEX", 0);
                break;
            case "CopyReadSourceHintActivity":
                GuideSiteInfo site = new GuideSiteInfo();
                site.setName("site");
                site.setUrl("http://127.0.0.1/");
                b.putSerializable("EXTRA_GUIDE_SITE_INFO", site);
                break;
            case "SubscribeDetailActivity":
                SubscribeInfo subscribe = new SubscribeInfo();
                subscribe.setSubId("1");
                subscribe.setName("subscribe");
                b.putSerializable("EXTRA_SUBSCRIBE_INFO", subscribe);
                break;
            case "UserShareArticleDetailActivity":
                ArticleInfo article = new ArticleInfo();
                article.setArticleId("1");
                ShareCardInfo card = new ShareCardInfo();
                card.setArticleInfo(article);
                b.putSerializable("EXTRA_SHARE_CARD_INFO", card);
                break;
            case "NovelDetailActivity":
                // the book the app puts on the shelf at the first start
                b.putSerializable("EXTRA_NOVEL_ITEM", NovelListController.getInstance().getAllNovels().get(0));
                break;
            case "SearchActivity":
                b.putSerializable("EXTRA_SEARCH_ENTRY", ContentSourceType.subscribe);
                b.putSerializable("EXTRA_SEARCH_TYPE", ContentType.subscribe);
                break;
            case "SearchLocalNovelActivity":
                b.putString("EXTRA_SEARCH_WORDS", "档案");
                break;
            case "ThumbPreviewActivity":
                ImageData image = new ImageData();
                image.setImgUrl("http://127.0.0.1/1.png");
                // This screen's images go through the ThumbDataHolder singleton rather than the
                // bundle, so this case returns an empty bundle.
                ThumbDataHolder.getInstance().setImages(Collections.singletonList(image));
                ThumbDataHolder.getInstance().setCurrentIndex(0);
                break;
            // Every screen not named above gets null instead of a bundle.
            default:
                return null;
        }
        return b;
    }
}
