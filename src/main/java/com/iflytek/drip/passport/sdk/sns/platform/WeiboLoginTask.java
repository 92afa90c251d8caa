/*
 * Runnable that starts Weibo SSO authorization; the handler's ssoHandler must already exist, so
 * bind must have run.
 */
package com.iflytek.drip.passport.sdk.sns.platform;

final class WeiboLoginTask implements Runnable {
    final WeiboAuthHandler handler;

    WeiboLoginTask(WeiboAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.handler.ssoHandler.authorize(this.handler.authListener);
    }
}
