/*
 * Drives the article picture preview in a new process against the test server. A viewDetail link
 * opens the article page, and calling the page's script bridge as a tapped picture would opens the
 * preview. The preview shows one picture whose horizontal scale grows on a synthetic double tap.
 * Saving goes through the permission request: a denial shows a toast and saves nothing, and a
 * grant saves a single jpg into the thumb storage folder.
 */
package com.iflytek.readassistant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.FreshProcess;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.ArticleDetailJsInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * A picture tapped in an article opens the preview, which shows it and zooms on a double
 * tap; saving asks for storage through RequestPermissionActivity and acts on the answer.
 */
@RunWith(FreshProcess.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PermissionAndThumbTest {
    /**
     * Created in the test and closed after it together with the server.
     */
    private Phone phone;

    @After
    public void close() {
        phone.close();
        Phone.stopServer();
    }

    private static float scale(ImageView v) {
        float[] values = new float[9];
        // The image matrix is a 3x3 matrix read as nine values, and the MSCALE_X entry is its
        // horizontal scale.
        v.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void doubleTap(View v) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        long t = SystemClock.uptimeMillis();
        // Events at 0, 60, 120 and 180 ms: offsets divisible by 120 are downs and the rest ups,
        // giving down, up, down, up.
        for (long at : new long[]{0, 60, 120, 180}) {
            int action = at % 120 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
            // Every event shares the first down time and lands on the centre of the view's visible
            // area, like two taps in one place.
            MotionEvent e = MotionEvent.obtain(t, t + at, action, r.exactCenterX(), r.exactCenterY(), 0);
            // Sent through the root so the preview's own touch handling receives them as a real
            // touch would.
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        // Lets half a second pass so the zoom, which may be animated, can finish before the scale
        // is read.
        phone.run(500);
    }

    @Test
    public void articlePictureOpensZoomsAndSavesOnlyWithPermission() throws Exception {
        Phone.startServer();
        phone = new Phone().launch().tap("btn_skip_userguide");
        phone.waitFor("取消");
        phone.tapText("取消"); // the update dialog
        phone.open(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("lazyreader://viewDetail?articleId=a1")));
        // the article page opens with the server's answer
        phone.waitFor("the article page", () -> "BrowserActivity".equals(phone.top().getClass().getSimpleName()));
        WebView web = phone.top().findViewById(R.id.web_view);
        // the article page's script, when a picture is tapped
        ((ArticleDetailJsInterface) shadowOf(web).getJavascriptInterface("ArticleDetailUtils")).startThumb("{\"index\":0}");
        phone.run(2000);
        assertEquals("ThumbPreviewActivity", phone.top().getClass().getSimpleName());
        // With a single picture the index label reads one of one.
        assertEquals("1/1 ", ((android.widget.TextView) phone.find("thumb_page_index")).getText().toString());
        ImageView photo = (ImageView) phone.find("news_thumb_picture");
        phone.until(() -> photo.getDrawable() != null);
        assertTrue(photo.getDrawable() != null);
        // Taken only after the drawable has loaded, since the fit-to-view scale depends on the
        // picture.
        float fitted = scale(photo);
        doubleTap(photo);
        // Growth beyond one and a half times the fitted scale counts as a zoom, whatever exact
        // factor is used.
        assertTrue(scale(photo) > fitted * 1.5f);

        phone.tap("thumb_save_pic_btn");
        // Denies the storage request, so the save stops with the permission toast.
        phone.answer(false);
        assertEquals("未获取到存储访问权限", phone.lastToast());
        phone.tap("thumb_save_pic_btn");
        phone.answer(true);
        // The save finishes on another thread, so the toast is polled for.
        phone.until(() -> "已保存到SD卡ReadAssistant/thumb文件夹下".equals(phone.lastToast()));
        assertEquals("ThumbPreviewActivity", phone.top().getClass().getSimpleName());
        // Zero is the granted result, so the grant answered above was recorded for the app.
        assertEquals(0, phone.app.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        String[] saved = new File(NetworkUtils.getStorageDir("thumb")).list();
        // Exactly one saved file shows the denied attempt wrote nothing.
        assertTrue(saved != null && saved.length == 1 && saved[0].endsWith(".jpg"));
        assertEquals("已保存到SD卡ReadAssistant/thumb文件夹下", phone.lastToast());
    }
}
