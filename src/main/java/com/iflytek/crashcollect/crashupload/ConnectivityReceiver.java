/*
 * Listens for Android connectivity-change broadcasts and passes each one to the owning
 * UploadScheduler, which checks the network again and may schedule an upload.
 */
package com.iflytek.crashcollect.crashupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.string.StringUtils;

class ConnectivityReceiver extends BroadcastReceiver {
	final UploadScheduler scheduler;

	ConnectivityReceiver(UploadScheduler uploadScheduler) {
		this.scheduler = uploadScheduler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logging.d("NoticeReceiver", "onReceive| intent.getAction = "
				+ intent.getAction());
		// Only CONNECTIVITY_ACTION reaches the scheduler. Any other action is logged and ignored.
		if (StringUtils.equals(
				ConnectivityManager.CONNECTIVITY_ACTION,
				intent.getAction())) {
			scheduler.onNetworkConnected();
		}
	}
}
