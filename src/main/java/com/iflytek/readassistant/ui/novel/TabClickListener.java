/*
 * Maps taps on the two tab labels of AddLocalFileActivity to pager pages 0 and 1, switching
 * without animation. AddLocalFilePageListener recolours the labels when the page actually changes.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

import com.iflytek.readassistant.lazyreader.R;

final class TabClickListener implements View.OnClickListener {
    final AddLocalFileActivity activity;

    TabClickListener(AddLocalFileActivity addLocalFileActivity) {
        activity = addLocalFileActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_document_activity_explorer_part:
                activity.viewPager.setCurrentItem(0, false);
                break;
            case R.id.add_document_activity_scantxt_part:
                activity.viewPager.setCurrentItem(1, false);
                break;
            default:
                break;
        }
    }
}
