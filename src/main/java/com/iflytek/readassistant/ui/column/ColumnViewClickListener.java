/*
 * Handles the two buttons of a column view. Play-all records a column-tagged event and a
 * statistics event whose id depends on the collapsed state, then reads the content item's articles
 * with the first argument true. Go-to-history records events and opens ColumnHistoryActivity with
 * the column info in a Bundle. Clicks from other view ids are ignored.
 */
package com.iflytek.readassistant.ui.column;

import android.os.Bundle;
import android.view.View;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;

final class ColumnViewClickListener implements View.OnClickListener {
    final ColumnView columnView;

    ColumnViewClickListener(ColumnView columnView) {
        this.columnView = columnView;
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_column_play_all:
                // An absent content item or an empty article list shows a toast and reads nothing.
                if (this.columnView.contentItem != null && !CollectionUtils.isEmpty(this.columnView.contentItem.getArticleList())) {
                    String eventId = "FT03002";
                    ColumnInfo columnInfo = this.columnView.contentItem.getColumnInfo();
                    String columnId = "";
                    if (columnInfo != null) {
                        columnId = columnInfo.getColumnId();
                    }

                    DefaultUmengEventHelper.recordEvent("homeColumn_playall_" + columnId);
                    // A collapsed view changes the event id from FT03002 to FT03006. The column id
                    // and title stay empty strings when there is no column info.
                    if (this.columnView.collapsed) {
                        eventId = "FT03006";
                    }

                    String title = "";
                    if (columnInfo != null) {
                        title = columnInfo.getTitle();
                    }

                    DataStatisticsHelper.recordOpEventWithBuilder(eventId, EventExtraBuilder.create().setExtra("d_section", title));
                    this.columnView.readArticles(true, this.columnView.contentItem.getArticleInfo());
                } else {
                    UiUtils.showToast(this.columnView.context, "文章列表为空");
                    return;
                }
                break;
            case R.id.btn_column_go_to_history:
                // Going to history needs column info, since that is the extra the history screen
                // receives; without it, only a toast is shown.
                if (this.columnView.contentItem != null && this.columnView.contentItem.getColumnInfo() != null) {
                    ColumnInfo columnInfo = this.columnView.contentItem.getColumnInfo();
                    DefaultUmengEventHelper.recordEvent("homeColumn_go_history_" + this.columnView.contentItem.getColumnInfo().getColumnId());
                    String title = "";
                    if (columnInfo != null) {
                        title = columnInfo.getTitle();
                    }

                    DataStatisticsHelper.recordOpEventWithBuilder("FT03003", EventExtraBuilder.create().setExtra("d_section", title));
                    if (this.columnView.contentItem.getColumnInfo() != null) {
                        Bundle bundle = new Bundle();
                        // Uses the same EXTRA_COLUMN_INFO key that ColumnEntrySelectHandler uses
                        // when it opens the same activity.
                        bundle.putSerializable("EXTRA_COLUMN_INFO", this.columnView.contentItem.getColumnInfo());
                        ActivityLauncher.startActivityForClass(this.columnView.context, ColumnHistoryActivity.class, bundle);
                    } else {
                        Logger.d("ColumnView", "onClick()| column info is null");
                    }
                } else {
                    UiUtils.showToast(this.columnView.context, "栏目信息为空");
                    return;
                }
                break;
            default:
                return;
        }

    }
}
