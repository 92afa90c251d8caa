/*
 * Reports each tap on a subscribe button in the management list as an analytics event and changes
 * no subscription state itself. SubscribeInfoAdapter creates a new instance each time it binds a
 * row.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeActionListener;

/**
 * <p> 订阅按钮点击监听</p>
 * 上报订阅按钮的点击事件
 */

/*package*/ final class SubscribeButtonListener implements SubscribeActionListener {
	final SubscribeInfoAdapter adapter;
	SubscribeButtonListener(SubscribeInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAction() {
		// 上报用户点击事件
		DefaultUmengEventHelper.recordEvent("subscribeManager_subscribe_action_click");
	}
}
