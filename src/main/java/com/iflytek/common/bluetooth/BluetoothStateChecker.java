/*
 * Subclass adding only a getInstance that returns a new BluetoothStateChecker on each call; every
 * query comes from BluetoothStateManager.
 */
package com.iflytek.common.bluetooth;

import android.content.Context;

/**
 * BluetoothStateManager 的另一个入口
 */
public final class BluetoothStateChecker extends BluetoothStateManager {

	private BluetoothStateChecker(Context context) {
		super(context);
	}

	public static BluetoothStateChecker getInstance(Context context) {
		return new BluetoothStateChecker(context);
	}
}
