/*
 * Plain data for one guide page. The private constructor forces creation through create, which
 * always sets the common page type along with the given image, title and content.
 */
package com.iflytek.readassistant.ui.main.home.guide;

/**
 * 新手引导item
 */
public final class GuideItem {

    private GuideItem() {
    }

    public int type;
    public int imageRes;
    public String title;
    public String content;

    public static GuideItem create(int imageRes, String title, String content) {
        GuideItem item = new GuideItem();
        item.type = GuideAdapter.TYPE_COMMON;
        item.imageRes = imageRes;
        item.title = title;
        item.content = content;
        return item;
    }
}
