/*
 * Click listener that closes the page by finishing its context when that context is a
 * BaseActivity; for any other context a click does nothing.
 */
package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.view.View;

/**
 * 退出此模块监听事件
 */
final class BackClickListener implements View.OnClickListener {

    //界面标题
    final PageTitleView titleView;

    final Context context;

    BackClickListener(PageTitleView view, Context cxt) {
        titleView = view;
        context = cxt;
    }

    @Override
    public final void onClick(View v) {
        if (context instanceof BaseActivity) {
            ((BaseActivity)context).finish();
        }
    }
}
