/*
 * Follows system events through the background service in a new process. Once the service is
 * watching, a ringing call pauses a playing document and the return to idle resumes it. Copied
 * text brings up the copy-read dialog. A protocol intent given to MutiProcessActivity opens the
 * page its path names, the same way a link would.
 */
package com.iflytek.readassistant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.iflytek.readassistant.FreshProcess;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.mutiprocess.MutiProcessActivity;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The background service the app starts watches the phone (calls, clipboard, screen) and
 * hands each event to MainProcessService, which acts on it in the app: a call pauses reading and
 * its end resumes it, copied text offers copy-read; MutiProcessActivity hands a link on the same way.
 */
@RunWith(FreshProcess.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProcessesTest {
    private Phone phone;

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void systemEventsReachTheAppThroughTheBackgroundService() throws Exception {
        phone = new Phone().launch().tap("btn_skip_userguide");
        phone.run(5000); // the background service starts watching 5 s after it is created
        // The services map is keyed by class name, so this proves the background service was
        // started.
        assertTrue(phone.services.containsKey("com.iflytek.readassistant.business.mutiprocess.BackgroundService"));
        phone.tapText("我的听单");
        // clicked, then waited for: a tap's 1 s may carry the short document into its hand-over to the next, where a
        // call's pause is lost
        View play = phone.find("fl_layout_article_item_article_pic_wrapper");
        // performClick returns false when no click listener ran, so a row that could not start
        // reading fails here.
        assertTrue(play.isEnabled() && play.performClick());
        assertTrue(phone.until(DocumentBroadcastController.getInstance()::isPlaying));
        // The ringing state must pause reading before this call returns, since the next line
        // checks at once.
        phone.call(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(DocumentBroadcastController.getInstance().isPlaying());
        phone.call(TelephonyManager.CALL_STATE_IDLE); // reading resumes 2 s after the call
        assertTrue(phone.until(DocumentBroadcastController.getInstance()::isPlaying));
        // Stops reading so it cannot go on while the next checks run.
        DocumentBroadcastController.getInstance().stopPlayback();

        phone.copy("复制到剪贴板的一段较长的文字，请帮我朗读。");
        // The copied text brings up the dialog as the top activity.
        assertEquals("CopyReadDialogActivity", phone.top().getClass().getSimpleName());
        assertTrue(phone.texts().contains("复制朗读"));
        phone.back();

        // The extra holds only the path and query, without the lazyreader scheme, and still opens
        // the copy-read settings.
        phone.open(new Intent(phone.app, MutiProcessActivity.class)
                .setAction("com.iflytek.readassistant.lazyreader.process_protocol_action")
                .putExtra("com.iflytek.readassistant.lazyreader.process_protocol_extra", "/jump?location=copy_read_setting")).run(1000);
        assertEquals("CopyReadSettingActivity", phone.top().getClass().getSimpleName());
    }
}
