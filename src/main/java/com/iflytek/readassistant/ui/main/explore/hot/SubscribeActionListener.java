/*
 * Callback that SubscribeInfoView fires after its subscribe button toggles a subscription.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

public interface SubscribeActionListener {

    void onAction();

}
