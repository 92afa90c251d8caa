/*
 * Handles a tap on one banner page. It first records the statistics event "FT03038" with the
 * banner's id and the channel id. It then runs the banner's action info, tagged with the sources
 * "column" and "banner".
 */
package com.iflytek.readassistant.ui.banner;

import android.view.View;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.deferred.action.ActionUtils;

final class BannerItemClickListener implements View.OnClickListener {
    /**
     * The channel id is read from the holder at click time, so it reflects the channel the holder
     * was built for.
     */
    final ColumnBannerHolder holder;
    final BannerItem item;

    BannerItemClickListener(ColumnBannerHolder holder, BannerItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The event is recorded before the action runs, so it is still logged if the action leaves
        // the page.
        DataStatisticsHelper.recordOpEventWithParams(
                "FT03038",
                EventExtraBuilder
                        .create()
                        .setExtra("d_bannerid",
                                item.info.getBannerId())
                        .setExtra("d_channel_id",
                                holder.channelId).getExtras());

        // 执行 Banner 点击联动响应动作
        ActionUtils.execute(item.info.getActionInfo(),
                "column",
                "banner");
    }
}
