/*
 * Event that carries only the name of the activity whose playback control bar should be shown,
 * with a readable toString.
 */
package com.iflytek.readassistant.business.speech.bar.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 显示播放控制条事件
 *   
 * @Description: 显示播放控制条事件
 */
public final class ShowBroadcastBarEvent extends EventBaseParam {
	private String mActivityName;

	public ShowBroadcastBarEvent(String activityName) {
		// Both base-class arguments are null, so the activity name is the event's only payload.
		super(null, null);
		this.mActivityName = activityName;
	}

	/**
	 * 显示播放控制条的相关activity名称
	 * @return activity名称
	 */
	public String getActivityName() {
		return mActivityName;
	}

	@Override
	public String toString() {
		return "ShowBroadcastBarEvent{" + "mActivityName='" + mActivityName + '\'' + '}';
	}
}
