/*
 * Builds the grid of column entry tiles from the cached column list, at most four per row across
 * two rows. The constructor builds the grid once. While the view is attached to a window it
 * listens on the columns-changed channel and rebuilds the grid on each ColumnsChangedEvent. All
 * tiles share the single itemListener callback created with this view.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.column.ColumnsCacheHelper;
import com.iflytek.readassistant.business.column.ColumnsChangedEvent;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.List;

/**
 * 首页栏目入口区域类
 */
public class ColumnEntryView extends FrameLayout{

    private LinearLayout firstRow;

    private LinearLayout secondRow;

    public ColumnEntryView(Context context) {
        this(context, null, 0);
    }

    public ColumnEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ra_view_column_entry, this);

        firstRow = (LinearLayout) findViewById(R.id.column_entry_first_row);
        secondRow = (LinearLayout) findViewById(R.id.column_entry_second_row);

        refreshEntries();
    }


    /**
     * Rebuilds from scratch: both rows are emptied first so repeated calls never duplicate tiles,
     * and an empty cache leaves both rows blank.
     */
    private void refreshEntries() {
        // 每刷新一次栏目区域，先清空所有栏目入口
        firstRow.removeAllViews();
        secondRow.removeAllViews();

        List<ColumnInfo> columns = ColumnsCacheHelper.getInstance().getColumns();
        if (CommonUtils.isCollectionEmpty(columns)) {
            return;
        }

        // 每行最大数量
        final int MAX_COUNT_PER_ROW = 4;
        // 两行共最大数量
        final int MAX_COUNT = 2 * MAX_COUNT_PER_ROW;

        int size = columns.size();
        // Visibility follows the raw list size, null entries included; for example, five columns
        // show the second row even when the entry at index 4 is null.
        secondRow.setVisibility(size > MAX_COUNT_PER_ROW ? View.VISIBLE : View.GONE);

        for (int i = 0; i < size; i++) {
            final ColumnInfo column = columns.get(i);
            // Null entries are skipped but still use up their index, so placement follows list
            // position: with a null at index 1, the first row holds only three tiles. Entries from
            // index 8 on are never shown.
            if (column == null) {
                continue;
            }
            if (i >= MAX_COUNT) {
                break;
            }

            ColumnEntryItemView columnEntryItemView = new ColumnEntryItemView(getContext());
            columnEntryItemView.setColumn(column);
            // 设置栏目入口点击事件监听器
            columnEntryItemView.setListener(itemListener);

            // 栏目入口宽度
            int width = NetworkUtils.getScreenWidth() / 4;
            // Each tile is a quarter of the screen width however full its row is; for example,
            // 1080 px gives 270 px tiles, so a row with fewer than four tiles leaves part of the
            // width empty.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            if (i < MAX_COUNT_PER_ROW) {
                firstRow.addView(columnEntryItemView, params);
            } else {
                secondRow.addView(columnEntryItemView, params);
            }
        }

        // Runs after all tiles are added so the skin pass also reaches the new views.
        SkinManager.getInstance().applyToView(this, true);
    }

    /**
     * Field initializers run before the constructor body, so this callback is already set when the
     * constructor's refreshEntries call hands it to each tile.
     */
    private ColumnEntryCallback itemListener = new ColumnEntrySelectHandler(this);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment and undone on detach, so a detached grid does
        // not rebuild on column changes.
        EventBusRegistry.register(this, EventChannel.COLUMNS_CHANGED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusRegistry.unregister(this, EventChannel.COLUMNS_CHANGED);
    }

    // 栏目数据变更事件监听器
    public void onEventMainThread(ColumnsChangedEvent event) {
        // Each event rebuilds the whole grid from the cache rather than updating single tiles.
        refreshEntries();
    }
}
