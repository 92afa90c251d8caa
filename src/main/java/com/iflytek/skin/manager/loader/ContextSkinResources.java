/*
 * Resolves colors, drawables and color state lists by asking the current skin first and using the
 * app's own Resources when the skin throws NotFoundException. addSkin replaces the skin and its
 * name together. The one-argument getters look up the entry name in the app's resource table and
 * pass both the id and the name to the two-argument form.
 */
package com.iflytek.skin.manager.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.iflytek.skin.manager.SkinResources;

/**
 * 应用的皮肤资源：未装入皮肤包时取应用自身资源，装入后优先取皮肤包资源，
 * 皮肤包中没有的资源仍取应用自身资源
 */
public final class ContextSkinResources implements SkinResources {

    /**
     * 应用自身资源
     */
    private final Resources resources;

    /**
     * 当前皮肤包，为null表示默认皮肤
     */
    private SkinResources skin;

    /**
     * Null whenever skin is null; it is set only together with a non-null skin in addSkin.
     */
    private String skinName;

    /**
     * Only the Resources is kept; the Context itself is not held.
     */
    public ContextSkinResources(Context context) {
        this.resources = context.getResources();
    }

    /**
     * A null skin brings back the default skin, and the name is dropped with it.
     */
    @Override
    public void addSkin(String skinName, SkinResources skinResources) {
        this.skin = skinResources;
        this.skinName = skinResources == null ? null : skinName;
    }

    @Override
    public boolean isDefaultSkin() {
        return skin == null;
    }

    @Override
    public String getSkinName() {
        return skinName;
    }

    @Override
    public int getColor(int refId) {
        // The name comes from the app's resource table, so a color entry named text_main gives
        // "text_main"; an id the app doesn't know throws NotFoundException here, before any skin
        // is asked.
        return getColor(refId, resources.getResourceEntryName(refId));
    }

    @Override
    public int getColor(int refId, String refName) {
        // Reading skin once keeps the null check and the call on the same object, even if addSkin
        // replaces the field between them.
        SkinResources current = skin;
        if (current != null) {
            try {
                // Only NotFoundException is caught; any other exception from the skin reaches the
                // caller.
                return current.getColor(refId, refName);
            } catch (Resources.NotFoundException e) {
                // 皮肤包中没有该颜色，使用应用自身的
            }
        }
        // Reached with no skin or after a skin miss; if the app lacks the id too,
        // NotFoundException goes to the caller.
        return resources.getColor(refId);
    }

    @Override
    public Drawable getDrawable(int refId) {
        return getDrawable(refId, resources.getResourceEntryName(refId));
    }

    @Override
    public Drawable getDrawable(int refId, String refName) {
        SkinResources current = skin;
        if (current != null) {
            try {
                return current.getDrawable(refId, refName);
            } catch (Resources.NotFoundException e) {
                // 皮肤包中没有该图片，使用应用自身的
            }
        }
        return resources.getDrawable(refId);
    }

    @Override
    public ColorStateList getColorStateList(int refId, String refName) {
        SkinResources current = skin;
        if (current != null) {
            try {
                return current.getColorStateList(refId, refName);
            } catch (Resources.NotFoundException e) {
                // 皮肤包中没有该颜色，使用应用自身的
            }
        }
        return resources.getColorStateList(refId);
    }
}
