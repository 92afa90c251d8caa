package com.iflytek.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinChangeListener;
import com.iflytek.skin.manager.SkinInflater;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.core.SkinManager;
import com.iflytek.skin.manager.core.ViewRefresher;
import com.iflytek.skin.manager.model.SkinAttr;
import com.iflytek.skin_loader_lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkinManagerTest {
    private static final int OTHER = 0x12345678;
    private Application app;
    private Activity activity;
    private com.iflytek.skin.manager.SkinManager page;
    private String changedTo;
    private boolean loading;
    private View created;

    private final SkinChangeListener listener = new SkinChangeListener() {
        @Override
        public void onSkinLoading() {
            loading = true;
        }

        @Override
        public void onSkinChanged(String skinName) {
            changedTo = skinName;
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // As AppLoader does: init, then attributes registered by name.
        SkinManager.getInstance().init(app);
        SkinManager.getInstance().registerAttr("stateTextColor", new SkinAttrApplier() {
            @Override
            public void applyAttr(View view, SkinAttr attr, SkinResources resources) {
                ((TextView) view).setHighlightColor(resources.getColor(attr.refId, attr.refName));
            }
        });
        // As BaseActivity does in onCreate, before any layout is inflated.
        activity = Robolectric.buildActivity(Activity.class).create().get();
        page = new ViewRefresher().withDefaultSkin().withSkinEnabled(true).withViewInflater().build();
        page.applyTo(activity);
        page.setViewInflater(new SkinInflater() {
            @Override
            public void onViewCreated(View view, Context context, AttributeSet attrs) {
                created = view;
            }
        });
    }

    private TextView inflate(boolean enabled) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.enable, String.valueOf(enabled))
                .addAttribute(android.R.attr.textColor, "@color/ra_color_main")
                .addAttribute(R.attr.stateTextColor, "@color/color_night_shadow")
                .build();
        TextView view = (TextView) activity.getLayoutInflater().getFactory()
                .onCreateView("TextView", activity, attrs);
        activity.setContentView(view);
        view.setTextColor(OTHER);
        view.setHighlightColor(OTHER);
        return view;
    }

    private int color(int id) {
        return app.getResources().getColor(id);
    }

    @Test
    public void inflatedAttributesAreAppliedAndFollowALoadedSkin() throws Exception {
        TextView view = inflate(true);
        page.applySkin(); // first onResume
        assertEquals(color(R.color.ra_color_main), view.getCurrentTextColor());
        assertEquals(color(R.color.color_night_shadow), view.getHighlightColor());

        // A skin package loads in the background; on success every page is refreshed.
        view.setTextColor(OTHER);
        String skinPath = new File("target/app-resources.apk").getAbsolutePath();
        SkinManager.getInstance().loadSkin(skinPath, listener);
        for (int i = 0; i < 500 && changedTo == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(skinPath, changedTo);
        SkinResources resources = SkinManager.getInstance().getResources();
        assertFalse(resources.isDefaultSkin());
        assertEquals(skinPath, resources.getSkinName());
        assertEquals(color(R.color.ra_color_main), view.getCurrentTextColor());
    }

    @Test
    public void pageWithoutFocusRefreshesWhenFocusReturns() {
        TextView view = inflate(true);
        page.setEnabled(false);
        SkinManager.getInstance().restoreDefaultSkin("default", listener); // back to the default skin
        assertEquals("default", changedTo);
        assertEquals(OTHER, view.getCurrentTextColor());
        page.setEnabled(true);
        assertEquals(color(R.color.ra_color_main), view.getCurrentTextColor());

        // A destroyed page hears no more changes.
        page.restoreDefault();
        view.setTextColor(OTHER);
        SkinManager.getInstance().restoreDefaultSkin("default", listener);
        assertEquals(OTHER, view.getCurrentTextColor());
    }

    @Test
    public void viewsWithoutEnableAndMissingSkinsChangeNothing() throws Exception {
        TextView view = inflate(false);
        assertSame(view, created);
        page.applySkin();
        assertEquals(OTHER, view.getCurrentTextColor());
        assertNull(view.getTag(R.id.tag_skin_attr));

        SkinManager.getInstance().loadSkin("/no/such/skin.apk", listener);
        for (int i = 0; i < 500 && !loading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loading);
        assertTrue(SkinManager.getInstance().getResources().isDefaultSkin());
    }
}
