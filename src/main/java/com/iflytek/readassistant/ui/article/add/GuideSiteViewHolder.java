/*
 * Holds the child views of one GuideSiteItemView, filled in by that view's constructor.
 */
package com.iflytek.readassistant.ui.article.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用于热门渠道内容显示
 *
 */
public final class GuideSiteViewHolder {

    ImageView picView;
    TextView nameView;
    View rootView;

}
