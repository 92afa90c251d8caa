package com.iflytek.skin.manager;

import android.content.Context;
import android.view.View;

public interface SkinEngine {

    void init(Context context);

    /**
     * restoreDefaultSkin goes back to the app's own resources; loadSkin switches to the named skin
     * package. Each reports that one change to the listener it is given.
     */
    void restoreDefaultSkin(String skin, SkinChangeListener listener);

    void loadSkin(String skin, SkinChangeListener listner);

    void registerAttr(String attrName, SkinAttrApplier applier);

    SkinResources getResources();

    /**
     * 应用到绑定此view的所有view
     */
    void applyToView(View cacheView, boolean recycleChild);

}
