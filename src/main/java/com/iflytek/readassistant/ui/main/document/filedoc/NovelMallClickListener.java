/*
 * Handles the bookshelf's novel mall button. It records the operation event first, then builds an
 * explicit intent for NovelMallActivity from the fragment's context and launches it through
 * ActivityLauncher.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.novelmall.view.NovelMallActivity;

final class NovelMallClickListener implements View.OnClickListener {

    final FileDocFragment fragment;

    NovelMallClickListener(FileDocFragment fileDocFragment) {
        fragment = fileDocFragment;
    }

    @Override
    public final void onClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT14009");
        Intent intent = new Intent(fragment.getContext(), NovelMallActivity.class);
        ActivityLauncher.startActivityByIntent(fragment.getContext(), intent);
    }
}
