/*
 * Click handler for the novel detail page's two buttons. Add to shelf records a statistics event,
 * plus a favourite action when the novel converts to server info. Read immediately starts reading
 * and records its own event. Other view ids do nothing.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.business.data.content.ServerNovelInfo;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;

final class NovelDetailClickListener implements View.OnClickListener {
    final NovelDetailActivity activity;

    NovelDetailClickListener(NovelDetailActivity novelDetailActivity) {
        activity = novelDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.btn_add_to_shelf:
                NovelDetailActivity.addToShelf(activity);
                DataStatisticsHelper.recordOpEvent("FT14004");
                ServerNovelInfo serverInfo = NovelUtils.toNovelInfo(activity.novel);
                // When toNovelInfo returns null, no favourite is recorded; the return and the
                // break both simply end the click.
                if (serverInfo != null) {
                    UserActionManager.getInstance();
                    UserActionManager.recordFavoriteBook(serverInfo.getNovelId());
                    return;
                }
                break;

            case R.id.btn_read_immediately: // 立即阅读
                NovelDetailActivity.readImmediately(activity);
                DataStatisticsHelper.recordOpEvent("FT14005");
                break;
        }
    }
}
