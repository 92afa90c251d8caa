/*
 * Holds the single MainHandler; class initialization creates it on first use.
 */
package com.iflytek.readassistant.base.cache;

final class MainHandlerHolder {
    static MainHandler instance = new MainHandler();
}
