/*
 * Switches night mode and the font size in a new process and reads colours and text sizes straight
 * from the views. The settings page background and the account title bar turn to the night skin's
 * colours, which load on a background task, and back to the day colours when the switch is turned
 * off. Choosing the large font makes the article title in read history scale by the large factor;
 * the test resets the font mode at its end.
 */
package com.iflytek.readassistant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.FreshProcess;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.font.FontSettings;
import com.iflytek.readassistant.ui.history.ReadHistoryActivity;
import com.iflytek.readassistant.ui.skin.NightModeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The night-mode switch re-skins the screen on show from the night skin package and back;
 * the font size setting scales the texts that follow it.
 */
@RunWith(FreshProcess.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SkinAndFontTest {
    private Phone phone;

    @After
    public void close() {
        phone.close();
    }

    /**
     * The first child of the content frame is the page's own root, and its background is a plain
     * colour.
     */
    private int background() {
        View root = ((android.view.ViewGroup) phone.top().findViewById(android.R.id.content)).getChildAt(0);
        return ((ColorDrawable) root.getBackground()).getColor();
    }

    /** The background colour of the account page's title bar. */
    private static int titleColor(View v) {
        // Only a shown PageTitleView with a plain colour background counts, so hidden title bars
        // of other tabs are passed over.
        if (v instanceof PageTitleView && v.isShown() && v.getBackground() instanceof ColorDrawable) {
            return ((ColorDrawable) v.getBackground()).getColor();
        }
        // Depth-first over the children, returning the first non-zero colour found; zero means no
        // match.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            int color = titleColor(((android.view.ViewGroup) v).getChildAt(i));
            // Zero stands for no title bar found, since a fully transparent black is not expected
            // here.
            if (color != 0) {
                return color;
            }
        }
        return 0;
    }

    @Test
    public void nightModeReskinsTheScreenAndFontSizeScalesText() throws Exception {
        phone = new Phone().launch().tap("btn_skip_userguide");
        phone.tapText("账号");
        // The day title bar colour on the account page.
        assertEquals(0xFF2D8CF0, titleColor(phone.top().getWindow().getDecorView())); // ra_color_main
        phone.tapText("设置");
        assertEquals(0xFFF0F1F3, background());
        phone.tap("ra_setting_item_switch_btn");
        // Polled because the skin swap finishes later on another task.
        phone.until(() -> background() == 0xFF18191B); // the skin package loads on a background task
        assertEquals(0xFF18191B, background()); // night ra_color_gray_background
        assertTrue(phone.find("ra_setting_item_switch_btn").isSelected());
        assertFalse(NightModeManager.getInstance().isDayMode());
        phone.back();
        // Screens opened before the switch are re-skinned when shown again, so home's title bar
        // takes the night colour.
        assertEquals(0xFF2470C0, titleColor(phone.top().getWindow().getDecorView())); // home re-skinned too
        phone.tapText("设置");
        phone.tap("ra_setting_item_switch_btn");
        phone.until(() -> background() == 0xFFF0F1F3);
        assertEquals(0xFFF0F1F3, background());
        assertTrue(NightModeManager.getInstance().isDayMode());

        phone.tapText("字体大小");
        // Picks the large option in the dialog, and the confirm below applies it.
        phone.tapText("大");
        phone.tapText("确定");
        assertTrue(phone.texts().contains("大"));
        assertEquals("font_big", FontSettings.getInstance().getFontMode());
        phone.back();
        phone.tapText("我的听单");
        // Playing a document puts it into the read history, so the history screen has a title to
        // measure.
        phone.tap("fl_layout_article_item_article_pic_wrapper");
        phone.open(new Intent(phone.app, ReadHistoryActivity.class)).run(500);
        TextView title = (TextView) phone.find("txtview_article_title");
        float sixteenSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, phone.app.getResources().getDisplayMetrics());
        // At xhdpi one sp is 2 px with font scale 1, so 16 sp is 32 px and the large factor 1.3125
        // gives 42 px.
        assertEquals(sixteenSp * 1.3125f, title.getTextSize(), 0.01);
        // Font mode stays in settings storage, so it is set back to standard directly.
        FontSettings.getInstance().setFontMode("font_standard"); // leave the font as other tests expect it
    }
}
