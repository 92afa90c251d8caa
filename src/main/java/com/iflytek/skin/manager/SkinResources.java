/*
 * Resource lookups under the current skin: colors, drawables and color state lists by resource id,
 * with overloads that also take a name, plus the skin name and a default-skin check.
 */
package com.iflytek.skin.manager;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * 实现皮肤效果
 *
 */
public interface SkinResources {

    void addSkin(String skinName, SkinResources resources);

    boolean isDefaultSkin();

    String getSkinName();

    int getColor(int refId);

    int getColor(int refId, String refName);

    Drawable getDrawable(int refId);

    Drawable getDrawable(int refId, String refName);

    ColorStateList getColorStateList(int refId,String refName);
}
