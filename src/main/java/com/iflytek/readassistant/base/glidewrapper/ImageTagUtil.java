package com.iflytek.readassistant.base.glidewrapper;

import android.widget.ImageView;

import com.iflytek.readassistant.lazyreader.R;

/**
 * 用来{@link Glide}的辅助类，通过 tag 判断当前 ImageView 是否需要重新加载图片
 */
public final class ImageTagUtil {

    /**
     * 判断一个 view 是否需要重新加载
     *
     * @param pathTag  图片 URL 或者 ID、Id （标识）符 等
     * @param imageIcon 展示的视图组件
     * @return 需要刷新，返回true。不需要刷新返回false
     */
    public static boolean shouldReload(String pathTag, ImageView imageIcon) {

        // 图片标识为空，清除 tag 并重新加载
        if (pathTag == null || pathTag.trim().length() == 0) {
            // Whitespace-only ids count as blank; the tag is cleared and a reload is always
            // requested.
            imageIcon.setTag(R.id.img_tag_id, null);
            return true;
        }

        final Object urlTag = imageIcon.getTag(R.id.img_tag_id);

        // A missing or non-String tag leaves the tag as is and asks for a reload.
        if (urlTag instanceof String) {
            final String url = (String) urlTag;
            if (pathTag.equals(url)) {
                // url 相同，不需要刷新
                return false;
            } else {
                // Cleared so neither the old nor the new id counts as current until a load
                // succeeds and its listener writes the tag.
                imageIcon.setTag(R.id.img_tag_id, null);
            }
        }

        return true;
    }
}
