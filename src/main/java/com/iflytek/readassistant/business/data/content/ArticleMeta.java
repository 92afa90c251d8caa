/*
 * Lists four content source kinds, each holding a fixed string prefix returned by getPrefix, for
 * example "user_" for USER_EDIT.
 */
package com.iflytek.readassistant.business.data.content;

/**
 * 来源类型及其前缀
 */
public enum ArticleMeta {
    /* 用户编辑 */
    USER_EDIT("user_"),
    /* 地址解析 */
    URL_PARSE("url_"),
    /* server tts */
    SERVER_TTS("st_"),
    /* server audio */
    SERVER_AUDIO("sa_");

    private final String prefix;
    ArticleMeta(String prefix) {
        this.prefix = prefix;
    }

    public final String getPrefix() {
        return prefix;
    }
}
