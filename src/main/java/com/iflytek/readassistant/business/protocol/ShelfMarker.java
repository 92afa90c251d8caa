/*
 * Declares an empty interface; it has no methods and no behavior.
 */
package com.iflytek.readassistant.business.protocol;

public abstract interface ShelfMarker {}
