package com.iflytek.readassistant.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * 首页控制接口
 *
 */
public interface HomeController {

    /**
     * 初始化
     */
    void init(Bundle bundle);

    /**
     * 恢复
     */
    void onResume();

    /**
     * 按键抬起
     */
    boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * 收到新的Intent
     */
    void onNewIntent(Intent intent);

    /**
     * 暂停
     */
    void onPause();

    /**
     * 停止
     */
    void onStop();

}
