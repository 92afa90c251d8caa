/*
 * Receives the web-analysis result started by AnalysisClickHandler for one URL. It turns the
 * parsed article into a play-list item, saves it as the page data for that URL and adds it to the
 * document list.
 */
package com.iflytek.readassistant.ui.browser;

import java.util.List;

import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;

final class AnalysisResultCallback implements ParseResultCallback {
	final AnalysisClickHandler handler;
	final String url;

	AnalysisResultCallback(final AnalysisClickHandler handler, final String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public final void onResult(final WebAnalysisInfo webAnalysisInfo) {
		PlayListItem playListItem = BrowserActivity.createPlayListItem(MetaDataUtils
				.generateMetaData2(webAnalysisInfo.getArticleInfo(), ArticleMeta.URL_PARSE));
		List<Readable> playList = BrowserActivity.createReadableList(playListItem);
		// Saved under the URL captured when parsing began, not whatever page is showing when the
		// result arrives.
		BrowserActivity.savePageData(this.handler.activity, webAnalysisInfo, playList, this.url);
		BrowserActivity.addToDocumentList(this.handler.activity, playListItem);
	}
}
