/*
 * An eagerly created singleton whose init hands the context to AppEnvironment.init; call it before
 * library code uses AppEnvironment.getContext, which throws otherwise.
 */
package com.iflytek.module.core;

import android.content.Context;

import com.iflytek.library.core.util.env.AppEnvironment;

/**
 * 模块初始化入口：把应用 Context 交给公共库
 */
public final class ModuleManager {

	private static final ModuleManager INSTANCE = new ModuleManager();

	private ModuleManager() {
	}

	public static ModuleManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		AppEnvironment.init(context);
	}
}
