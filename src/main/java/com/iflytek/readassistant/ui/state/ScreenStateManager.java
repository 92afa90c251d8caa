/*
 * Process-wide one-way flag: it starts covered, markSplashFinished clears it, and nothing in this
 * class sets it back.
 */
package com.iflytek.readassistant.ui.state;

/**
 * Whether the home screen is still covered by the splash or the user guide. The home pages stay
 * resumed under that overlay, so their toasts ask here before showing.
 */
public final class ScreenStateManager {

    /**
     * Eagerly created singleton, so every caller shares the one flag.
     */
    private static final ScreenStateManager INSTANCE = new ScreenStateManager();

    // 启动图或导读页结束前，首页处于被覆盖状态
    private volatile boolean covered = true;

    public static ScreenStateManager getInstance() {
        return INSTANCE;
    }

    private ScreenStateManager() {
    }

    /**
     * 启动图或导读页已关闭
     */
    public void markSplashFinished() {
        // The field is volatile, so a clear written on one thread is seen by readers on other
        // threads.
        covered = false;
    }

    public boolean isCovered() {
        return covered;
    }
}
