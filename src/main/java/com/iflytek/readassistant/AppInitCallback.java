/*
 * Runs after the asynchronous Umeng init: it starts the background service through initApp2,
 * refreshes the push controller and registers for push.
 */
package com.iflytek.readassistant;

import com.iflytek.readassistant.business.push.PushController;
import com.iflytek.readassistant.business.umeng.helper.UmengInitCallback;

/**
 * 异步初始化完成后获得回调，然后进行后面的初始化部分
 * 
 */
final class AppInitCallback implements UmengInitCallback {
	final ReadAssistantApp app;
	AppInitCallback(ReadAssistantApp appRef){
		this.app = appRef;
	}
	@Override
	public final void onInitFinished() {
		app.initApp2();
		PushController.getInstance().refresh();
        // 注册消息推送监听
        PushController.registerPush(app);
	}

}
