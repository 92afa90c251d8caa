/*
 * Click handler for the two subscription entry buttons. The user entry records an event with each
 * of two statistics helpers and opens UserSubscribeActivity; the more entry records one operation
 * event and opens SubscribeManageActivity. Both launches use the owner view's context, and clicks
 * on any other id do nothing.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.explore.manage.SubscribeManageActivity;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeActivity;

final class SubscribeEntryClickListener implements View.OnClickListener {
    final SubscribeEntryView owner;

    SubscribeEntryClickListener(SubscribeEntryView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_sub_entry_user:
                DefaultUmengEventHelper.recordEvent("homeWXArticle_subscribe_manager_click");
                DataStatisticsHelper.recordOpEvent("FT03031");
                // owner.getContext() is the context passed when the entry view was built.
                ActivityLauncher.startActivityForClass(owner.getContext(), UserSubscribeActivity.class, null);
                break;
            case R.id.btn_sub_entry_more:
                DataStatisticsHelper.recordOpEvent("FT03032");
                ActivityLauncher.startActivityForClass(owner.getContext(), SubscribeManageActivity.class, null);
                break;
            default:
                break;
        }
    }
}
