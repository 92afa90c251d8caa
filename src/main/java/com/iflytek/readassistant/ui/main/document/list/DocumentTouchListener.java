/*
 * Dismisses the document list's first-run guide overlay on the first finger-down and records
 * through AddArticleGuideManager that the guide has been shown, so bindContentView keeps it hidden
 * afterwards.
 */
package com.iflytek.readassistant.ui.main.document.list;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.ui.main.document.guide.AddArticleGuideManager;

/**
 * 阅读文章首页引导点击监听器
 */
final class DocumentTouchListener implements View.OnTouchListener {

    final DocumentListFragment fragment;

    DocumentTouchListener(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时隐藏引导，并记录引导已显示
                fragment.guideFrame.setVisibility(View.GONE);
                AddArticleGuideManager.getInstance().markGuideShown();
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so it continues through the view's normal
        // handling.
        return false;
    }
}
