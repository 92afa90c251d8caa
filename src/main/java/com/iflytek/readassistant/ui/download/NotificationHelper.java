/*
 * Builds Android notifications for downloads and returns them without posting them. One kind is a
 * plain notification with a title, text and tap intent that is cleared when tapped. The other is
 * an ongoing notification whose custom layout shows a title, icon and progress bar. Both wrap the
 * tap and delete intents as activity PendingIntents on the application context. A missing tap
 * intent is replaced by an empty Intent.
 */
package com.iflytek.readassistant.ui.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.notification.NotificationColorHelper;
import com.iflytek.readassistant.lazyreader.R;

import java.lang.reflect.Method;

public final class NotificationHelper {

    public static Notification createNotification(Context context, int icon,
                                                  Intent intent, Intent deleteIntent, String title, String contentText) {

        // A null or empty title is replaced by the application name string, so the plain
        // notification always has a title.
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.readassistant_app);
        }

        // A null tap intent becomes an empty Intent so that a PendingIntent can still be built for
        // it.
        if (intent == null) {
            intent = new Intent();
        }

        // The notification's when time is set to 0 rather than to the current time.
        Notification notification = new Notification(icon, contentText, 0);
        // Request code 0 with no flags means an existing PendingIntent for an equal Intent is
        // reused as it is.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context.getApplicationContext(), 0, intent, 0);
        try {
            // setLatestEventInfo is looked up and called by reflection. If that fails, the error
            // is logged and title, text and tap intent are set directly on the notification.
            Class<?> notificationClass = Class.forName("android.app.Notification");
            Method method = notificationClass.getDeclaredMethod(
                    "setLatestEventInfo", Context.class, CharSequence.class,
                    CharSequence.class, PendingIntent.class);
            method.invoke(notification, context, title, contentText,
                    pendingIntent);
            Logger.debug("NotificationHelper", "reflect");
        } catch (Exception e) {
            Logger.error("NotificationHelper", "setLatestEventInfo Exception = " + e);
            notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
            notification.extras.putCharSequence(Notification.EXTRA_TEXT, contentText);
            notification.contentIntent = pendingIntent;
        }

        // When deleteIntent is set, dismissing the notification launches it as an activity;
        // otherwise dismissal triggers nothing.
        if (deleteIntent != null) {
            notification.deleteIntent = PendingIntent.getActivity(
                    context.getApplicationContext(), 0, deleteIntent, 0);
        }

        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        return notification;
    }

    /**
     * Unlike createNotification, this method does not default the title, and its content is a
     * custom RemoteViews layout rather than the standard title and text.
     */
    public static Notification createProgressNotification(Context context, int icon, Intent intent,
                                                          Intent deleteIntent, String title,
                                                          String contentText, long doneSize, long fullSize) {
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.ra_view_download_notice_layout_down);
        contentView.setTextViewText(R.id.title, title);

        // The title colour comes from the shared colour helper; if that lookup throws, a white
        // text colour resource is used instead.
        try {
            contentView.setTextColor(R.id.title, NotificationColorHelper.peekInstance().getTitleColor());
        } catch (Exception e) {
            contentView.setTextColor(R.id.title, context.getResources().getColor(R.color.color_white_text));
        }

        contentView.setImageViewResource(R.id.appIcon, icon);
        // The percentage is computed in long before the int cast: doneSize 30 and fullSize 120
        // give 100*30/120 = 25, shown as "25%" with the bar at 25 of 100.
        if (fullSize > 0) {
            int percent = (int) (100 * doneSize / fullSize);
            contentView.setTextViewText(R.id.showProgress, percent + "%");
            contentView.setProgressBar(R.id.progress_bar, 100, percent, false);
        } else {
            // When the total size is unknown (0 or negative), an indeterminate bar is shown and
            // the percentage text is left unset.
            contentView.setProgressBar(R.id.progress_bar, 100, 0, true);
        }
        contentView.setTextColor(R.id.showProgress, NotificationColorHelper.peekInstance().getContentColor());

        Notification notification = new Notification(icon, contentText, 0);
        if (intent == null) {
            intent = new Intent();
        }
        notification.contentIntent = PendingIntent.getActivity(
                context.getApplicationContext(), 0, intent, 0);
        notification.contentView = contentView;

        if (deleteIntent != null) {
            notification.deleteIntent = PendingIntent.getActivity(
                    context.getApplicationContext(), 0, deleteIntent, 0);
        }

        // FLAG_ONGOING_EVENT keeps the user from clearing the notification; with no auto-cancel
        // flag, a tap leaves it in place.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        return notification;
    }
}
