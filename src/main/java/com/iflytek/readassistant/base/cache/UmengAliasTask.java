package com.iflytek.readassistant.base.cache;

/**
 * Holds the callback that created it; the constructor only stores it.
 */
final class UmengAliasTask {
    final UidResultCallback callback;

    UmengAliasTask(UidResultCallback callback) {
        this.callback = callback;
    }

}
