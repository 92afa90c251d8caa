// Stand-in for the SwipeBackHelper library (not served by Maven Central): one activity's swipe
// settings.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The swipe-back settings of one activity and the layout that carries its content.
 */
public final class SwipeBackPage {
    final Activity activity;
    final SwipeBackLayout layout;

    SwipeBackPage(Activity activity) {
        // The window background is left as it is here, so nothing beneath shows during a swipe;
        // the library makes it transparent when the page is created.
        this.activity = activity;
        this.layout = new SwipeBackLayout(activity);
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        layout.enabled = enable;
        return this;
    }

    /**
     * @param edge width in pixels of the strip at the left edge where a swipe may start; 0 or
     *             less lets it start anywhere
     */
    public SwipeBackPage setSwipeEdge(int edge) {
        layout.edge = edge;
        return this;
    }

    void attach() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (layout.getParent() != null || decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(layout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
