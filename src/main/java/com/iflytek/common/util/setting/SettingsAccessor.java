package com.iflytek.common.util.setting;

import com.iflytek.common.lib.settings.Settings;

/**
 * 即 Settings：一个设置文件中的键值
 */
public interface SettingsAccessor extends Settings {
}
