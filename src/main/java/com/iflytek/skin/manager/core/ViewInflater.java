/*
 * Holds a process-wide weak cache of skinned views and two static helpers for a LayoutInflater
 * factory. parseAttrs collects one element's skin attributes, createView builds the view from its
 * tag name, and addView records it. The cache methods synchronize on the singleton, while the
 * static helpers keep no state.
 */
package com.iflytek.skin.manager.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.skin.manager.attr.SkinAttrRegistry;
import com.iflytek.skin.manager.model.SkinAttr;
import com.iflytek.skin.manager.model.SkinAttrSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 布局加载时解析皮肤属性，并缓存带皮肤属性的View，换肤时这些View即使不在页面中也会被刷新
 */
final class ViewInflater {

    private static final ViewInflater instance = new ViewInflater();

    /**
     * Tried in this order for tag names without a dot. For example, "WebView" fails as
     * android.widget and android.view, then loads as android.webkit.WebView.
     */
    private static final String[] CLASS_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    /**
     * Weak, so a cached view never keeps its activity alive.
     */
    private final List<WeakReference<View>> views = new ArrayList<>();

    static ViewInflater getInstance() {
        return instance;
    }

    /**
     * Every call adds a new entry; the list only shrinks when getViews finds a cleared reference.
     */
    final synchronized void addView(View view) {
        views.add(new WeakReference<>(view));
    }

    /**
     * Returns the cached views still alive; collected ones leave the cache here.
     */
    final synchronized List<View> getViews() {
        List<View> result = new ArrayList<>();
        for (Iterator<WeakReference<View>> it = views.iterator(); it.hasNext(); ) {
            View view = it.next().get();
            if (view == null) {
                it.remove();
            } else {
                result.add(view);
            }
        }
        return result;
    }

    /**
     * 解析布局中的皮肤属性：只有声明enable="true"的View才参与换肤，其属性中有注册过换肤的、
     * 且取值为资源引用的才记录。无皮肤属性时返回null
     */
    static SkinAttrSet parseAttrs(Context context, AttributeSet attrs) {
        boolean enabled = false;
        List<SkinAttr> skinAttrs = new ArrayList<>();
        Resources resources = context.getResources();
        // Every attribute is read before deciding, so "enable" may come before or after the skin
        // attributes; if it appears twice, the last value wins.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            if ("enable".equals(attrName)) {
                enabled = attrs.getAttributeBooleanValue(i, false);
            } else if (SkinAttrRegistry.hasApplier(attrName)) {
                // Literal values and theme attributes give 0 and are not skinned.
                int refId = attrs.getAttributeResourceValue(i, 0);
                if (refId != 0) {
                    try {
                        // A reference whose entry or type name cannot be resolved drops only that
                        // attribute, and parsing continues.
                        skinAttrs.add(SkinAttrRegistry.createAttr(attrName, refId,
                                resources.getResourceEntryName(refId),
                                resources.getResourceTypeName(refId)));
                    } catch (Resources.NotFoundException e) {
                        Logger.log("ViewInflater", "parseAttrs()| unknown resource for " + attrName, e);
                    }
                }
            }
        }
        // Skin attributes on a view without enable="true" are discarded, and an empty list also
        // gives null, so callers need to test only for null.
        return enabled && !skinAttrs.isEmpty() ? new SkinAttrSet(skinAttrs) : null;
    }

    /**
     * 按标签名创建View；无法创建时返回null，交由LayoutInflater自行处理（如fragment）
     */
    static View createView(LayoutInflater inflater, String name, AttributeSet attrs) {
        // A name containing a dot is a full class name and is tried once with a null prefix.
        String[] prefixes = name.indexOf('.') < 0 ? CLASS_PREFIXES : new String[]{null};
        for (String prefix : prefixes) {
            try {
                // The first prefix that loads wins. ClassNotFoundException moves on to the next
                // prefix, any other exception gives up at once, and running out of prefixes
                // returns null.
                return inflater.createView(name, prefix, attrs);
            } catch (ClassNotFoundException e) {
                // 尝试下一个包名前缀
            } catch (Exception e) {
                Logger.log("ViewInflater", "createView()| error happened: " + name, e);
                return null;
            }
        }
        return null;
    }
}
