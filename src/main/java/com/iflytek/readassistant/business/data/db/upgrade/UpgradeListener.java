package com.iflytek.readassistant.business.data.db.upgrade;

/**
 * 升级监听器
 */
public interface UpgradeListener {

	/**
	 * 升级完成
	 */
	public void onUpgradeFinished();

}
