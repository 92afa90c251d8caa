/*
 * Wait condition that fetches a uid through anonymous login. The executor's callback is stored by
 * setCallback, and start passes this task to UidResponseHandler, which reads that field when the
 * login answers. If the callback is still null at that point, nothing is signalled.
 */
package com.iflytek.readassistant.business.helper;

import com.iflytek.anonylogin.AnonyLoginFactory;
import com.iflytek.common.base.conditioncommand.ConditionCallback;
import com.iflytek.conditioncommand.WaitCondition;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.common.request.RequestBuilder;

/**
 * 
 *         Description：获取uid请求
 */

final class UidRequestTask implements WaitCondition {

    ConditionCallback request;

    @Override
    public void setCallback(ConditionCallback request) {
        this.request = request;
    }

    @Override
    public void start() {
        // 获取不到uid，主动请求
        AnonyLoginFactory.create(ReadAssistantApp
                .getAppContext()).login("http://login.example/do.aspx",
                RequestBuilder.newInstance().buildRequest(), new UidResponseHandler(this));
    }
}
