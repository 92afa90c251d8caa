package com.iflytek.skin.manager;

import android.content.Context;
import android.view.View;

public interface SkinEngine {

    void init(Context context);

    /**
     * Listeners are keyed by skin name. Removal takes the same name and listener instance.
     */
    void addSkinListener(String skin, SkinChangeListener listener);

    void removeSkinListener(String skin, SkinChangeListener listner);

    void registerAttr(String attrName, SkinAttrApplier applier);

    SkinResources getResources();

    /**
     * 应用到绑定此view的所有view
     */
    void applyToView(View cacheView, boolean recycleChild);

}
