/*
 * Drives the copy-read dialog for copied text or URLs. handleAnalysis looks for a stored document
 * for a URL or starts web analysis through WebAnalysisWrapper with a WebAnalysisCallback.
 * handleRead then does one of these: adds plain text as a document at once, adds the stored
 * analysis result, or, while analysis is still running, leaves the add to the callback. The
 * volatile flags, together with the result read and written through the synchronized accessors,
 * are the state shared with that callback. Outcomes reach the view through postMessage and
 * PresenterHandler: code 1 is an error text, 2 closes the dialog and 3 is a network error text.
 * For URL content, handleRead relies on state left by an earlier handleAnalysis; without it, the
 * read ends in the failure message.
 */
package com.iflytek.readassistant.ui.copy;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.common.core.util.Logging;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.app.lifecycle.LifecycleManager;
import com.iflytek.readassistant.base.app.lifecycle.LifecycleState;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.GuideSiteInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.OriginKeyUtils;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisWrapper;
import com.iflytek.readassistant.ui.copy.sourcehint.CopyReadSourceHintActivity;
import com.iflytek.readassistant.ui.copy.sourcehint.CopyReadSourceHintManager;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.main.Home;

/** 
 * Presenter类，负责维护状态，请求数据，判断业务逻辑。
 */
final class CopyReadDialogPresenter {

	/**
	 * Built with the looper of the thread that constructs the presenter, so posted codes are
	 * handled on that thread.
	 */
	private PresenterHandler			handler;
	/**
	 * Once stop() sets it, PresenterHandler drops every later message; nothing here clears it.
	 */
	private volatile boolean			stopped				= false;
	
	/** 对话框视图类 */
	CopyReadDialogView					view;

	/** 是否正在进行解析 */
	private volatile boolean			analysisRunning		= false;
	/** 网页解析结果 */
	private WebAnalysisInfo			analysisResult;
	/** 是否启动后台朗读 */
	private volatile boolean			readStarted			= false;

	/**
	 * Set only while analysis is running, to the negation of handleRead's foregroundRead;
	 * WebAnalysisCallback negates it back into its addToList flag.
	 */
	private volatile boolean			foreground			= false;

	/** 网页解析模块 */
	private WebAnalysisWrapper		analyzer;
	
	/**
	 * Sampled once from Home's lifecycle state at construction, so later lifecycle changes do not
	 * alter the play mode chosen by handleRead.
	 */
	private boolean homePaused;

	CopyReadDialogPresenter(CopyReadDialogView view) {

		this.view = view;
		handler = new PresenterHandler(this);
		analyzer = new WebAnalysisWrapper();
		LifecycleState state = LifecycleManager.getInstance()
				.getState(Home.class.getName());
		if (LifecycleState.onPause == state) {
			homePaused = true;
		} else {
			homePaused = false;
		}
	}

