/*
 * Opens the file batch-delete screen from the file guide line and then records an analytics event
 * for that tap.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.ui.novel.FileDocDeleteActivity;

/**
 * onClick事件
 */
final class FileGuideClickListener implements View.OnClickListener
{
    final FileGuideLineView guideLineView;

    FileGuideClickListener(FileGuideLineView fileguidelineview)
    {
        guideLineView = fileguidelineview;
    }

    @Override
    public final void onClick(View view)
    {
        // The screen is launched with the tapped view's context and no extras, and only afterwards
        // is the event logged.
        ActivityLauncher.startActivityForClass(view.getContext(), FileDocDeleteActivity.class, null);
        DefaultUmengEventHelper.recordEvent("homeFile_batch_delete");
    }
}
