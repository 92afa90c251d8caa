/*
 * Trampoline activity that hands its launching intent, action and extras included, to
 * MainProcessService and finishes at once.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.common.core.util.Logger;

/**
 * 中介Activity：将启动它的Intent转交给MainProcessService后立即finish。
 */
public class MutiProcessActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("MutiProcessActivity", "onCreate");
		//将Intent转交给MainProcessService。
		Intent intent = getIntent();
		// setClass replaces the target component while keeping the action and extras that the
		// handler reads.
		intent.setClass(this, MainProcessService.class);
		startService(intent);
		//结束当前Activity。
		finish();
	}

}
