/*
 * Runs one permission request. start checks every permission and records a PermissionResult for
 * each in a map keyed by name. It then reports at once if all are granted, or opens
 * RequestPermissionActivity for the rest. In that case the outcome returns as a
 * PermissionResultEvent matched by request code, is merged into the map, and is reported.
 * handleResult always unregisters afterwards, so each instance serves one request.
 */
package com.iflytek.readassistant.business.permission;

import android.content.Context;
import android.content.Intent;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.base.utils.os.VersionUtils;
import com.iflytek.readassistant.business.permission.checker.PermissionChecker;
import com.iflytek.readassistant.business.permission.interceptor.AbstractPermissionInterceptor;
import com.iflytek.readassistant.business.permission.interceptor.PermissionResultListener;
import com.iflytek.readassistant.business.permission.model.PermissionResult;
import com.iflytek.readassistant.business.permission.model.PermissionResultEvent;
import com.iflytek.readassistant.business.permission.model.PermissionStatus;
import com.iflytek.readassistant.ui.RequestPermissionActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基础权限请求
 *
 */
public final class BasePermissionInterceptor extends AbstractPermissionInterceptor {

	private final String tag = "BasePermissionInterceptor";

	private Context context;

	private List<String> permissions;

	/**
	 * Milliseconds at launch, used as the request code; stays 0 until a request is started.
	 */
	private long requestTime;

	private PermissionResultListener listener;

	/**
	 * Keyed by permission name, so a permission listed twice keeps one entry; its values come back
	 * in no set order.
	 */
	private ConcurrentHashMap<String, PermissionResult> requests;

	public BasePermissionInterceptor(Context context, List<String> permissions
			, PermissionResultListener listener) {
		this.context = context;
		this.permissions = permissions;
		this.listener = listener;
		requests = new ConcurrentHashMap<>();
	}

	@Override
	public final void start() {
		Logger.debug(tag, "start");

		// Returns without calling the listener, so a null context or an empty list yields no
		// result at all.
		if (context == null || CollectionUtils.isEmpty(permissions)) {
			Logger.debug(tag, "start | context or permissions is null");
			return;
		}

		ArrayList<String> deniedList = new ArrayList<>();

		for (String permission : permissions) {
			PermissionStatus status = PermissionChecker.check(context, permission);

			PermissionResult result = new PermissionResult();
			result.setAction(permission);
			result.setStatus(status);
			requests.put(permission, result);

			Logger.debug(tag, "start | permission = " + permission
					+ ", status = " + status);

			if (status != PermissionStatus.granted) {
				deniedList.add(permission);
			}
		}

		if (!CollectionUtils.isEmpty(deniedList)) {
			Logger.debug(tag, "start | deniedList is not empty, start request permissions");

			startRequestPermission(context, deniedList);
		} else {
			// Every status is granted, so the result is reported immediately without opening any
			// screen.
			handleResult();
		}
	}

	public final void onEventMainThread(PermissionResultEvent event) {
		Logger.debug(tag, "onEventMainThread");
		// Events are matched by request code, so a result meant for another interceptor's request
		// is ignored here.
		if (!isEventValid(event)) {
			Logger.debug(tag, "onEventMainThread | event is invalid-->return");
			return;
		}

		List<PermissionResult> list = event.getResults();
		// An empty result list still ends the request, reporting the statuses recorded by start.
		if (CollectionUtils.isEmpty(list)) {
			Logger.debug(tag, "isEventValid | event's permissions or grantResults is null");
			handleResult();
			return;
		}

		// Only permissions this instance asked about are updated; unknown actions in the event are
		// ignored.
		for (PermissionResult result : list) {
			String action = result.getAction();
			PermissionResult permissionResult = requests.get(action);
			if (permissionResult != null) {
				permissionResult.setStatus(result.getStatus());
			}
		}

		handleResult();
	}

	/**
	 * 判断事件是否合法,或者说是不是自己想要要的事件
	 */
	private boolean isEventValid(PermissionResultEvent event) {
		if (event == null) {
			return false;
		}
		if (requestTime != event.getRequestCode()) {
			Logger.debug(tag, "isEventValid | it's not my request");
			return false;
		}
		return true;
	}

	private void handleResult() {
		Logger.debug(tag, "handleResult");
		if (listener != null) {
			List<PermissionResult> results = new ArrayList<>(requests.values());
			listener.onResult(results);
		}
		destroy();
	}

	private void startRequestPermission(Context context, List<String> permissions) {
		Logger.debug(tag, "startRequestPermission");
		if (CollectionUtils.isEmpty(permissions)) {
			return;
		}

		// Registration comes before the activity is launched so that the result event can be
		// received.
		register();

		requestTime = System.currentTimeMillis();

		requestPermissions(context, permissions, requestTime);
	}

	/**
	 * 申请某组权限
	 */
	private void requestPermissions(Context context, List<String> permissions, long requestCode) {
		// Below Android M nothing is launched; start never gets here then, because
		// PermissionChecker reports everything as granted there.
		if (context == null || CollectionUtils.isEmpty(permissions) || !VersionUtils.isMarshmallowOrAbove()) {
			return;
		}

		try {
			Intent intent = new Intent(context, RequestPermissionActivity.class);
			intent.putStringArrayListExtra("extra_permissions",
					(ArrayList<String>) permissions);
			intent.putExtra("extra_permission_request_code", requestCode);

			// NEW_TASK lets the activity start from a non-Activity context such as the application
			// context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

			context.startActivity(intent);
		} catch (Exception e) {
			Logger.error("AndroidUtil", "startScheduleEdit | error ", e);
		}
	}

}
