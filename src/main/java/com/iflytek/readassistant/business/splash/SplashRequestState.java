/*
 * Empty state object, created for each splash refresh and held by the request listener.
 */
package com.iflytek.readassistant.business.splash;

public final class SplashRequestState {
}
