/*
 * Declares an empty interface that carries no methods or constants.
 */
package com.iflytek.readassistant.business.protocol;

public interface ContentBlockGroupMarker {
}
