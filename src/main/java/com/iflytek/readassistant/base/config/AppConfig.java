/*
 * Compile-time constant flags; because they are static final literals, callers inline their values
 * and guarded branches are fixed at build time.
 */
package com.iflytek.readassistant.base.config;

/**
 * Build switches of the app.
 */
public final class AppConfig {

    /** debug build: debug logs, stats debug mode, passport debug */
    public static final boolean DEBUG = false;

    /** copy the night skin from the assets on every apply, even when the cached one is current */
    public static final boolean forceCopySkin = false;

    private AppConfig() {
    }
}
