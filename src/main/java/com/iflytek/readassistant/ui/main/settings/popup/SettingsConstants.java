/*
 * Final holder class for settings constants that declares no members.
 */
package com.iflytek.readassistant.ui.main.settings.popup;

public final class SettingsConstants {
}
