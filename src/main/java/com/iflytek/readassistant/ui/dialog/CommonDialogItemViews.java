/*
 * Turns a list of CommonDialogItem into one vertical LinearLayout per item, each holding a
 * horizontal row with an icon and a 16sp label, and a 1px divider under every row except the last.
 * Backgrounds, the icon source and the text colour are set through SkinHelper builders rather than
 * direct setters. The returned list keeps the input order and size; an empty input gives an empty
 * list and null gives null.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 将条目信息列表{@link CommonDialogItem}转为列表视图{@link View}
 *
 */
public final class CommonDialogItemViews {

    /**
     * 条目信息列表{@link CommonDialogItem}转为列表视图{@link View}
     * @param itemViewCtx 上下文
     * @param itemInfoArray 条目信息列表
     * @return 视图列表，条目信息列表为null时返回null
     */
    public static List<View> createItemViews(Context itemViewCtx, List<CommonDialogItem> itemInfoArray) {
        // Null input returns null rather than an empty list, so callers must check for it.
        if(null == itemInfoArray) return null;

        int itemCount = itemInfoArray.size();
        List<View> views = new ArrayList<>();

        // The array only holds each row until it is added to views; the list is what gets
        // returned.
        LinearLayout[] linearLayouts = new LinearLayout[itemCount];
        for(int i = 0; i < itemCount; i++) {
            linearLayouts[i] = new LinearLayout(itemViewCtx);
            linearLayouts[i].setOrientation(LinearLayout.VERTICAL);
            // The row background is the list-item drawable, applied through the skin helper.
            SkinHelper.createBuilder(linearLayouts[i])
                    .addAttr("background", R.drawable.ra_item_bg_list)
                    .apply(false);
            // 创建一个图标和文字在同一行的视图布局
            LinearLayout horizontal = new LinearLayout(itemViewCtx);
            horizontal.setOrientation(LinearLayout.HORIZONTAL);

            // 创建图片显示
            ImageView imageView = new ImageView(itemViewCtx);
            SkinHelper.createBuilder(imageView)
                    .addAttr("src", itemInfoArray.get(i).getItemDrawableId())
                    .apply(false);
            // The icon is 25 by 25 and its margins are 15, each given in dp through
            // UiUtils.dipToPx.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(UiUtils.dipToPx(itemViewCtx, 25.0), UiUtils.dipToPx(itemViewCtx, 25.0));
            imageParams.leftMargin = UiUtils.dipToPx(itemViewCtx, 15.0);
            imageParams.topMargin = UiUtils.dipToPx(itemViewCtx, 15.0);
            imageParams.bottomMargin = UiUtils.dipToPx(itemViewCtx, 15.0);
            horizontal.addView(imageView, imageParams);

            // 创建标题
            TextView textView = new TextView(itemViewCtx);
            textView.setText(itemInfoArray.get(i).getItemName());
            // setTextSize without a unit uses sp, so the label scales with the user's font size
            // setting.
            textView.setTextSize(16);
            SkinHelper.createBuilder(textView)
                    .addAttr("textColor", R.color.ra_color_content)
                    .apply(false);

            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // As layout gravity inside a horizontal LinearLayout, CENTER centres the label
            // vertically in the row.
            textParams.gravity = Gravity.CENTER;
            textParams.leftMargin = UiUtils.dipToPx(itemViewCtx, 15.0);
            horizontal.addView(textView, textParams);

            linearLayouts[i].addView(horizontal);

            // 不是最后一个，创建分割线
            if (i != itemCount - 1) {
                View view = new View(itemViewCtx);
                SkinHelper.createBuilder(view)
                        .addAttr("background", R.color.ra_color_divider_light)
                        .apply(false);
                // Full width and 1 pixel high, given in raw pixels rather than dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                linearLayouts[i].addView(view, layoutParams);
            }

            // 创建整个选择项
            views.add(linearLayouts[i]);
        }

        return views;
    }
}
