/*
 * Receives the SubscribeInfo of each change that SubscribeChangeRegistry fans out.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import com.iflytek.readassistant.business.subscribe.SubscribeInfo;

public interface SubscribeChangeListener {

    public void onSubscribeChanged(SubscribeInfo subscribeInfo);

}
