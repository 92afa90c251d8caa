/*
 * Card that shows a title above a row of theme entries taken from a ContentItem's theme list. The
 * constructor inflates the card layout into this frame and finds the title view and the entry
 * container. bindData empties the container and adds one ColumnHotThemeEntryView of 125 by 65 dp
 * for each non-null ThemeInfo. It then sets the title, using "推荐主题" when the title is empty. The
 * adapter calls bindData on every bind, so a recycled card rebuilds its entries.
 */
package com.iflytek.readassistant.ui.column.hot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.ThemeInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.core.SkinManager;

public class ColumnHotThemeCardView extends FrameLayout {

    private TextView titleText;

    private LinearLayout cardRoot;


    public ColumnHotThemeCardView(@NonNull Context context) {
        // Delegates with no attribute set and style 0; that constructor does all the inflation.
        this(context, null, 0);
    }

    public ColumnHotThemeCardView(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_hot_theme_card, this);

        titleText = (TextView)findViewById(R.id.column_special_card_title_textview);
        cardRoot = (LinearLayout)findViewById(R.id.column_special_card_root);
    }

    public final void bindData(ContentItem item) {
        // Cleared first so that rebinding never stacks entries; on a null item or an empty list
        // the card ends up with no entries and the previous title left unchanged.
        cardRoot.removeAllViews();
        if (item == null
                || CommonUtils.isCollectionEmpty(item.getThemeList())) {
            return;
        }

        for (int i = 0, size = item.getThemeList().size(); i < size; i++) {
            ThemeInfo itemInfo = item.getThemeList().get(i);
            if (itemInfo == null) {
                continue;
            }

            ColumnHotThemeEntryView entityView = new ColumnHotThemeEntryView(getContext());
            entityView.bindData(itemInfo);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    UiUtils.dipToPx(getContext(), 125),
                    UiUtils.dipToPx(getContext(), 65));
            // The outer edges get 11 dp and neighbours 6 + 6 = 12 dp between them; with three
            // themes the margins are 11/6, 6/6 and 6/11, and a single theme gets 11/11. A skipped
            // null entry still counts in i, so the edge rule follows list positions.
            int startMargin = (i == 0) ? 11 : 6;
            int endMargin = (i == size - 1) ? 11 : 6;
            lp.leftMargin = UiUtils.dipToPx(getContext(), startMargin);
            lp.rightMargin = UiUtils.dipToPx(getContext(), endMargin);

            cardRoot.addView(entityView, lp);
        }

        String title = CommonUtils.isCharSequenceEmpty(item.getTitle())
                ? "推荐主题" : item.getTitle();
        titleText.setText(title);

        // Skin is applied again because new entry views were just added.
        SkinManager.getInstance().applyToView(this, true);
    }
}
