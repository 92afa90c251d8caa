/*
 * Handles a parse result when the user shares a page. It builds a readable list from the parsed
 * article, saves it as the page data for the URL and opens a share dialog. The dialog is filled
 * from the article's title, content, source URL and subscribe name. Last, the parsed content is
 * stored against the article's origin id. UrlParseResultCallback builds the same list but
 * broadcasts it instead of sharing it.
 */
package com.iflytek.readassistant.ui.browser;

import java.util.List;

import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.share.ShareArticleInfo;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.ui.dialog.ShareDialog;

final class ShareParseResultCallback implements ParseResultCallback
{
	final BrowserActivity activity;
	final String url;

	ShareParseResultCallback(final BrowserActivity activity, final String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onResult(final WebAnalysisInfo webAnalysisInfo) {
		ArticleInfo articleInfo = webAnalysisInfo.getArticleInfo();
		// The same metadata object supplies the origin id used at the end, which ties the cached
		// content to this readable.
		MetaData article2 = MetaDataUtils.generateMetaData2(articleInfo, ArticleMeta.URL_PARSE);
		List<Readable> playList = BrowserActivity.createReadableList(BrowserActivity.createPlayListItem(article2));
		// Saved before the dialog opens, so the page keeps its readable whatever the user does in
		// the dialog.
		BrowserActivity.savePageData(this.activity, webAnalysisInfo, playList, this.url);
		ShareDialog shareDialog = new ShareDialog(this.activity);
		ShareArticleInfo shareArticleInfo = ShareArticleInfo.create().setTitle(articleInfo.getTitle())
				.setContent(articleInfo.getContent());
		// sourceUrl is assigned directly, outside the builder chain.
		shareArticleInfo.sourceUrl = articleInfo.getContentUrl();
		// Marked url_parse, unlike the subscribe source used when sharing from the operation page.
		shareDialog.setArticle(shareArticleInfo.setSubscribeName(articleInfo.getSubscribeName())
				.setDocumentSource(ArticleSource.url_parse));
		shareDialog.show();
		// Stored under the origin id of the metadata built above.
		MetaDataUpdateHelper.getInstance().setContent(article2.getOriginId(), articleInfo.getContent());
	}
}
