package com.iflytek.readassistant.business.userindex.manager;

/**
 * UID 占位类
 */
final class UidFetcher {
}
