/*
 * Declares no methods or constants, so implementing it adds no obligations.
 */
package com.iflytek.readassistant.business.protocol;

public interface SyncMarker {
}
