/*
 * Shows a local novel search section: a grid of at most three novels and a more button. The
 * constructor inflates the layout and wires the more button and a LocalNovelSearchAdapter into the
 * grid. setNovels trims the list and passes it to the adapter. setSearchWords stores the query,
 * which MoreButtonClickListener reads when the button is clicked.
 */
package com.iflytek.readassistant.ui.search.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.search.result.novel.LocalNovelSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地小说搜索条目
 *
 */
public class LocalNovelsSearchView extends LinearLayout {

    private LocalNovelSearchAdapter adapter;
    /**
     * Package-private so MoreButtonClickListener can read it. It stays null until setSearchWords
     * is called.
     */
    String searchWords;
    private GridView gridView;
    private LinearLayout moreButton;

    public LocalNovelsSearchView(Context context) {
        this(context, null);
    }

    public LocalNovelsSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalNovelsSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context context1 = getContext();
        LayoutInflater.from(context1).inflate(R.layout.ra_view_search_local_novel, this);

        gridView = (GridView) findViewById(R.id.search_local_novel_grid_view);
        moreButton = (LinearLayout) findViewById(R.id.search_local_novel_more_btn);
        // moreClickListener is a field initializer, which Java runs after super() and before this
        // body, so it is already set here.
        moreButton.setOnClickListener(moreClickListener);

        adapter = new LocalNovelSearchAdapter(context1);
        // The callback gets this view, so adapter results can be tied back to this section.
        adapter.setResultListener(new LocalNovelsSearchCallback(this));
        gridView.setAdapter(adapter);
    }

    public final void setNovels(List<NovelItem> novelItems) {
        // When CommonUtils reports the list empty, nothing changes: the grid keeps its previous
        // items and the button keeps its visibility.
        if (CommonUtils.isCollectionEmpty(novelItems)) {
            return;
        }

        // The button depends on the raw size, nulls included. With 4 entries, one of them null,
        // the grid shows 3 novels and the button is still visible.
        if (novelItems.size() > 3) {
            moreButton.setVisibility(View.VISIBLE);
        }
        else {
            moreButton.setVisibility(View.GONE);
        }

        List<NovelItem> displayNovels = new ArrayList<>();
        for (int index = 0; index < novelItems.size(); index++) {
            NovelItem item = novelItems.get(index);
            if (item == null) {
                continue;
            }
            // This check runs after the null skip, so nulls take no slot. For example, [a, null,
            // b, c, d] yields a, b, c.
            if (displayNovels.size() >= 3) {
                break;
            }
            displayNovels.add(item);
        }

        // The adapter's content is replaced with the trimmed list rather than added to.
        adapter.replaceAll(displayNovels);
    }

    public final void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    private OnClickListener moreClickListener = new MoreButtonClickListener(this);
}
