/*
 * Runnable posted by QqAuthHandler that starts the QQ login with scope "all". It reads the
 * handler's activity, so bind must have run first.
 */
package com.iflytek.drip.passport.sdk.sns.platform;

import com.iflytek.drip.passport.sdk.sns.api.QqApiHolder;

final class QqLoginTask implements Runnable {
    final QqAuthHandler handler;

    QqLoginTask(QqAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        QqApiHolder.getApi(this.handler.activity.getApplicationContext()).login(this.handler.activity, "all", this.handler.uiListener);
    }
}
