/*
 * Static map from an attribute name to the SkinAttrApplier that restyles views for it, filled with
 * the built-in appliers when the class loads. createAttr and toAttr build SkinAttr records, and
 * SkinViewUtils.applyStyle looks up each attribute's applier here by name.
 */
package com.iflytek.skin.manager.attr;

import android.text.TextUtils;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.model.DynamicAttr;
import com.iflytek.skin.manager.model.SkinAttr;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册皮肤属性
 *
 */
public final class SkinAttrRegistry {

    /**
     * attrName <-> applier
     */
    private static Map<String, SkinAttrApplier> appliers = new HashMap<>();

    static {

        // Each key must equal the attribute name its applier tests, because the appliers return
        // early on any other name.
        registerApplier("background", new BackgroundApplier());
        registerApplier("src", new ImageSrcApplier());
        registerApplier("textColor", new TextColorApplier());
        registerApplier("textColorHint", new TextColorHintApplier());
        registerApplier("listSelector", new ListSelectorApplier());
        registerApplier("divider", new DividerApplier());
        registerApplier("drawableLeft", new DrawableLeftApplier());
        registerApplier("drawableRight", new DrawableRightApplier());
        registerApplier("drawShadow", new ShadowApplier());
        registerApplier("clearRecyclerView", new ClearRecyclerViewApplier());
        registerApplier("progressDrawable", new ProgressDrawableApplier());
        registerApplier("thumb", new ThumbApplier());

    }

    public static SkinAttr createAttr(String attrName, int refId, String refName, String typeName) {
        SkinAttr attr = new SkinAttr();
        attr.attrName = attrName;
        attr.refId = refId;
        attr.refName = refName;
        attr.typeName = typeName;
        return attr;
    }

    /**
     * Null in, null out. Only attrName and dynamicAttr are filled; refId, refName and typeName
     * keep whatever a new SkinAttr gives them.
     */
    public static SkinAttr toAttr(DynamicAttr dynamicAttr) {
        SkinAttr skinAttr = null;

        if (dynamicAttr != null) {
            skinAttr = new SkinAttr();
            skinAttr.attrName = dynamicAttr.attrName;
            skinAttr.dynamicAttr = dynamicAttr;
        }

        return skinAttr;
    }

    public static SkinAttrApplier getApplier(String attrName) {
        return appliers.get(attrName);
    }

    public static boolean hasApplier(String attrName) {
        return getApplier(attrName) != null;
    }

    /**
     * 注册换肤应用接口
     *
     * @param name    换肤标识
     * @param applier 换肤执行
     */
    public static void registerApplier(String name, SkinAttrApplier applier) {

        // Empty names and null appliers are skipped. A name that is already present is replaced,
        // so registering again overrides a built-in applier.
        if (!TextUtils.isEmpty(name) && applier != null) {
            appliers.put(name, applier);
        }
    }
}
