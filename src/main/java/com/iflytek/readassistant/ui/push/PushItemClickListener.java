/*
 * Handles a tap on one push history row. It records a statistics event carrying the message id
 * under d_msgid, then executes the item's action info with push_history as both source values.
 */
package com.iflytek.readassistant.ui.push;

import android.view.View;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.PushMessageInfo;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.deferred.action.ActionUtils;

final class PushItemClickListener implements View.OnClickListener {
    private final PushHistoryAdapter adapter;
    private final ContentListItem<PushMessageInfo> item;

    PushItemClickListener(PushHistoryAdapter adapter, ContentListItem<PushMessageInfo> item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        DataStatisticsHelper.recordOpEventWithBuilder("FT04008",
                // 点击推送历史消息
                    EventExtraBuilder.create().setExtra("d_msgid",// 消息id
                            item.data.getMsgId()));
        // The action info may carry the icon url that the adapter copied into it at bind time.
        ActionUtils.execute(this.item.data.getActionInfo(), "push_history", "push_history");
    }
}
