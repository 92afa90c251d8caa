/*
 * Empty marker type with no state; BannerRequestTask holds an instance.
 */
package com.iflytek.readassistant.biz.banner;

final class RequestGuard {
}
