/*
 * Handles a tap on the add-article view by recording a usage event and then opening the
 * add-article screen.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.article.add.AddArticleActivity;

/**
 * 点击 OnClickListener
 */
final class AddArticleClickListener implements View.OnClickListener
{
    final DocumentAddArticleView addArticleView;

    AddArticleClickListener(DocumentAddArticleView addarticleview)
    {
        addArticleView = addarticleview;
    }

    /**
     * 按钮点击
     */
    @Override
    public final void onClick(View view)
    {
        DataStatisticsHelper.recordOpEvent("FT01059");
        // The held view supplies the context instead of the tapped one, and no extras are passed
        // to the screen.
        ActivityLauncher.startActivityForClass(addArticleView.getContext(), AddArticleActivity.class, null);
    }
}
