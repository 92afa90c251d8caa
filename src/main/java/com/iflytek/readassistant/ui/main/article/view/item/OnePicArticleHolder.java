package com.iflytek.readassistant.ui.main.article.view.item;

import com.iflytek.skin.manager.view.ShadowImageView;

/***
 * [ 单张配图文章的Holder ]
 */
public final class OnePicArticleHolder extends CommonArticleHolder {
    /**
     * 图片显示区域
     */
    ShadowImageView picView;
}
