package com.iflytek.readassistant.business.update;

import com.iflytek.readassistant.business.update.model.VersionInfo;

/**
 * 更新回调接口
 * 
 */
interface UpdateListener {
	// 返回版本信息
	void onVersionInfo(VersionInfo versionInfo);

	// 更新错误
	void onUpdateError(String errType);

}
