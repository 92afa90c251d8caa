package com.iflytek.skin.manager;

import android.view.View;

import com.iflytek.skin.manager.model.SkinAttr;

/**
 * 增加字段，运行时更改皮肤
 */
public interface SkinAttrApplier {

    /**
     * 进行换肤操作
     */
    void applyAttr(View view, SkinAttr attr, SkinResources resources);
}
