/*
 * Toggles the current browser page in the user's document list once login completes. If the page's
 * current readable is already stored, it is removed. If it carries enough content, it is added
 * directly. Otherwise the page URL is sent for web analysis, and AnalysisResultCallback adds the
 * parsed article. The handler keeps no state beyond the activity reference and works through the
 * activity's web view, page data and static helpers.
 */
package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.usersession.LoginCompleteCallback;
import com.iflytek.readassistant.lazyreader.R;

final class AnalysisClickHandler implements LoginCompleteCallback {
	final BrowserActivity activity;

	AnalysisClickHandler(final BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		String currentUrl = this.activity.webView.getCurrentUrl();
		PageData pageData = this.activity.getCurrentPageData();
		if (pageData != null) {
			Readable readable = pageData.getCurrentReadable();
			DocumentItem item;
			if (readable instanceof CommonReadable) {
				PlayListItem playListItem = ((CommonReadable) readable).getPlayListItem();
				// The play-list item's origin id is the lookup key; a null result means the
				// document is not stored yet.
				item = DocumentListController.getInstance().getItemById(playListItem.getOriginId());
				if (item != null) {
					BrowserActivity.removeFromDocumentList(this.activity, item);
					return;
				}

				// Adds only when there is no audio URL and either the source is a server type or
				// the content is non-empty. Readables with audio, or sourceless empty ones, fall
				// through to URL parsing below.
				if (TextUtils.isEmpty(((CommonReadable) readable).getAudioUrl()) && (ArticleTypeUtil.isServerType(playListItem.getSource()) || !TextUtils.isEmpty(((CommonReadable) readable).getContent()))) {
					BrowserActivity.addToDocumentList(this.activity, playListItem);
					return;
				}

			} else if (readable instanceof ArticleReadable) {
				String articleTitle = ((ArticleReadable) readable).getArticle().getChapterName();
				String content = ((ArticleReadable) readable).getContent();
				String articleUrl = ((ArticleReadable) readable).getArticle().getUrl();

				// Article readables are matched by their article URL instead of an origin id.
				item = ArticleDataHelper.fetchArticleByUrl(articleUrl);
				if (item != null) {
					BrowserActivity.removeFromDocumentList(this.activity, item);
					return;
				}

				// Empty content cannot be saved as is, so it falls through to parsing the URL.
				if (!TextUtils.isEmpty(content)) {
					ArticleInfo articleInfo = new ArticleInfo();
					articleInfo.setTitle(articleTitle);
					articleInfo.setContent(content);
					articleInfo.setContentUrl(articleUrl);
					MetaData articleInfo2 = MetaDataUtils.generateMetaData2(articleInfo, ArticleMeta.URL_PARSE);
					PlayListItem playListItem = BrowserActivity.createPlayListItem(articleInfo2);
					BrowserActivity.addToDocumentList(this.activity, playListItem);
					return;
				}
			}
		}

		// Reached when there is no page data, the readable is of another type, or neither add
		// condition held.
		if (TextUtils.isEmpty(currentUrl)) {
			this.activity.showToast(R.string.ra_web_analysix_fail);
		} else {
			this.activity.parseUrl(currentUrl, new AnalysisResultCallback(this, currentUrl));
		}
	}

}
