/*
 * List view for article rows that owns one ColumnHotArticleContentAdapter, created in the
 * constructor and set as the list's adapter. Every constructor leads to the three-argument one, so
 * each instance gets an adapter. setConfig and release forward to that adapter while it exists,
 * and destroy releases it and clears the reference.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;
import com.iflytek.readassistant.ui.main.article.view.item.ShowViewConfig;

/**
 * 文章列表视图
 */
public class ArticleListView extends ContentListView<ArticleScene, ContentItem> {

	private ColumnHotArticleContentAdapter<ArticleScene> presenter;

	public ArticleListView(Context context) {
		this(context, null);
	}

	public ArticleListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArticleListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		presenter = new ColumnHotArticleContentAdapter<>(context);
		this.setAdapter(presenter);
	}

	/**
	 * Passes the config to the adapter as its item action listener.
	 */
	public final void setConfig(ShowViewConfig loadListener) {
		if (presenter != null) {
			presenter.setItemActionListener(loadListener);
		}
	}

	public final void release() {
		if (presenter != null) {
			presenter.updateVisibleOfflineState();
		}
	}

	@Override
	public final void destroy() {
		super.destroy();
		// presenter is nulled after its resources are released, so later setConfig() or
		// release() calls do nothing.
		if (presenter != null) {
			presenter.destroy3();
			presenter = null;
		}
	}
}
