/*
 * Takes external URL intents without showing a screen. It passes the intent's URI to the protocol
 * handler factory, or goes to Home when relaunched from recents, and finishes in every case.
 */
package com.iflytek.readassistant.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.protocol2.ProtocolHandlerFactory;
import com.iflytek.readassistant.ui.main.Home;

/**
 * 处理外部传入的url协议
 */
public final class ProtocolHandleActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing intent ends the activity with nothing handled.
        if (intent == null) {
            finish();
            return;
        }
        // 从最近任务列表启动
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            // 跳转主页
            startActivity(new Intent(this, Home.class));
            finish();
            return;
        } else {
            // 其它第三方打开的url协议
            final Uri data = getIntent().getData();
            // A relaunch from recents delivers the old intent again, so that case goes Home
            // instead of handling its URI a second time. Here a null URI is only logged.
            Logger.d("ProtocolHandleActivity", "onCreate() uri = "
                    + data);
            if (data != null) {
                // 处理url协议
                ProtocolHandlerFactory.handleUrl(data.toString());
            }
        }
        finish();
    }
}
