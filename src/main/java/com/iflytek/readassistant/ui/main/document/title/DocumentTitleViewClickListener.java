/*
 * Routes clicks in the document title bar by view id. Search opens the search screen for articles
 * from the document entry, the middle part opens the category popup, add opens the add-article
 * screen, and more opens a menu with article management and reading history. Each branch records
 * its own statistics event after starting its action.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.search.ContentSourceType;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.article.add.AddArticleActivity;
import com.iflytek.readassistant.ui.main.settings.popup.PopupMenu;
import com.iflytek.readassistant.ui.main.settings.popup.SettingType;
import com.iflytek.readassistant.ui.search.SearchActivity;

/**
 * 点击事件监听器
 */
final class DocumentTitleViewClickListener implements View.OnClickListener {
	final DocumentTitleView titleView;
	
	DocumentTitleViewClickListener(DocumentTitleView titleView) {
		this.titleView = titleView;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.document_title_top_search_btn: {
			Bundle extras = new Bundle();
			extras.putSerializable("EXTRA_SEARCH_TYPE",
					ContentType.article);
			extras.putSerializable("EXTRA_SEARCH_ENTRY",
					ContentSourceType.document);
			ActivityLauncher.startActivityForClass(this.titleView.getContext(),
					SearchActivity.class, extras);

			// 统计
			DataStatisticsHelper.recordOpEvent("FT01042");
			break;
		}
		case R.id.document_title_top_middle_part: {
			// 隐藏左侧及右侧按钮
			titleView.topLeftPart.setVisibility(View.GONE);
			titleView.addBtn.setVisibility(View.GONE);
			titleView.moreBtn.setVisibility(View.GONE);
			titleView.middleImageView.setRotation(0.0F);

			// Show the Pop
			CategoryPopup.getInstance(this.titleView.getContext()).show(
					this.titleView.topPart);
			CategoryPopup.getInstance(this.titleView.getContext()).setListener(
					this.titleView.listener);

			// 统计
			DataStatisticsHelper.recordOpEvent("FT01043");
			break;
		}
		case R.id.document_title_top_add_btn:
			ActivityLauncher.startActivityForClass(this.titleView.getContext(),
					AddArticleActivity.class, null);
			DataStatisticsHelper.recordOpEvent("FT01047");
			break;
		case R.id.document_title_top_more_btn:
			// Returns the bar to its normal state before the menu opens.
			titleView.showTopParts();
			// Manage-article selections go through a login check in SettingsMenuListener, while
			// reading history opens directly.
			new PopupMenu(this.titleView.getContext())
					.addItems(SettingType.MANAGE_ARTICLE, SettingType.READ_HISTORY)
					.build().setListener(new SettingsMenuListener(this.titleView)
					).showAsDropDown(titleView.moreBtn);
			DataStatisticsHelper.recordOpEvent("FT01048");
			break;
		default:
			break;
		}
	}
}
