/*
 * On a successful page parse, builds a readable list from the parsed article and saves it as the
 * page data for the URL. It then starts the document broadcast controller on that list.
 */
package com.iflytek.readassistant.ui.browser;

import java.util.List;

import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;

final class UrlParseResultCallback implements ParseResultCallback {
	final BrowserActivity activity;
	final String url;

	UrlParseResultCallback(final BrowserActivity activity, final String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onResult(final WebAnalysisInfo webAnalysisInfo) {
		// Uses the same metadata and play-list steps as the share and analysis callbacks, tagged
		// URL_PARSE.
		List<Readable> playList = BrowserActivity.createReadableList(BrowserActivity.createPlayListItem(MetaDataUtils.generateMetaData2(webAnalysisInfo.getArticleInfo(), ArticleMeta.URL_PARSE)));
		BrowserActivity.savePageData(this.activity, webAnalysisInfo, playList, this.url);
		// Index 0 starts from the first readable of the list just saved.
		DocumentBroadcastController.getInstance().broadcast(playList, 0, ReadSourceType.ARTICLE_DOC);
	}
}
