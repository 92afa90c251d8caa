/*
 * Finds the text colours the system uses in notifications. The constructor first takes the
 * textColor of the platform notification text styles as defaults. It then builds a sample
 * notification with marker title and content strings, inflates its content view, and walks the
 * view tree for the text views showing those markers. Their actual colours overwrite the defaults.
 * The one instance is made through peekInstance from the application context, and the colours are
 * only set while it is being built.
 */
package com.iflytek.readassistant.base.notification;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;

/**
 * Title and content text colours of the system's notifications, read once from a sample
 * notification so custom notification layouts match the system theme.
 */
public final class NotificationColorHelper {
    /**
     * Marker texts that findColors matches exactly; a text view is recognised as title or content
     * only by showing one of these strings.
     */
    private static final String TITLE = "SAMPLE_TITLE";
    private static final String CONTENT = "SAMPLE_CONTENT";

    private static volatile NotificationColorHelper instance;

    private int titleColor;
    private int contentColor;

    private NotificationColorHelper(Context context) {
        // Style defaults come first, so the getters still return a colour if the sample
        // notification cannot be built or searched.
        titleColor = styleColor(context, android.R.style.TextAppearance_Material_Notification_Title);
        contentColor = styleColor(context, android.R.style.TextAppearance_Material_Notification);
        try {
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(TITLE).setContentText(CONTENT);
            // createContentView exists from Android N (API 24); on older releases the view comes
            // from the built notification's contentView field.
            RemoteViews remoteViews = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? builder.createContentView() : builder.build().contentView;
            if (remoteViews != null) {
                // Applying the RemoteViews into a throwaway FrameLayout inflates them into real
                // views that can be searched.
                findColors(remoteViews.apply(context, new FrameLayout(context)));
            }
        } catch (Exception e) {
            // Any failure is only logged, leaving whichever colours were already found.
            Logger.error("NotificationColorHelper", "read sample notification failed", e);
        }
    }

    /**
     * The helper, made on first use from the application context.
     */
    public static NotificationColorHelper peekInstance() {
        if (instance == null) {
            synchronized (NotificationColorHelper.class) {
                if (instance == null) {
                    instance = new NotificationColorHelper(ReadAssistantApp.getAppContext());
                }
            }
        }
        return instance;
    }

    public final int getTitleColor() {
        return titleColor;
    }

    public final int getContentColor() {
        return contentColor;
    }

    private static int styleColor(Context context, int style) {
        TypedArray array = context.obtainStyledAttributes(style, new int[] {android.R.attr.textColor});
        try {
            // Opaque black is the fallback when the style has no textColor.
            return array.getColor(0, 0xff000000);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the colour throws.
            array.recycle();
        }
    }

    private void findColors(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // String.valueOf turns a null text into "null", so the comparisons below never see
            // null.
            String text = String.valueOf(textView.getText());
            if (TITLE.equals(text)) {
                titleColor = textView.getCurrentTextColor();
            } else if (CONTENT.equals(text)) {
                contentColor = textView.getCurrentTextColor();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Recurses into every child, so marker views nested at any depth are found.
                findColors(group.getChildAt(i));
            }
        }
    }
}
