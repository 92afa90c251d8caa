/*
 * List view for hot articles that creates its own ColumnHotArticleContentAdapter at construction
 * and tears it down on destroy. All three constructors end in the three-argument one, so every
 * instance gets an adapter. destroy runs the superclass cleanup first, then the adapter's
 * destroy3, and drops the reference so a second destroy skips the adapter.
 */
package com.iflytek.readassistant.ui.column.hot;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;

/**
 * 热门文章列表
 */
public class HotArticleListView extends ContentListView<ArticleScene, ContentItem> {
    /** 热门文章专用适配器 */
    private ColumnHotArticleContentAdapter<ArticleScene> articleAdapter;

    public HotArticleListView(Context context) {
        this(context, null);
    }

    public HotArticleListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotArticleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The adapter receives the view's own context, which it keeps until destroy3.
        articleAdapter = new ColumnHotArticleContentAdapter<>(context);
        setAdapter(articleAdapter);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // The null check makes a repeated destroy safe, since the reference is cleared after the
        // first one.
        if (articleAdapter != null) {
            articleAdapter.destroy3();
            articleAdapter = null;
        }
    }
}
