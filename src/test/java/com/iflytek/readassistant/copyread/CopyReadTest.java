package com.iflytek.readassistant.copyread;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.iflytek.readassistant.account.AppHost;
import com.iflytek.readassistant.lazyreader.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CopyReadTest {
    @BeforeClass
    public static void start() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stop() {
        AppHost.stopServer();
    }

    @Test
    public void copy() throws Exception {
        AppHost host = new AppHost().withServices().launch();
        host.tapText("跳过");
        host.run(5000);
        ClipboardManager clipboard = (ClipboardManager) host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "春天来了，小草从地下探出头来，柳树抽出新的枝条，燕子从南方飞回来了。人们走出家门，到公园里散步。"));
        host.run(2000);
        System.out.println("DIALOG " + host.top() + host.texts());
        host.tap(R.id.copy_read_dialog_play_btn);
        host.run(3000);
        System.out.println("PLAY " + host.top() + host.toasts() + host.texts());
        host.close();
    }
}
