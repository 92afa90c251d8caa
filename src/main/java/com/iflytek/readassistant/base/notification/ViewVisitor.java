/*
 * Callback run once for each view during a NotificationStyleHelper traversal.
 */
package com.iflytek.readassistant.base.notification;

import android.view.View;

interface ViewVisitor {

    void visit(View view);
}
