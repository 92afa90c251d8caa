/*
 * Takes a list of permission names and a request code from intent extras, asks the system only for
 * those not yet granted, then reports a status for every listed permission as a
 * PermissionResultEvent on the main event bus before finishing. The resultNotified flag lets
 * onDestroy send the report if the activity ends before a result arrives, and keeps it from being
 * sent twice. A request code of 0, the default when the extra is absent, suppresses the event.
 */
package com.iflytek.readassistant.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.base.utils.os.VersionUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.permission.model.PermissionResult;
import com.iflytek.readassistant.business.permission.model.PermissionResultEvent;
import com.iflytek.readassistant.business.permission.model.PermissionStatus;
import com.iflytek.readassistant.business.permission.checker.PermissionChecker;

import java.util.ArrayList;

/**
 * 权限申请界面
 *
 */
public class RequestPermissionActivity extends Activity {
    /** 权限列表 */
    private ArrayList<String> permissions;
    /** 请求码 */
    private long requestCode;
    /** 是否已通知结果 */
    private volatile boolean resultNotified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("RequestPermissionActivity", "onCreate | threadId = " + Thread.currentThread().getId());

        // On systems without runtime permissions it finishes before reading the extras, so the
        // permission list stays unset.
        if (!VersionUtils.isRuntimePermissionSupported()) {
            finish();
            return;
        }

        boolean initSucc = false;
        Intent intent = getIntent();
        if (intent != null) {
            permissions = intent.getStringArrayListExtra("extra_permissions");
            requestCode = intent.getLongExtra("extra_permission_request_code", 0);
            // An absent intent or an empty list leaves initSucc false and closes the activity at
            // once.
            initSucc = !CollectionUtils.isEmpty(permissions);
        }

        if (!initSucc) {
            finish();
            return;
        }

        requestMissingPermissions();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.d("RequestPermissionActivity", "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        Logger.d("RequestPermissionActivity", "onResume");
        super.onResume();
    }

    /**
     * 申请缺失的权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestMissingPermissions() {
        // Empty names and pre-runtime systems count as granted. If nothing is missing, the result
        // is reported at once; otherwise the missing names go to the system dialog under the fixed
        // code 101.
        ArrayList<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            int checkResult = VersionUtils.isRuntimePermissionSupported() && !StringUtils.isEmpty(permission)
                    ? checkSelfPermission(permission) : PackageManager.PERMISSION_GRANTED;
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }

        if (CollectionUtils.isEmpty(missingPermissions)) {
            notifyResult();
            finish();
        } else {
            if (VersionUtils.isRuntimePermissionSupported()) {
                requestPermissions(missingPermissions.toArray(
                        new String[missingPermissions.size()]),
                        101);
            }
        }
    }

    /**
     * Only code 101, the one used by requestMissingPermissions, triggers the report and finish;
     * other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.d("RequestPermissionActivity", "onRequestPermissionsResult ");
        switch (requestCode) {
            case 101:
                notifyResult();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 通知结果
     */
    private void notifyResult() {
        // Statuses are read again through PermissionChecker for every permission in the original
        // list, not just the requested ones, so the event reflects the state after the dialog. For
        // example, with three listed and one missing, the event still carries three results.
        if(!CollectionUtils.isEmpty(permissions)) {
            // Set before the event is built, so onDestroy will not report again after finish.
            resultNotified = true;

            Logger.d("RequestPermissionActivity", "notifyResult");

            ArrayList<PermissionResult> permissionResults = new ArrayList<>();
            for (String permission : permissions) {
                PermissionStatus permissionStatus = PermissionChecker.check(this, permission);
                PermissionResult permissionResult = new PermissionResult();
                permissionResult.setAction(permission);
                permissionResult.setStatus(permissionStatus);
                permissionResults.add(permissionResult);
            }

            if (requestCode != 0) {
                PermissionResultEvent permissionResultEvent =
                        new PermissionResultEvent(requestCode, permissionResults);
                EventBusRegistry.getEventBus(EventChannel.MAIN_CHANNEL).post(permissionResultEvent);
            }
        }
    }


    @Override
    protected void onDestroy() {
        Logger.d("RequestPermissionActivity", "onDestroy | threadId = " + Thread.currentThread().getId());

        // Covers an exit before any report was sent; the statuses then show whatever is granted at
        // that moment.
        if (!resultNotified) {
            notifyResult();
        }

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d("RequestPermissionActivity", "onStop");
    }
}
