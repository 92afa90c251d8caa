/*
 * Declares an empty interface that carries no methods, only a type.
 */
package com.iflytek.readassistant.business.protocol;

public interface RequestMarker {
}
