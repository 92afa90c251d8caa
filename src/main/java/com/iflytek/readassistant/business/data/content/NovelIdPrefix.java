/*
 * Holds two fixed string prefixes, LOCAL and SERVER, read through getPrefix. The enum only stores
 * them and builds no ids.
 */
package com.iflytek.readassistant.business.data.content;

public enum NovelIdPrefix {
    /**
     * 本地小说前缀
     */
    LOCAL("local_"),

    /**
     * 服务端小说前缀
     */
    SERVER("server_");

    private final String prefix;

    NovelIdPrefix(String prefix) {
        this.prefix = prefix;
    }

    public final String getPrefix() {
        return this.prefix;
    }
}
