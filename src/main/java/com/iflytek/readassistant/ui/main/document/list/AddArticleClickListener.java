/*
 * Opens the add-article screen when the attached view is clicked, using the owning fragment's
 * context and passing null as the launcher's third argument.
 */
package com.iflytek.readassistant.ui.main.document.list;

import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.ui.article.add.AddArticleActivity;

final class AddArticleClickListener implements View.OnClickListener {

    /**
     * Kept only to supply the context at click time.
     */
    final DocumentListFragment fragment;

    AddArticleClickListener(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.startActivityForClass(fragment.getContext(), AddArticleActivity.class, null);
    }
}
