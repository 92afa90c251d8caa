/*
 * Common article holder plus three picture slots, which ThreePicArticleView fills left, middle,
 * right.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

import com.iflytek.skin.manager.view.ShadowImageView;

/**
 * 三张配图文章的Holder
 */
public final class ThreePicArticleHolder extends CommonArticleHolder {
    ShadowImageView[] picViews;

    public ThreePicArticleHolder()
    {
        picViews = new ShadowImageView[3];
    }
}
