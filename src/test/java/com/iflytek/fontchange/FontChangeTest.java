/*
 * Checks that a font scale set through FontChangeManager reaches only the views marked with
 * enableFontChange, in an activity that an enabled ActivityFontEventHandlerImpl is attached to.
 * setUp resets the shared manager's scale, builds the activity and attaches the handler. It then
 * inflates two 20 px TextViews, one marked and one not, puts them in the content view, and reports
 * onViewCreated and the resumed state in that order. Each test changes the scale and reads the
 * text sizes, along with the reported and failed fields that the shared callback writes.
 */
package com.iflytek.fontchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;
import android.widget.TextView;

import com.iflytek.fontchange.activity.ActivityFontEventHandlerImpl;
import com.iflytek.fontchange.activity.FontChangeManager;
import com.iflytek.skin_loader_lib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontChangeTest {
    private Activity activity;
    private ActivityFontEventHandler handler;
    private TextView scaled;
    private TextView fixed;
    private float reported;
    /**
     * Only onFontScaleFailed sets this, and nothing resets it; JUnit builds a new instance for
     * each test, so it starts false in each.
     */
    private boolean failed;

    private final FontChangeCallback callback = new FontChangeCallback() {
        @Override
        public void onFontScaleChanged(float scale) {
            reported = scale;
        }

        @Override
        public void onFontScaleFailed() {
            failed = true;
        }
    };

    /**
     * Goes through the factory set on the activity's layout inflater, so that factory sees the
     * enableFontChange attribute; when it yields null, a plain TextView is built from the same
     * attributes. The 20px size is the base size both tests compare against.
     */
    private TextView inflate(boolean enableFontChange) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.enableFontChange, String.valueOf(enableFontChange))
                .addAttribute(android.R.attr.textSize, "20px")
                .build();
        android.view.LayoutInflater.Factory factory = activity.getLayoutInflater().getFactory();
        TextView view = (TextView) factory.onCreateView("TextView", activity, attrs);
        return view != null ? view : new TextView(activity, attrs);
    }

    @Before
    public void setUp() {
        // The manager is reached through getInstance and so is shared by every test; its scale is
        // put back to 1.0 before the activity exists so a previous test's scale does not carry
        // over.
        FontChangeManager.getInstance().changeFontScale(1.0F, callback);
        activity = Robolectric.buildActivity(Activity.class).create().get();
        handler = new ActivityFontEventHandlerImpl().setEnabled(true);
        handler.attach(activity);
        android.widget.LinearLayout content = new android.widget.LinearLayout(activity);
        scaled = inflate(true);
        fixed = inflate(false);
        content.addView(scaled);
        content.addView(fixed);
        activity.setContentView(content);
        // The views are already in the content view when onViewCreated and setResumed(true) are
        // reported, the order the tests rely on.
        handler.onViewCreated();
        handler.setResumed(true);
    }

    @After
    public void tearDown() {
        handler.detach();
    }

    @Test
    public void fontScaleReachesMarkedViewsOfRegisteredActivity() {
        FontChangeManager.getInstance().changeFontScale(1.5F, callback);
        assertEquals(1.5F, reported, 0);
        // 20 px × 1.5 = 30 for the marked view; the unmarked one keeps its 20 px.
        assertEquals(30F, scaled.getTextSize(), 0.01);
        assertEquals(20F, fixed.getTextSize(), 0.01);
        // Scales apply to the size from the layout, so they never compound.
        FontChangeManager.getInstance().changeFontScale(1.3125F, callback);
        // 20 × 1.3125 = 26.25, where applying the scale to the current 30 would have given 39.375.
        assertEquals(26.25F, scaled.getTextSize(), 0.01);
    }

    @Test
    public void pausedActivityCatchesUpOnResumeAndBadScaleFails() {
        // While paused, a change leaves the views at 20 px; resuming applies the pending 1.5 and
        // brings the marked view to 30.
        handler.setResumed(false);
        FontChangeManager.getInstance().changeFontScale(1.5F, callback);
        assertEquals(20F, scaled.getTextSize(), 0.01);
        handler.setResumed(true);
        assertEquals(30F, scaled.getTextSize(), 0.01);

        // A zero scale ends in onFontScaleFailed and leaves the size that the last good scale
        // gave.
        FontChangeManager.getInstance().changeFontScale(0F, callback);
        assertTrue(failed);
        assertEquals(30F, scaled.getTextSize(), 0.01);
    }
}
