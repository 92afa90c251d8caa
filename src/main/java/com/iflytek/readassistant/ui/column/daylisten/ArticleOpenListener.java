/*
 * Opens the article page for a tapped daily-listen item. It records a statistics event that
 * carries the item's duration, then starts the article activity with the item packed into a
 * Bundle, using the owning adapter's context.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import android.os.Bundle;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.dayListen.model.DayListenInfo;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.column.daylisten.detail.DayListenArticleActivity;

// 打开文章页
final class ArticleOpenListener implements DayListenItemListener {

    // 所属适配器
    final DayListenAdapter adapter;

    ArticleOpenListener(DayListenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(DayListenInfo item) {
        // A null item, such as one sent by a row view that was never bound, is ignored: no event
        // is recorded and no page opens.
        if (item != null) {
            //记录听时长栏目点击事件
            EventExtraBuilder builder = EventExtraBuilder.create().setExtra("d_duration", item.getDuration() + "");
            DataStatisticsHelper.recordOpEventWithBuilder("FT12002", builder);
            Bundle bundle = new Bundle();
            // The item is stored with putSerializable, so DayListenInfo must stay Serializable for
            // the Bundle to carry it.
            bundle.putSerializable("EXTRA_DAY_LISTEN_INFO", item);
            ActivityLauncher.startActivityForClass(adapter.context, DayListenArticleActivity.class, bundle);
        }
    }
}
