/*
 * Handles taps on the trailing "add more" cell of the subscribe guide list. It records a
 * statistics event and then opens the subscription management screen, taking the Context from the
 * list's parent view.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.explore.manage.SubscribeManageActivity;

/**
 * 获取新增更多 按钮点击响应
 */
final class AddMoreClickListener implements View.OnClickListener {

    /**
     * Used only to get a Context for starting the management activity.
     */
    final ViewGroup parent;
    final SubscribeGuideAdapter adapter;
    
    AddMoreClickListener(SubscribeGuideAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // 引导页-点击添加更多按钮
        DataStatisticsHelper.recordOpEvent("FT02016");
        ActivityLauncher.startActivityForClass(parent.getContext(),
                SubscribeManageActivity.class, null);
    }

}