	/** 处理文字、网址的后台合成 */
	final void handleRead(boolean foregroundRead, boolean forceAnalysis,
			String content) {
		// Empty content posts code 1 and returns before readStarted is set, so a later analysis
		// result is only stored, never added.
		if (TextUtils.isEmpty(content)) {
			Logging.debug("CopyReadDialogPresenter",
					"handleRead CONTENT is empty");
			postMessage(
					1,
					"\u6682\u4e0d\u652f\u6301\u8be5\u5185\u5bb9\u7684\u6717\u8bfb");
		} else {
			// Set before any branch so that a WebAnalysisCallback arriving after this call adds
			// the document itself instead of only storing the result.
			markReadStarted();
			// With forceAnalysis the text test is skipped and the content goes to the URL branches
			// below. Otherwise, content the loose URL pattern rejects is taken as plain text and
			// added at once; the pattern is an optional http, https or ftp scheme followed by
			// dot-joined word segments, so a bare host such as example.com fits it.
			if (forceAnalysis) {
				Logging.debug("CopyReadDialogPresenter",
						"handleRead forceAnalysis is true");
			} else if (!StringUtils
					.matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?",
							content)) {
				/** 分享的是文字，直接生成文档加入列表 */
				String title = CommonUtils
						.extractTitle(content);
				PlayMode playMode;
				// Foreground playback needs both a foreground read and Home paused at
				// construction. For example, foregroundRead true with Home resumed still plays in
				// the background.
				if (homePaused
						&& foregroundRead) {
					playMode = PlayMode.playForeground;
				} else {
					playMode = PlayMode.playBackground;
				}
				MetaData articleInfo2 = MetaDataUtils.fromText(
						title,
						content, 0);
				// The two flags are foregroundRead and its negation, and the callback gets
				// foregroundRead, so only a background read gets the toast from AddToListCallback.
				DocumentHandler.getInstance()
						.addDocument(articleInfo2,
								playMode,
								ArticleSource.copy_read,
								foregroundRead,
								foregroundRead ? false
										: true,
								false, new AddToListCallback(this,
										foregroundRead));
				// Code 2 closes the dialog; the return skips all URL handling.
				postMessage(2, null);
				return;
			}

			// Being offline is an error only when no result is stored. A result already left by
			// handleAnalysis, including one rebuilt from an existing document, still lets the read
			// go on.
			if (!NetworkUtils.isNetworkAvailable()
					&& getAnalysisResult() == null) {
				/** 网络错误 */
				Logging.debug("CopyReadDialogPresenter",
						"handleRead network not available");
				// Code 3 shows the network text in the dialog; a background read also gets a
				// separate toast.
				postMessage(
						3,
						"\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
				if (!foregroundRead) {
					showToast("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u52a0\u5165\u5217\u8868");
				}
			} else if (isAnalysisRunning()) {
				/** 网页正在后台解析中，等待解析结果 */
				Logging.debug("CopyReadDialogPresenter",
						"handleRead analysis is running");
				// Nothing is added now. Because readStarted is already true, the callback will add
				// the document with the same flags this call would have used.
				setForeground(foregroundRead ? false
						: true);
			} else if (getAnalysisResult() != null
					&& content.equals(getAnalysisResult()
							.getUrl())
					&& getAnalysisResult().getArticleInfo() != null) {
				// A stored result is used only if its URL equals the content exactly and it
				// carries article info; a result for another URL falls through to the failure
				// branch.
				Logging.debug("CopyReadDialogPresenter",
						"handleRead analysis get result");
				PlayMode playMode;
				if (homePaused
						&& foregroundRead) {
					playMode = PlayMode.playForeground;
				} else {
					playMode = PlayMode.playBackground;
				}

				// 有网页解析结果，通过 articleInfo 方式添加文档
				ArticleInfo articleInfo = getAnalysisResult().getArticleInfo();

				// A non-empty source URL sends the article through generateMetaData2 with
				// URL_PARSE and reports it as url_parse; otherwise only its title and content
				// become text metadata reported as copy_read.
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

				DocumentHandler.getInstance().addDocument(
						articleInfo2,
						playMode,
						isUrlParsed ? ArticleSource.url_parse
								: ArticleSource.copy_read,
						foregroundRead,
						foregroundRead ? false : true,
						false,
						new AddToListCallback(this,
								foregroundRead));

				postMessage(
						2,
						null);

				// The source hint page is considered only until its hint has been clicked once.
				if (!CopyReadSourceHintManager
						.getInstance().isHintClicked()) {
					// 启动“复制朗读来源”页面
					startSourceHintActivity2(getAnalysisResult());
				}
			} else {
				// 解析失败，提示并退出
				postMessage(
						1,
						"\u6682\u4e0d\u652f\u6301\u8be5\u7f51\u9875\u7684\u6717\u8bfb");
			}
		}

	}

	/** 启动“复制朗读来源”页面 */
	void startSourceHintActivity2(WebAnalysisInfo webAnalysisResult) {
		// The emptiness test reads the stored result while the first entry comes from the
		// argument; both callers pass the result that is currently stored.
		if (webAnalysisResult != null
				&& !CommonUtils
				.isCollectionEmpty(getAnalysisResult().getGuideSiteInfoList())) {
			// Only the first guide site is used, and only when it has a non-empty URL.
			GuideSiteInfo guideSiteInfo = webAnalysisResult
					.getGuideSiteInfoList().get(0);
			Logging.debug("CopyReadDialogPresenter",
					"startSourceHintActivity() | guideSiteInfo = "
							+ guideSiteInfo);
			if (guideSiteInfo != null
					&& !StringUtils.isEmpty(guideSiteInfo
							.getUrl())) {
				String siteName = guideSiteInfo.getName();
				// shouldShowHint decides per site name; the site info travels to the activity as a
				// Serializable extra and is launched with the application context.
				if (CopyReadSourceHintManager.getInstance()
						.shouldShowHint(siteName)) {
					Bundle extras = new Bundle();
					extras.putSerializable(
							"EXTRA_GUIDE_SITE_INFO",
							guideSiteInfo);
					ActivityLauncher.startActivityForClass(
							ReadAssistantApp.getAppContext(),
							CopyReadSourceHintActivity.class,
							extras);
				}
			}
		}
	}

