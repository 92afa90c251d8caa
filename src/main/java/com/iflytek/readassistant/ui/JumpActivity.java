/*
 * Sets no content of its own. It adds the app shortcut, starts Home with the flags below, and
 * finishes itself at once, so it does not stay in the back stack.
 */
package com.iflytek.readassistant.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.ui.common.ShortCutManager;
import com.iflytek.readassistant.ui.main.Home;

/**
 * 添加桌面快捷方式
 *
 */
public final class JumpActivity extends Activity {
    @Override
    public final void onCreate(final Bundle savedinstance) {
        super.onCreate(savedinstance);

        //添加程序快捷方式
        ShortCutManager.addAppShortCut(this);
        final Intent launchIntent = new Intent(this, Home.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_BROUGHT_TO_FRONT
        launchIntent.setFlags(272629760);
        startActivity(launchIntent);
        finish();
    }

    @Override
    public final void onDestroy() {
        // Only defers to the base class.
        super.onDestroy();
    }
}
