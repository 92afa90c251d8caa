/*
 * Dispatches taps on the guide line's buttons by view id. The play-list and delete-all buttons are
 * forwarded to the guide line's listener. The sort button flips the stored document-sort setting,
 * refreshes the button, shows a toast and logs an event, and only then notifies the listener. Any
 * other id is ignored.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.view.View;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.document.list.DocumentSortSetting;

/**
 * 按钮点击
 */
final class GuideLineClickListener implements View.OnClickListener
{
    final DocumentGuideLineView guideLineView;

    GuideLineClickListener(DocumentGuideLineView documentguidelineview)
    {
        guideLineView = documentguidelineview;
    }

    @Override
    public final void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.btn_play_list:
            // The listener may be absent, so every forward is null-checked, and in that case a tap
            // does nothing more.
            if(guideLineView.listener != null)
            {
                guideLineView.listener.onPlayListClick();
            }
            break;
        case R.id.btn_sort:
        {
            // 切换排序设置
            boolean sortFlag;
            // The new flag is the inverse of the current setting, so enabled gives false. It is
            // stored before the view, toast, event and listener are updated.
            if(!DocumentSortSetting.isDocumentSortEnabled())
                sortFlag = true;
            else
                sortFlag = false;
            SettingsStore.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.lazyreader.KEY_DOCUMENT_SORT", sortFlag);
            guideLineView.updateSortState();
            DocumentGuideLineView.showAddPositionToast(guideLineView, sortFlag);
            DocumentGuideLineView.recordAddPositionEvent(sortFlag);
            if(guideLineView.listener != null)
            {
                guideLineView.listener.onSortChanged();
            }
            break;
        }
        case R.id.btn_delete_all_docs:
            if(guideLineView.listener != null)
            {
                guideLineView.listener.onDeleteAllClick();
            }
            break;
        default:
            break;
        }
    }
}
