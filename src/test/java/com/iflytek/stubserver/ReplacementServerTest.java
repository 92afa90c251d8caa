/*
 * Starts one replacement server for the whole class from the data under stubs/server-data and
 * points the app's requests at it through a system property. The test then calls the app's own
 * channel request and pumps Robolectric's main looper until its callback reports.
 */
package com.iflytek.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.lib.request.http.ServerRedirect;
import com.iflytek.readassistant.biz.channel.model.Channel;
import com.iflytek.readassistant.biz.channel.request.ChannelRequestHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's own channel list request, through the server setting, reaches the replacement server
 * (after the anonymous login it needs first) and comes back with the channels of its data files.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplacementServerTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ReplacementServer(new File("stubs/server-data"), null);
        server.start(0);
        // Set after start so that url() describes the running server. It must be in place before
        // the request below is made.
        System.setProperty(ServerRedirect.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping the server so that tests run later in the same JVM no longer
        // send requests to it.
        System.clearProperty(ServerRedirect.PROPERTY);
        server.stop();
    }

    @Test
    public void appChannelRequestIsAnsweredFromDataFiles() throws Exception {
        List<String> names = new ArrayList<>();
        // A one-slot array lets the anonymous callback record the error code, since the callback
        // can only capture effectively final locals.
        String[] error = new String[1];
        new ChannelRequestHelper().requestChannels(new Callback<List<Channel>>() {
            @Override
            public void onResult(List<Channel> channels, long requestId) {
                for (Channel channel : channels) {
                    names.add(channel.getChannelName());
                }
            }

            @Override
            public void onError(String code, String desc, long requestId) {
                error[0] = code;
            }
        });
        // Polls for at most 10 s. On a timeout both holders stay empty, so the error check passes
        // and the channel check fails against an empty list.
        long end = System.currentTimeMillis() + 10000;
        while (names.isEmpty() && error[0] == null && System.currentTimeMillis() < end) {
            // Idling runs whatever has been posted to the main looper. The short sleep leaves time
            // for the request's work in between.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked before the names, so a failed request reports its error code instead of an
        // empty-list mismatch.
        assertEquals(null, error[0]);
        assertEquals(List.of("推荐", "科技", "文化"), names);
        // The server's store must hold a uid, which shows that the anonymous login reached it.
        assertTrue(server.store().map("uids").length() > 0);
    }
}
