/*
 * Empty type with no data. CurrentActivityRequestHelper stores one but sends a UserBehaviorRequest
 * body instead.
 */
package com.iflytek.readassistant.business.activity;

public final class CurrentActivityRequest {
}
