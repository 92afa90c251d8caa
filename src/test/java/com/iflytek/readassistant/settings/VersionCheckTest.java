/*
 * Each test first calls startWithUpdateOffered, which starts the stub server and the app, then
 * subscribes this test to the DOWNLOAD event channel before waiting for the update dialog. The
 * download states posted there collect in statuses. close undoes all three steps after each test,
 * unregistering before the phone and server are closed.
 */
package com.iflytek.readassistant.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.iflytek.readassistant.FreshProcess;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.base.download.event.DownloadStatusChangedEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * After the start screen the app asks the server for its version; the update dialog
 * offers the newer one, whose package is downloaded (storage permission asked first) with
 * progress in a notification and handed to the installer.
 */
@RunWith(FreshProcess.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VersionCheckTest {
    private Phone phone;
    /**
     * Filled in arrival order by onEventMainThread. Tests check it with containsAll or isEmpty, so
     * repeated states do not matter.
     */
    private final List<String> statuses = new ArrayList<>();

    /** The download states the app posts (DownloadActionReceiver -> DOWNLOAD channel). */
    public void onEventMainThread(DownloadStatusChangedEvent event) {
        // String.valueOf turns a null status into the text "null" instead of throwing.
        statuses.add(String.valueOf(event.getStatus()));
    }

    @After
    public void close() {
        EventBusRegistry.unregisterIfRegistered(this, EventChannel.DOWNLOAD);
        phone.close();
        Phone.stopServer();
    }

    private void startWithUpdateOffered() throws Exception {
        Phone.startServer();
        phone = new Phone().launch().tap("btn_skip_userguide");
        // Subscribing before the 立即升级 tap means every state posted after the tap is recorded.
        EventBusRegistry.register(this, EventChannel.DOWNLOAD);
        phone.waitFor("立即升级");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList(
                "发现新版本", "1. 听书更流畅\n2. 修复已知问题", "立即升级", "忽略该版本")));
    }

    @Test
    public void newerVersionIsDownloadedWithProgressAndInstalled() throws Exception {
        startWithUpdateOffered();
        phone.tapText("立即升级");
        phone.answer(true);
        // Success and the outside intent may arrive in either order, so it waits for both. The
        // until result is not asserted, so the asserts below report whichever is missing.
        phone.until(() -> statuses.contains("success") && !phone.outside.isEmpty());
        assertTrue(statuses.toString(), statuses.containsAll(java.util.Arrays.asList("pending", "started", "running", "success")));
        assertEquals(1, phone.notifications().size());
        // The last intent sent outside the app is taken as the install request.
        Intent install = phone.outside.get(phone.outside.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Comparing bytes shows the handed-over file is exactly the stub server's package.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server-data/files/readassistant-9.0.0.apk").toPath()),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void deniedStoragePermissionDownloadsNothing() throws Exception {
        startWithUpdateOffered();
        phone.tapText("立即升级");
        // After a denial, no download state is posted and no intent leaves the app.
        phone.answer(false);
        assertEquals("未获取到存储访问权限", phone.lastToast());
        assertTrue(statuses.toString(), statuses.isEmpty());
        assertTrue(phone.outside.isEmpty());
    }
}
