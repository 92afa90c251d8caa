/*
 * Answers Bluetooth questions by fetching the adapter from BluetoothManager on every call, so
 * nothing is cached and each getInstance builds a new object. A missing service or adapter, or a
 * SecurityException from the platform, gives false.
 */
package com.iflytek.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

/**
 * 蓝牙开关与音频设备（A2DP / 耳机）连接状态；无蓝牙或无权限时视为未开启、未连接
 */
public class BluetoothStateManager {

	private final Context context;

	protected BluetoothStateManager(Context context) {
		// Keeps the application context so holding this object does not keep an Activity alive.
		this.context = context.getApplicationContext();
	}

	public static BluetoothStateManager getInstance(Context context) {
		return new BluetoothStateManager(context);
	}

	/**
	 * May return null on devices without Bluetooth; both callers test for it.
	 */
	private BluetoothAdapter adapter() {
		BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		return bm == null ? null : bm.getAdapter();
	}

	public boolean isEnabled() {
		try {
			BluetoothAdapter adapter = adapter();
			return adapter != null && adapter.isEnabled();
		} catch (SecurityException e) {
			return false;
		}
	}

	public boolean isConnected() {
		try {
			BluetoothAdapter adapter = adapter();
			// Connected means an A2DP or headset profile is in STATE_CONNECTED; no other profile
			// is checked.
			return adapter != null
					&& (adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
					|| adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED);
		} catch (SecurityException e) {
			return false;
		}
	}
}
