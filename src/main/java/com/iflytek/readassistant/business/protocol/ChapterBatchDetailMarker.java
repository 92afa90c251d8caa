/*
 * An empty interface with no members, so implementing it adds nothing.
 */
package com.iflytek.readassistant.business.protocol;

public abstract interface ChapterBatchDetailMarker
{
}
