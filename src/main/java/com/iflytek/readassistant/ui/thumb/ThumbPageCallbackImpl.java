/*
 * Connects page events to ThumbPreviewActivity. Closing finishes the activity, and the index text
 * goes to the index view when one exists. On selection, the adapter's picture-type check runs on
 * the current pager item only while loadOnPageSelect is true. That flag starts as false in the
 * activity.
 */
package com.iflytek.readassistant.ui.thumb;

/**
 * Thumb页面回调实现类
 * 
 */
final class ThumbPageCallbackImpl implements ThumbPageCallback {
    
    // 宿主
    final ThumbPreviewActivity activity;

    ThumbPageCallbackImpl(ThumbPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected() {
        if (activity.loadOnPageSelect) {
            // 检查当前下标指向的条目类型
            activity.adapter.isPicItem(activity.viewPager.getCurrentItem());
        }
    }

    @Override
    public final void setPageIndexText(CharSequence s) {
        if (null != activity.pageIndexView) {
            activity.pageIndexView.setText(s);
        }
    }

    @Override
    public final void onCloseRequested() {
        activity.finish();
    }
}
