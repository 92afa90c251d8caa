/*
 * Holds the single raw resource identifier, index 0 of type 05.
 */
package com.iflytek.readassistant;

public final class R$raw {
    public static final int notice=0x7f050000;
}
