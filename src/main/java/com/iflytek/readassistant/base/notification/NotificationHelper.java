/*
 * Posts and cancels system notifications for callers that name them by a type string plus a long
 * id. Each pair is mapped to an int notification id held in notificationIds, so a later cancel
 * reaches the same id as the post. The class also reads the platform's default title and content
 * text colors. It builds a sample notification, inflates its content view and finds the TextViews
 * that show the sample strings. The colors are measured on the first getter call and cached after
 * that.
 */
package com.iflytek.readassistant.base.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat.Builder;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;

import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通知栏消息帮助类
 */

public class NotificationHelper {
    private static final String TAG = NotificationHelper.class.getSimpleName();
    private Context context;
    /**
     * The first Context passed to getInstance is the one kept, and later calls return this
     * instance whatever they pass.
     */
    private static NotificationHelper instance;
    private Random random;
    private NotificationManager notificationManager;
    /**
     * Maps the key type + id to the int id handed to NotificationManager; getNotificationId keeps
     * the values distinct.
     */
    private ConcurrentHashMap<String, Integer> notificationIds;
    private int titleColor;
    private int contentColor;
    /**
     * Set after the first measurement attempt, so measureColors runs at most once even when it
     * failed and left both colors at 0.
     */
    private boolean colorsMeasured;

    private final String testTitle = "TEST_TITLE";
    private final String testContent = "TEST_CONTENT";
    public final int placeholderId = 0;

    private NotificationHelper(Context context) {
        this.context = context;
        random = new Random();
        notificationIds = new ConcurrentHashMap<String, Integer>();
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }

        return instance;
    }

    public static NotificationHelper peekInstance() {
        return instance;
    }

    /**
     * Returns the id already stored for the key, or assigns a new one. The new id starts as the
     * long id cast to int, which keeps only its low 32 bits: 4294967301 becomes 5. It is replaced
     * by random ints while another key already holds that value. For example, "a" with 5 and then
     * "b" with 5 both start from 5, so "b" gets a random id.
     */
    private int getNotificationId(String type, long id) {
        String tag = type + id;
        Integer notificationId = notificationIds.get(tag);
        if (notificationId == null) {
            // start from the id, pick random values while it is already taken
            notificationId = (int) id;
            while (notificationIds.containsValue(notificationId)) {
                notificationId = random.nextInt();
            }
            notificationIds.put(tag, notificationId);
        }
        return notificationId;
    }

    public final void postNotification(String type, long id, Notification notification) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "postNotification");
        }
        int notificationId = getNotificationId(type, id);
        notificationManager.notify(notificationId, notification);
    }

    public final void cancelNotification(String type, long id) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "cancelNotification id = " + id);
        }
        String tag = type + id;
        // Goes through getNotificationId, so a pair never posted gets an id assigned here and
        // removed at once; the cancel still goes to NotificationManager with that id.
        int notificationId = getNotificationId(type, id);
        notificationIds.remove(tag);
        notificationManager.cancel(notificationId);

    }

    public final void cancelAllNotifications() {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "cancelAllNotifications");
        }
        // Cancels each id recorded in the map, then empties it; notifications posted by other code
        // under ids not in the map stay visible.
        if (notificationIds != null && notificationIds.size() > 0) {
            Iterator<String> iterator = notificationIds.keySet().iterator();
            while (iterator.hasNext()) {
                int id = (int) notificationIds.get(iterator.next());
                notificationManager.cancel(id);
            }
        }
        notificationIds.clear();
    }

    public final int getTitleColor() {
        if (!colorsMeasured) {
            measureColors();
            colorsMeasured = true;
        }
        return titleColor;
    }

    public final int getContentColor() {
        if (!colorsMeasured) {
            measureColors();
            colorsMeasured = true;
        }
        return contentColor;
    }

    /**
     * Builds a notification with the sample title and text, inflates its contentView into a
     * throwaway LinearLayout and scans it. Any exception, including from a null contentView, is
     * logged and leaves the colors as they were.
     */
    private void measureColors() {
    	try {
    		Builder builder  = new Builder(context);
    		builder.setContentIntent(null)
            .setContentTitle(testTitle)
            .setContentText(testContent);
    		Notification notification = builder.build();
    		LinearLayout linearLayout = new LinearLayout(context);
    		ViewGroup viewGroup = (android.view.ViewGroup) notification.contentView.apply(context, linearLayout);
    		collectColors(viewGroup);
    	}catch (Exception e) {
			Logger.warn(TAG, "", e);
		}
         
    }

    /**
     * Depth-first walk that records the default color of the TextView whose text equals the sample
     * title or the sample content, descending into nested groups.
     */
    private void collectColors(ViewGroup viewGroup) {
        for (int i = 0, childCount = viewGroup.getChildCount(); i < childCount; i++) {
            if (viewGroup.getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) viewGroup.getChildAt(i);
                String text = textView.getText().toString();

                if (testTitle.equals(text)) {
                    titleColor = textView.getTextColors().getDefaultColor();
                } else if (testContent.equals(text)) {
                    contentColor = textView.getTextColors().getDefaultColor();
                }

            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                collectColors((ViewGroup) viewGroup.getChildAt(i));
            }
        }
    }
}
