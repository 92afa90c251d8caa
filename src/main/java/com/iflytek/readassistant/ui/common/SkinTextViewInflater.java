/*
 * Skin inflater hook that, for each created TextView, asks the owning activity's font change
 * handler whether the view's attributes qualify and applies the font change when they do.
 */
package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.iflytek.fontchange.FontChangeHandler;
import com.iflytek.skin.manager.SkinInflater;

/**
 * 主要用于处理皮肤切换中字体改变的问题
 */
final class SkinTextViewInflater implements SkinInflater {

    //所属的activity
    final BaseActivity activity;

    SkinTextViewInflater(BaseActivity act) {
        activity = act;
    }

    /**
     * 监听到对应的字体信息后进行修改
     */
    @Override
    public final void onViewCreated(View view, Context context, AttributeSet attrs) {
        if (view instanceof TextView) {
            TextView textView = (TextView)view;
            // Views are left unchanged while the activity's statisticsManager is null.
            if (activity.statisticsManager != null) {
                FontChangeHandler changeHandler = activity.statisticsManager.getFontChangeHandler();
                if (changeHandler.accepts(attrs)) {
                    changeHandler.apply(textView, context, attrs);
                }
            }
        }
    }
}
