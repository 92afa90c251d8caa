/*
 * Grid of recommended books that reuses the local novel search adapter; the layout is inflated and
 * the adapter bound once in the constructor, after which setBooks swaps the grid's whole content.
 */
package com.iflytek.readassistant.ui.novelmall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.search.result.novel.DisplayMode;
import com.iflytek.readassistant.ui.search.result.novel.LocalNovelSearchAdapter;

import java.util.List;

/**
 * 推荐书籍视图
 */
public class RecommendBookView extends FrameLayout {

    private GridView bookGrid;

    private LocalNovelSearchAdapter adapter;

    public RecommendBookView(@NonNull Context context) {
        this(context, null);
    }

    public RecommendBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ra_view_recommend_book_view, this);
        bookGrid = (GridView) findViewById(R.id.search_local_novel_grid_view);
        adapter = new LocalNovelSearchAdapter(context);
        // The adapter is put in select display mode before it is bound, so the grid's first render
        // already uses that mode.
        adapter.setDisplayMode(DisplayMode.MODE_SELECT);
        bookGrid.setAdapter(adapter);
    }

    public final void setBooks(List<NovelItem> books) {
        // Replaces rather than appends, so each call shows exactly the given list.
        adapter.replaceAll(books);
    }
}