	/** 处理网址的显示合成 */
	final void handleAnalysis(boolean forceAnalysis,
			String content) {
		// Empty content posts code 1 and starts nothing.
		if (TextUtils.isEmpty(content)) {
			Logging.debug("CopyReadDialogPresenter",
					"handleAnalysis CONTENT is empty");
			postMessage(
					1,
					"\u6682\u4e0d\u652f\u6301\u8be5\u5185\u5bb9\u7684\u6717\u8bfb");
		} else {
			// forceAnalysis analyses any content, URL or not. Without it, content the URL pattern
			// rejects is left alone here for handleRead to add as text.
			if (forceAnalysis) {
				Logging.debug("CopyReadDialogPresenter",
						"handleAnalysis forceAnalysis is true");
				// 进行网页分析
				startWebAnalysis(content);
			} else if (StringUtils
					.matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?",
							content)) {
				/** 如果当前分享的是网址，检测当前数据库中是否已有此文章 */
				ArticleInfo keyInfo = new ArticleInfo();
				keyInfo.setContentUrl(content);
				// The lookup key is generated from an ArticleInfo holding only the URL, with
				// URL_PARSE, and used to find an existing document in DocumentListController.
				String md5Key = OriginKeyUtils.generateKey(keyInfo, ArticleMeta.URL_PARSE);
				DocumentItem documentInfo = DocumentListController
						.getInstance()
						.getItemById(md5Key);
				if (documentInfo == null) {
					/** 在后台进行网页分析 */
					Logging.debug("CopyReadDialogPresenter",
							"handleAnalysis webanalysis");
					// No matching document, so the page is analysed over the network.
					startWebAnalysis(content);
				} else {
					// 将文档信息存入 analysisResult 中，以供后续显示操作使用
					Logging.debug("CopyReadDialogPresenter",
							"handleAnaysis already has document info");
					// An existing document skips analysis: a result is rebuilt from its title,
					// content and URL, with setUrl filled so handleRead can compare it with the
					// content. analysisRunning is left as it was.
					analysisResult = new WebAnalysisInfo();
					ArticleInfo articleInfo = new ArticleInfo();
					articleInfo.setTitle(documentInfo.getTitle());
					articleInfo
							.setContent(documentInfo
									.getContent());
					articleInfo.setContentUrl(documentInfo
							.getContentUrl());
					this.analysisResult
							.setUrl(documentInfo.getContentUrl());
					this.analysisResult
							.setArticleInfo(articleInfo);
				}
			}
		}
	}

	private void startWebAnalysis(final String content) {
		// Running is set and the old result cleared before the request, so a handleRead made in
		// between waits for the callback instead of using a stale result.
		setAnalysisRunning(true);
		// 清除上一次的分析结果
		setAnalysisResult((WebAnalysisInfo) null);

		// The callback keeps the requested content and ignores responses whose URL differs from
		// it.
		analyzer.getWebAnalysisResult(
				content,
				new WebAnalysisCallback(this,
						content));
	}

	/**
	 * These accessors synchronize on the presenter so the callback and PresenterHandler share the
	 * flags and the result with handleRead and handleAnalysis.
	 */
	final synchronized boolean isStopped() {
		return stopped;
	}

	final synchronized void stop() {
		stopped = true;
	}

	synchronized boolean isAnalysisRunning() {
		return analysisRunning;
	}

	synchronized void setAnalysisRunning(boolean analysisRunning) {
		this.analysisRunning = analysisRunning;
	}

	synchronized WebAnalysisInfo getAnalysisResult() {
		return analysisResult;
	}

	synchronized void setAnalysisResult(WebAnalysisInfo analysisResult) {
		this.analysisResult = analysisResult;
	}

	final synchronized boolean isReadStarted() {
		return readStarted;
	}

	/**
	 * Never reset, so once a read is requested every later matching result or error on this
	 * presenter acts on it.
	 */
	private synchronized void markReadStarted() {
		readStarted = true;
	}

	final synchronized boolean isForeground() {
		return foreground;
	}

	private synchronized void setForeground(boolean foreground) {
		this.foreground = foreground;
	}

	/**
	 * Static and built on the application context, so AddToListCallback can call it without a
	 * dialog.
	 */
	static void showToast(String text) {
		CopyReadToast.create(
				ReadAssistantApp.getAppContext(),
				text, Toast.LENGTH_SHORT).show();
	}

	void postMessage(int what, Object obj) {
		// With no handler the message is dropped; the message's what is the code and obj the
		// optional text.
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = what;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}

}
