package com.iflytek.readassistant.ui.offline.install;

/**
 * 空的占位类，由解压相关任务持有
 */
final class InstallCallback {
}
