/*
 * Receives the outcome of one web analysis the presenter started for a URL. A result with article
 * info clears analysisRunning, and if its URL equals the requested one it is stored on the
 * presenter. The document is then added only if handleRead has already marked the read started;
 * otherwise a later handleRead uses the stored result. A result without article info goes to
 * onError, which shows the failure text only for the requested URL and only after a read was
 * started.
 */
package com.iflytek.readassistant.ui.copy;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logging;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisResultListener;
import com.iflytek.readassistant.ui.copy.sourcehint.CopyReadSourceHintManager;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.PlayMode;

final class WebAnalysisCallback implements WebAnalysisResultListener {

	final CopyReadDialogPresenter	owner;

	/**
	 * The requested content; a response counts only when its URL equals this exactly.
	 */
	private String					url;

	WebAnalysisCallback(CopyReadDialogPresenter presenter, String url) {
		owner = presenter;
		this.url = url;
	}

	@Override
	public void onResult(WebAnalysisInfo webInfo) {
		// A null result returns at once, leaving analysisRunning set.
		if (webInfo != null) {
			ArticleInfo articleInfo = webInfo.getArticleInfo();
			if (articleInfo == null) {
				// A result without article info is handled as an error for its own URL.
				this.onError(webInfo.getUrl(),
						"-1");
				return;
			}
			Logging.debug("CopyReadDialogPresenter",
					"onResult");
			// Cleared before the URL check, so a response for another URL also ends the running
			// state.
			owner.setAnalysisRunning(false);
			Logging.debug("CopyReadDialogPresenter",
					"parse web info " + webInfo.toString());
			if (!TextUtils.isEmpty(url)
					&& url.equals(webInfo.getUrl())) {
				owner.setAnalysisResult(webInfo);

				// foreground holds the negation of foregroundRead, so addToList equals it. For
				// example, a read-later call with foregroundRead false stored true, which gives
				// addToList false and a toast from AddToListCallback.
				boolean addToList = !owner.isForeground();
				// Before handleRead runs, the result is only stored; handleRead then finds it and
				// adds the document itself.
				if (!owner.isReadStarted()) {
					// 判断是否启动
					return;
				}

				boolean isUrlParsed = !StringUtils
						.isEmpty(articleInfo.getSourceUrl());
				MetaData articleInfo2;
				if (isUrlParsed) {
					articleInfo2 = MetaDataUtils.generateMetaData2(
							articleInfo,
							ArticleMeta.URL_PARSE);
				} else {
					articleInfo2 = MetaDataUtils.fromText(
							articleInfo.getTitle(),
							articleInfo.getContent(), 0);
				}

				// Play mode is always background here, whatever the dialog asked for.
				DocumentHandler.getInstance().addDocument(
						articleInfo2,
						PlayMode.playBackground,
						isUrlParsed ? ArticleSource.url_parse
								: ArticleSource.copy_read,
						addToList,
						addToList ? false : true,
						false,
						new AddToListCallback(owner,
								addToList));

				// Code 2 closes the dialog once the document is queued.
				owner.postMessage(
						2,
						null);
				if (!CopyReadSourceHintManager
						.getInstance().isHintClicked()) {
					// 启动“复制朗读来源”页面
					owner.startSourceHintActivity2(webInfo);
				}
			}
		}
	}

	@Override
	public void onError(String hashKey, String errCode) {
		// Running is cleared for any URL, matching or not.
		owner.setAnalysisRunning(false);
		if (!TextUtils.isEmpty(url)
				&& url.equals(hashKey)) {
			Logging.debug("CopyReadDialogPresenter",
					"onError errorCode = " + errCode);
			// Without a started read the error stays silent; the result was already nulled by
			// startWebAnalysis, so a later handleRead posts its own failure text.
			if (owner.isReadStarted()) {
				owner.postMessage(
						1,
						"\u6682\u4e0d\u652f\u6301\u8be5\u7f51\u9875\u7684\u6717\u8bfb");
			}
		}
	}
}
