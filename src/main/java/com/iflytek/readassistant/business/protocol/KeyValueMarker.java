/*
 * Empty marker interface with no members.
 */
package com.iflytek.readassistant.business.protocol;

public interface KeyValueMarker {
}
