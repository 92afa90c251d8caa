/*
 * Base for services that promote themselves to the foreground by calling startForeground
 * reflectively. A failed lookup or call is only logged and never aborts the subclass's onCreate.
 * Subclasses supply a log tag and call startForegroundCompat with their own class.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.app.Notification;
import android.app.Service;

import com.iflytek.common.core.util.Logger;

import java.lang.reflect.Method;

/**
 * Service as foreground
 * 可以设置当前Service为前台服务的Service
 */
abstract class ForegroundCompatService extends Service {
    private static final Class<?>[] START_FOREGROUND_PARAM_TYPES = new Class[]{
            int.class, Notification.class
    };
    private static final Class<?>[] STOP_FOREGROUND_PARAM_TYPES = new Class[]{
            boolean.class
    };

    private Method startForegroundMethod;
    private Object[] foregroundArgs = new Object[2];
    private Object[] stopForegroundArgs = new Object[1];

    abstract protected String getLogTag();

    protected final void startForegroundCompat(Class classType){
        // Look up startForeground reflectively
        try {
            // getMethod sees public methods, inherited ones included, so the lookup finds
            // Service.startForeground(int, Notification).
            startForegroundMethod = classType.getMethod("startForeground",
                    START_FOREGROUND_PARAM_TYPES);
        } catch (Exception e) {
            Logger.logException(getLogTag(), "", e.fillInStackTrace());
            startForegroundMethod = null;
        }

        Notification notificationCompat = new Notification();
        if (startForegroundMethod != null) {
            // Every subclass uses the same notification id 999999 and a new empty Notification.
            foregroundArgs[0] = Integer.valueOf(999999);
            foregroundArgs[1] = notificationCompat;
            try {
                startForegroundMethod.invoke(this, foregroundArgs);
            } catch (Exception e) {
                Logger.logException(getLogTag(), "", e.fillInStackTrace());
            }
        }
    }
}
