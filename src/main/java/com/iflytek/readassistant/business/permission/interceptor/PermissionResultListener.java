/*
 * Receives the PermissionResults of a finished request in one list.
 */
package com.iflytek.readassistant.business.permission.interceptor;

import com.iflytek.readassistant.business.permission.model.PermissionResult;

import java.util.List;

/**
 * 权限申请结果监听
 *
 */
public interface PermissionResultListener {

	void onResult(List<PermissionResult> results);

}
