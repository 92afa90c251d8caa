/*
 * Starts the deferred load of its owning CacheDbHelper when the database upgrade controller
 * reports that the upgrade has finished.
 */
package com.iflytek.readassistant.business.data.cache;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeListener;

final class UpgradeFinishListener implements UpgradeListener {
	final CacheDbHelper owner;
	UpgradeFinishListener(CacheDbHelper owner) {
		this.owner = owner;
	}
	@Override
	public void onUpgradeFinished() {
		Logger.debug("CacheDbHelper", "onFinish()| upgrade finish, init cache");
		owner.initCacheList();
	}
}
