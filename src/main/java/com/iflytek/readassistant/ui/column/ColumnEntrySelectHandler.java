/*
 * Opens the screen for a selected column entry, chosen by the column's type. History columns open
 * ColumnHistoryActivity, rank columns open RankArticleActivity and day-listen columns open
 * DayListenActivity. Each launch first records an op event, then passes the whole ColumnInfo in a
 * Bundle under EXTRA_COLUMN_INFO, using the entry view's context. Any invalid or unmatched input
 * is only logged and opens nothing.
 */
package com.iflytek.readassistant.ui.column;

import android.os.Bundle;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.column.daylisten.DayListenActivity;
import com.iflytek.readassistant.ui.column.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.ui.deferred.action.ColumnType;

final class ColumnEntrySelectHandler implements ColumnEntryCallback {
    final ColumnEntryView entryView;

    ColumnEntrySelectHandler(ColumnEntryView entryView) {
        this.entryView = entryView;
    }

    @Override
    public final void onColumnSelected(ColumnInfo columnInfo) {
        // Both the id and the type must be non-empty because they drive the dispatch below. A null
        // info or an empty field is logged and nothing opens.
        if (columnInfo != null && !CommonUtils.isCharSequenceEmpty(columnInfo.getColumnId()) && !CommonUtils.isCharSequenceEmpty(columnInfo.getType())) {
            String columnId = columnInfo.getColumnId();
            String type = columnInfo.getType();
            Bundle bundle;
            // The history type is further split by column id. Only 200001 and 200002 open the
            // history screen, each recording its own event id first; any other id with this type
            // is logged and ignored.
            if (type.equals(ColumnType.HISTORY)) {
                if (columnId.equals("200001")) {
                    DataStatisticsHelper.recordOpEvent("FT03009");
                    bundle = new Bundle();
                    // putSerializable accepts ColumnInfo here, so it must stay Serializable for
                    // this to compile.
                    bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
                    ActivityLauncher.startActivityForClass(this.entryView.getContext(), ColumnHistoryActivity.class, bundle);
                } else if (columnId.equals("200002")) {
                    DataStatisticsHelper.recordOpEvent("FT03010");
                    bundle = new Bundle();
                    bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
                    ActivityLauncher.startActivityForClass(this.entryView.getContext(), ColumnHistoryActivity.class, bundle);
                } else {
                    Logger.d("ColumnEntryView", "onCheckItem() | columnId is not found ");
                }
            } else if (type.equals(ColumnType.RANK)) {
                DataStatisticsHelper.recordOpEvent("FT03011");
                bundle = new Bundle();
                bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
                ActivityLauncher.startActivityForClass(this.entryView.getContext(), RankArticleActivity.class, bundle);
            } else if (type.equals(ColumnType.DAY_LISTEN)) {
                DataStatisticsHelper.recordOpEvent("FT12001");
                bundle = new Bundle();
                bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
                ActivityLauncher.startActivityForClass(this.entryView.getContext(), DayListenActivity.class, bundle);
            } else {
                // A type that equals none of the three ColumnType constants opens no screen.
                Logger.d("ColumnEntryView", "onCheckItem() | columnType is not found ");
            }
        } else {
            Logger.d("ColumnEntryView", "onCheckItem() | columnInfo is null ");
        }

    }
}
