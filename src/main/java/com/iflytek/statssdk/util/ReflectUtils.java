/*
 * Static helpers that never throw: a manifest lookup that compares a service's process with the
 * app's, reflective instantiation checked against an expected type, and an array emptiness test.
 */
package com.iflytek.statssdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ServiceInfo;

public final class ReflectUtils {

    /**
     * 服务在清单中声明的进程是否不同于应用进程；未声明时返回false
     */
    public static boolean isServiceInOtherProcess(Context context, Class<?> serviceClass) {
        try {
            // Throws when the service is not declared in the manifest; the catch below turns that
            // into false.
            ServiceInfo info = context.getPackageManager().getServiceInfo(new ComponentName(context, serviceClass), 0);
            // 应用未声明进程名时其进程名即包名
            String appProcess = context.getApplicationInfo().processName;
            return !StringUtil.isEqual(info.processName, appProcess == null ? context.getPackageName() : appProcess);
        } catch (Exception e) {
            LogUtil.debug("ReflectUtils", "isServiceInOtherProcess()", e);
            return false;
        }
    }

    /**
     * 按类名创建实例，类不存在、不是type的子类或无法实例化时返回null
     */
    public static <T> T newInstance(String className, Class<T> type) {
        try {
            Class<?> clazz = Class.forName(className);
            // The type is checked before instantiation, so a class of the wrong type is never
            // constructed. Class.newInstance needs an accessible no-argument constructor; without
            // one the catch returns null.
            if (type.isAssignableFrom(clazz)) {
                return type.cast(clazz.newInstance());
            }
        } catch (Exception e) {
            LogUtil.error("ReflectUtils", "newInstance() " + className + " error:" + e);
        }
        return null;
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
