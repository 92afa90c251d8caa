/*
 * Click listener whose onClick does nothing, so clicks on the view it is set on have no effect.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.view.View;

// 不做任何处理的点击监听
final class EmptyClickListener implements View.OnClickListener {
	final ColumnHotArticleContentAdapter owner;

	EmptyClickListener(ColumnHotArticleContentAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {

	}
}
