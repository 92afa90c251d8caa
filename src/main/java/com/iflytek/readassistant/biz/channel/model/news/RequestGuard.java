/*
 * Empty marker object that a model passes to each UserNewsRequest it creates.
 */
package com.iflytek.readassistant.biz.channel.model.news;

final class RequestGuard {
}
