/*
 * Enum with exactly two constants, used as the payload when the app's visibility flips.
 */
package com.iflytek.readassistant.base.app.lifecycle;

/**
 * Posted on the app state channel when the app comes to the foreground or goes to the background.
 */
public enum AppStateEvent {
    foreground,
    background
}
