/*
 * Opens SearchActivity for novels from the bookshelf search button. It passes along the hot search
 * word captured when the fragment bound its views, and records both analytics events before
 * launching.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.business.search.ContentSourceType;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.search.SearchActivity;

final class SearchClickListener implements View.OnClickListener {
    final String keyword;
    final FileDocFragment fragment;

    SearchClickListener(FileDocFragment fileDocFragment, String str) {
        fragment = fileDocFragment;
        keyword = str;
    }

    @Override
    public final void onClick(View view) {
        DefaultUmengEventHelper.recordEvent("homeWXArticle_search_click");
        DataStatisticsHelper.recordOpEvent("FT14001");
        //跳转事件
        Bundle bundle = new Bundle();
        // keyword is null when no hot word was available; the default hint shown in that case is
        // not passed on.
        bundle.putString("EXTRA_SEARCH_WORDS", keyword);
        // The entry and the type both mark a novel search and are stored as Serializable extras.
        bundle.putSerializable("EXTRA_SEARCH_ENTRY", ContentSourceType.novel);
        bundle.putSerializable("EXTRA_SEARCH_TYPE", ContentType.novel);
        ActivityLauncher.startActivityForClass(fragment.getContext(),
                SearchActivity.class, bundle);
    }
}
