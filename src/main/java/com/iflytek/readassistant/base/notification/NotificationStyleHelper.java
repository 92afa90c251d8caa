package com.iflytek.readassistant.base.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

/**
 * Helper class for detecting the theme and text size of the system notifications.
 */
public final class NotificationStyleHelper {

    /**
     * Stays -1 until a size is found. getTextSize returns -1 if neither lookup finds the sample
     * text.
     */
    static float textSize = -1;

    /**
     * -1 is 0xFFFFFFFF, opaque white, so if no title text is found the theme is judged dark.
     */
    static int titleColor = -1;
    private static boolean colorChecked = false;
    private static boolean darkTheme = false;

    /**
     * @param context Context to infer the theme from
     * @return Returns {@code true} if the Notification has a dark theme, so if it's a "holo dark"
     * or black theme, {@code false} otherwise
     */
    public static boolean isDarkTheme(Context context) {
        // The result is cached for the process after the first call.
        if (colorChecked) {
            return darkTheme;
        }
        Context c = context.getApplicationContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(c);
        builder.setContentTitle("DUMMY_TEXT");
        ViewGroup localView = (ViewGroup) contentView(c, builder.build()).apply(c, new FrameLayout(c));
        TextView titleView = (TextView) localView.findViewById(android.R.id.title);
        if (titleView == null) {
            // No title in this given notification style
            // We have to try dig up the TextView by traversing the views
            traverseViews(localView, new TextColorFinder());
        } else {
            titleColor = titleView.getCurrentTextColor();
        }
        // Alpha is forced opaque and the title color is compared with black by RGB distance. A
        // distance of 180 or more counts as dark, since light title text implies a dark
        // background. Example: white gives sqrt(3 * 255^2) ≈ 441.7, dark. 0x8A000000 becomes
        // black, distance 0, light.
        int c1 = titleColor | 0xff000000;
        int c2 = Color.BLACK | 0xff000000;
        int diff = (Color.red(c2) - Color.red(c1)) * (Color.red(c2) - Color.red(c1))
                + (Color.green(c2) - Color.green(c1)) * (Color.green(c2) - Color.green(c1))
                + (Color.blue(c2) - Color.blue(c1)) * (Color.blue(c2) - Color.blue(c1));
        boolean isDarkTheme = !(Math.sqrt(diff) < 180);
        colorChecked = true;
        darkTheme = isDarkTheme;
        return isDarkTheme;
    }

    /**
     * Returns the text size of the standard notification text.
     *
     * @param context Context used to inflate a sample notification
     * @return The size of the text drawn in the standard notifications (not the title but the body)
     */
    public static float getTextSize(Context context) {
        // Not cached: each call builds and inflates a sample notification.
        Context c = context.getApplicationContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(c);
        builder.setContentText("DUMMY_TEXT");
        ViewGroup localView = (ViewGroup) contentView(c, builder.build()).apply(c, new FrameLayout(c));
        TextView contentView = (TextView) localView.findViewById(android.R.id.content);
        if (contentView == null) {
            // No content in this given notification style
            // We have to try dig up the TextView by traversing the views
            traverseViews(localView, new TextSizeFinder());
        } else {
            textSize = contentView.getTextSize();
        }
        return textSize;
    }

    /**
     * The standard layout of a notification: since API 24 a notification holds none unless the app set
     * one, and its builder makes it.
     */
    private static RemoteViews contentView(Context context, Notification notification) {
        return Build.VERSION.SDK_INT >= 24
                ? Notification.Builder.recoverBuilder(context, notification).createContentView()
                : notification.contentView;
    }

    /**
     * Visits root first, then its children depth-first. A null root or visitor does nothing.
     */
    private static void traverseViews(View root, ViewVisitor visitor) {
        if (root == null || visitor == null) {
            return;
        }
        visitor.visit(root);
        if (root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) root;
            int l = vg.getChildCount();
            for (int i = 0; i < l; i++) {
                traverseViews(vg.getChildAt(i), visitor);
            }
        }
    }

}
