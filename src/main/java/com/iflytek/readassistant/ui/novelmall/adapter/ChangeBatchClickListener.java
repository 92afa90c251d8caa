/*
 * Click handler for the action button on a "hot recommendations" title row, which passes the click
 * up to the adapter's item listener.
 */
package com.iflytek.readassistant.ui.novelmall.adapter;

import android.view.View;

import com.iflytek.readassistant.ui.novelmall.view.ListTitleHintView;

final class ChangeBatchClickListener implements View.OnClickListener {
        final NovelMallAdapter adapter;
        final int position;
        final ListTitleHintView titleView;

        ChangeBatchClickListener(NovelMallAdapter adapter, int position,
                                 ListTitleHintView titleView) {
            this.adapter = adapter;
            this.position = position;
            this.titleView = titleView;
        }

        @Override
        public final void onClick(View view) {
            // Nothing happens until setListener has given the adapter a listener; the title view
            // is passed with null data and the clicked view's id, which the presenter compares
            // with R.id.action_btn.
            if (this.adapter.actionListener != null) {
                this.adapter.actionListener.onItemClick(this.titleView,
                        null, view.getId());
            }
        }
    }
