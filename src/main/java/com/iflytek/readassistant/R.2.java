/*
 * Declares an empty final class R with no fields or methods.
 */
package com.iflytek.readassistant;

public final class R {}
