/*
 * Hosts the in-app web page reader. It opens the BrowserData passed in the launch intent, loads
 * its URL or a bundled asset page, and drives the play, save, share and settings buttons from the
 * current page. pageDataMap is the shared state: it maps a page URL to the readables that can be
 * played or saved for it, and getCurrentPageData looks it up by the WebView's current URL. That
 * map is filled in three ways: in onCreate from the list handed over by ReadableListManager, by
 * preparePageData from a saved article or the readable now playing, and by savePageData after a
 * URL parse. Pages with no entry fall back to a network parse through parseUrl and its callback
 * classes. The play icon, the saved icon and the subscribe hint are refreshed from that same
 * lookup, so anything that adds an entry must also refresh them.
 */
package com.iflytek.readassistant.ui.browser;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.browser.BrowserConfigBuilder;
import com.iflytek.common.browser.WebViewEx;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.usersession.LoginGuard;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.metadata.OriginKeyUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.business.share.ShareArticleInfo;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.DocumentInfoConvertHelper;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.statisitics.ArticleStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisWrapper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.WebViewEx2;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.dialog.ShareDialog;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.feature.FeatureSwitchManager;
import com.iflytek.readassistant.ui.feature.GuideScene;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshView;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeHintType;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeHintView;
import com.iflytek.readassistant.ui.main.settings.popup.PopupMenu;
import com.iflytek.readassistant.ui.main.settings.popup.SettingType;
import com.iflytek.readassistant.ui.skin.NightModeManager;
import com.iflytek.readassistant.ui.skin.WebAppearanceUtils;
import com.iflytek.skin.manager.SkinHelper;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity behind the in-app browser; it also serves as the view for RelativeNewsPresenter and
 * ItemStateRefreshPresenter, which call back into showRelatedNews, refreshItems, showError and
 * hideLoading.
 */
public final class BrowserActivity extends BaseActivity implements View.OnClickListener,
        RelativeNewsView, ItemStateRefreshView {

    private static final String TAG = "BrowserActivity";

    /**
     * Launch parameters read from the intent in onCreate; when they are missing the activity
     * finishes before any view is set up, so the other view fields stay null.
     */
    BrowserData browserData;

    /**
     * Title from browserData, captured in onCreate and shown in the title bar only when
     * browserData allows a title and it is non-empty.
     */
    String articleTitle;

    private LoadingDialog loadingDialog;

    private WebProgressView progressBar;

    private SubscribeHintView subscribeHintView;

    private BrowserListAdapter listAdapter;

    private RecyclerView recyclerView;

    private FrameLayout contentRoot;

    private FrameLayout webContentPlaceholder;

    // 承载webview的容器
    private FrameLayout webViewContainer;

    /**
     * Inflated inside webViewContainer in onCreate; it is null only when onCreate finished early,
     * which is why onResume and onDestroy check it.
     */
    WebViewEx2 webView;

    RelativeNewsPresenter relativeNewsPresenter;

    private WebErrorView webErrorView;

    /**
     * Share fields are set together by handleShareClick: for URL entries they come from
     * browserData's business JSON, and for other entries they are cleared before the dialog is
     * built.
     */
    String shareTitle = null;

    String shareUrl = null;

    String shareSubTitle = null;

    /**
     * Speaker ids taken from the business JSON; it is replaced only when a non-empty speaker list
     * is parsed, so otherwise it keeps whatever an earlier share click left in it.
     */
    private List<String> speakerIdList;

    /**
     * Set from the optional "isUnlock" flag (default false) and reset to false when parsing the
     * business JSON throws.
     */
    boolean unlockSpeaker = false;

    /**
     * True only when the business JSON for a URL entry parsed without an exception; it chooses the
     * custom share dialog over the article-based share paths.
     */
    boolean customShare = false;

    TextView titleView;

    ImageView closeButton;

    private ImageView backButton;

    private ImageView playButton;

    private ImageView addDocumentButton;

    private View moreButton;

    private View shareButton;

    ImageView webViewShadow;

    /**
     * Keyed by exact URL string, so the same page under another scheme or with a different
     * trailing slash needs its own key to be found by getCurrentPageData.
     */
    HashMap<String, PageData> pageDataMap = new HashMap<>();

    String analysisTitle;

    /**
     * The URL actually passed to loadUrl in onCreate, after the empty-URL fallback to the local
     * asset page.
     */
    String loadedUrl;

    // 历史记录根页面的地址，首个带原始地址的页面开始加载时记下
    String rootUrl;

    // 页面加载完成时执行一次的动作，未设置时为 null
    BrowserAction pageFinishedAction;

    private ItemStateRefreshPresenter itemStatePresenter;

    /**
     * Large images from browserData, handed to the ArticleDetailUtils JavaScript interface in
     * onCreate.
     */
    private List<ImageData> largeImageList;

    /**
     * 网页解析类
     */
    private WebAnalysisWrapper webAnalysisWrapper = new WebAnalysisWrapper();

    /**
     * Created in the constructor with a reference to this activity and shared with the
     * ArticleDetailUtils JavaScript interface.
     */
    private BrowserAction browserAction;

    /**
     * Builds browserAction here rather than in onCreate, so it exists before any view or WebView
     * does.
     */
    public BrowserActivity(){
        browserAction = new BrowserStateAction(this);
    }

    /**
     * Wraps parsed metadata as a play-list entry whose origin id is copied from the metadata,
     * marked as a URL parse and stamped with the current time in milliseconds.
     */
    static PlayListItem createPlayListItem(MetaData metaData) {
        PlayListItem item = new PlayListItem();
        item.setMetaData(metaData);
        item.setOriginId(metaData.getOriginId());
        item.setSource(ArticleSource.url_parse);
        item.setUpdateTime(System.currentTimeMillis());
        return item;
    }

    /**
     * Returns a one-element list holding a CommonReadable for the item, with its progress set to
     * (0, 1) before it is returned.
     */
    static List createReadableList(PlayListItem item) {
        CommonReadable readable = new CommonReadable(item);
        readable.setProgress(0, 1);
        List<Readable> list = new ArrayList<>();
        list.add(readable);
        return list;
    }

    /**
     * Debug helper that logs the WebView's three URL views (url, current URL, original URL) in one
     * line.
     */
    static void logPageUrls(BrowserActivity activity) {
        Logger.d(TAG, "onPageXXX() url = " + activity.webView.getUrl() + ", currentUrl = "
                + activity.webView.getCurrentUrl() + ", originalUrl = "
                + activity.webView.getOriginalUrl());
    }

    /**
     * Pushes browserData's title and content into the page by calling its loadContent function
     * through a javascript: URL. Both values go through escapeJs first, so quotes and line breaks
     * cannot end the single-quoted arguments early. Nothing happens when browserData is null.
     */
    static void injectContentToWebView(BrowserActivity activity, WebViewEx targetWebView) {
        if (activity.browserData != null) {
            String title = escapeJs(activity.browserData.getTitle());
            String content = escapeJs(activity.browserData.getContent());
            Logger.d(TAG, "injectContentToWebView()| title= " + title + " content= " + content);
            targetWebView.loadUrl("javascript:loadContent('" + title + "', '" + content + "')");
        }
    }

    /**
     * Removes the item from the saved list, then redraws the save button from the updated list,
     * notifies DOCUMENT channel listeners with a DocumentChangeEvent and finally shows a
     * confirmation toast.
     */
    static void removeFromDocumentList(BrowserActivity activity, DocumentItem documentItem) {
        DocumentListController.getInstance().removeFavorite(documentItem);
        activity.updateCollectionButton();
        EventBusRegistry.getEventBus(EventChannel.DOCUMENT)
                .post(new DocumentChangeEvent());
        activity.showToast(R.string.already_remove_from_list);
    }

    /**
     * Saves the item's metadata to the document list without starting playback; results are
     * reported to an ArticleDeleteCallback bound to this activity.
     */
    static void addToDocumentList(BrowserActivity activity, PlayListItem item) {
        DocumentHandler.getInstance()
                .addDocument(item.getMetaData(), PlayMode.noPlay, item.getSource(), false, true, true,
                        new ArticleDeleteCallback(activity));
    }

    /**
     * Records a parse result under the given URL as a NORMAL page, storing the analysis result as
     * its extra object so later lookups by that URL can play, save or share without parsing again.
     */
    static void savePageData(BrowserActivity activity, WebAnalysisInfo result, List readableList, String url) {
        PageData pageData = new PageData();
        pageData.setType(PageDataType.NORMAL);
        pageData.setReadableList(readableList);
        pageData.setExtraObject(result);
        activity.pageDataMap.put(url, pageData);
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected final boolean isFullScreenSwipe() {
        return false;
    }

    /**
     * Setup runs in a fixed order: validate the intent data, build the views, seed pageDataMap,
     * refresh the buttons from it, load the URL, record statistics and then register the
     * JavaScript interfaces.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // The extra is the serialized BrowserData under key "EXTRA_BROWSER_DATA"; a missing or
        // wrong extra leaves data null.
        BrowserData data = (BrowserData) getIntent().getSerializableExtra(
                "EXTRA_BROWSER_DATA");
        // The assignment inside the condition stores data only when it is non-null; otherwise the
        // else branch finishes the activity and returns before setContentView, so no view field is
        // ever assigned.
        if (data != null && (browserData = data) != null) {

            // 功能开关过滤
            if (FeatureSwitchManager.getInstance().isEnabled(GuideScene.SHARE)) {
                browserData.setShareFlag(ShowFlag.FLAG_NOT_SHOW);
            }
        } else {
            finish();
            return;
        }

        // All findViewById calls below depend on this layout, so this line must come before them.
        setContentView(R.layout.ra_activity_browser);

        backButton = (ImageView) findViewById(R.id.back_btn);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        titleView = (TextView) findViewById(R.id.title);
        progressBar = (WebProgressView) findViewById(R.id.progress_bar);
        subscribeHintView = (SubscribeHintView) findViewById(R.id.subscribe_hint_view);
        subscribeHintView.setSource(SubscribeHintType.TYPE_FIRST);
        playButton = (ImageView) findViewById(R.id.play_btn);
        addDocumentButton = (ImageView) findViewById(R.id.add_document_btn);
        shareButton = findViewById(R.id.share_btn);
        moreButton = findViewById(R.id.more_btn);
        webErrorView = (WebErrorView) findViewById(R.id.web_error_view);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        addDocumentButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        contentRoot = (FrameLayout) findViewById(R.id.content_root);
        webContentPlaceholder = (FrameLayout) findViewById(R.id.web_content_placeholder);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Related news is used only for server-type sources that ask for it. In that case the
        // WebView becomes the header row of a RecyclerView, so the page and the related list
        // scroll as one list.
        if (browserData.isShowRelativeNews()
                && ArticleTypeUtil.isServerType(browserData.getSource())) {
            inflater.inflate(R.layout.ra_view_browser_recyclerview, webContentPlaceholder);
            recyclerView = (RecyclerView) webContentPlaceholder.findViewById(R.id.recycler_view);
            webViewContainer = (FrameLayout) inflater.inflate(
                    R.layout.ra_view_browser_web_view_no_scrollbar, null);
            // The layout manager is given this activity twice, once as the Context and once as a
            // second argument.
            LinearLayoutManager layoutManager = new NoScrollLayoutManager(this, this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);

            // The adapter owns webViewContainer as its header, so in this branch the container is
            // never added to webContentPlaceholder directly.
            listAdapter = new BrowserListAdapter();
            listAdapter.setHeaderView(webViewContainer, browserData);
            recyclerView.setAdapter(listAdapter);

            // The presenter gets browserData here; the related items it produces come back through
            // showRelatedNews.
            relativeNewsPresenter = new RelativeNewsPresenter();
            relativeNewsPresenter.attachView(this);
            relativeNewsPresenter.bindBrowserData(browserData);
        } else {
            // Without related news, the container with a scrollbar is added straight into the
            // placeholder.
            webViewContainer = (FrameLayout) inflater.inflate(
                    R.layout.ra_view_browser_web_view_with_scrollbar, null);
            webContentPlaceholder.addView(webViewContainer);
        }
        // The WebView and its shadow are looked up inside webViewContainer, whichever layout was
        // inflated above.
        webView = (WebViewEx2) webViewContainer.findViewById(R.id.web_view);
        webViewShadow = (ImageView) webViewContainer.findViewById(R.id.web_view_shadow);

        // Registers the title listener, progress bar, page listener and error view as handlers
        // before the first load, so the initial page already reports title, progress, page events
        // and errors.
        new BrowserConfigBuilder().addHandler(new TitleUpdateListener(this)).addHandler(progressBar)
                .addHandler(new WebPageListener(this)).addHandler(webErrorView).applyTo(webView);
        // Sets the WebView background for the current day or night mode before anything is shown.
        updateWebBackground();
        articleTitle = browserData.getTitle();
        Logger.d(TAG, "loading data: " + browserData);

        // An empty title hides the title view with INVISIBLE, not GONE, so the space it takes in
        // the layout is kept.
        if (!browserData.isShowTitle() || TextUtils.isEmpty(articleTitle)) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setText(articleTitle);
            titleView.setVisibility(View.VISIBLE);
        }

        // Each toolbar button is shown or removed (GONE) according to its flag in browserData.
        playButton.setVisibility(browserData.isPlayShown() ? View.VISIBLE : View.GONE);
        shareButton.setVisibility(browserData.isShareShown() ? View.VISIBLE : View.GONE);
        addDocumentButton.setVisibility(browserData.isAddToDocShown() ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(browserData.isMoreShown() ? View.VISIBLE : View.GONE);

        largeImageList = browserData.getLargeImageDataList();
        String url = browserData.getUrl();
        // Without a URL the bundled asset page is loaded, and injectContentToWebView supplies its
        // content through loadContent.
        if (StringUtils.isEmpty(url)) {
            url = "file:///android_asset/web/base_document_detail_page.html";
        }
        // A readable list handed over by ReadableListManager becomes the page data for the
        // starting URL, with the manager's current entry as its extra object.
        List<Readable> readableList = ReadableListManager.getInstance().getReadableList();
        if (!CollectionUtils.isEmpty(readableList)) {
            PageData pageData = new PageData();
            pageData.setType(PageDataType.NORMAL);
            pageData.setExtraObject(ReadableListManager.getInstance().getCurrent());
            pageData.setReadableList(readableList);
            pageDataMap.put(url, pageData);
            // http与https的url互相兼容，保证两种url都能取到同一pageData
            try {
                if (url.startsWith("https")) {
                    pageDataMap.put("http" + url.substring(5), pageData);
                    if (url.endsWith("/")) {
                        pageDataMap.put("http" + url.substring(5, url.length() - 1), pageData);
                    } else {
                        // The last path segment decides whether a slash variant is added; it must
                        // be non-empty and contain no dot.
                        String end = url.substring(url.lastIndexOf("/") + 1);
                        if (!TextUtils.isEmpty(end) && !end.contains(".")) {
                            pageDataMap.put("http" + url.substring(5) + "/", pageData);
                        }
                    }
                } else if (url.startsWith("http")) {
                    pageDataMap.put("https" + url.substring(4), pageData);
                    if (url.endsWith("/")) {
                        pageDataMap.put("http" + url.substring(4, url.length() - 1), pageData);
                    } else {
                        String end = url.substring(url.lastIndexOf("/") + 1);
                        if (!TextUtils.isEmpty(end) && !end.contains(".")) {
                            pageDataMap.put("http" + url.substring(4) + "/", pageData);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure while building aliases is only logged; the exact-URL entry was stored
                // before the try, so it stays in place.
                Logger.e(TAG, "saveCurrentPlayList()", e);
            }
        }
        // Clears the manager whether or not a list was taken, so a later browser launch cannot
        // pick up this list again.
        ReadableListManager.getInstance().clear();

        // The play icon, save icon and subscribe hint are drawn from pageDataMap, so they must be
        // refreshed after the seeding above.
        refreshItems();
        updateCollectionButton();
        updateSubscribeHint();

        // Keeps the URL actually loaded, which after the fallback above may be the local asset
        // page.
        loadedUrl = url;
        webView.loadUrl(url);
        // The share-visible event is recorded only when the share button is shown.
        if (browserData.isShareShown()) {
            DataStatisticsHelper.recordOpEvent("FT05001"); // 分享可见
        }

        // A light ArticleInfo is built only to feed the statistics calls below; it holds just the
        // id, title, subscribe name and source name.
        ArticleInfo articleInfo = new ArticleInfo();
        articleInfo.setArticleId(browserData.getId());
        articleInfo.setTitle(browserData.getTitle());
        SubscribeInfo subscribeInfo = new SubscribeInfo();
        subscribeInfo.setName(browserData.getSubscribeName());
        articleInfo.setSubscribeInfo(subscribeInfo);
        articleInfo.setSourceName(browserData.getSourceName());
        ArticleStatisticsHelper.recordArticleAction("FT11001",
                    articleInfo, browserData.getSource());
        // Category name for the click record. Server-type sources use the subscribe name and fall
        // back to the source name when it is empty; URL-parse sources use the subscribe name only;
        // every other source sends null.
        String uACategoryName = null;
        ArticleSource source = browserData.getSource();
        if (ArticleTypeUtil.isServerType(source)) {
            uACategoryName = articleInfo.getSubscribeName();
            if (TextUtils.isEmpty(uACategoryName)) {
                uACategoryName = articleInfo.getSourceName();
            }
        } else if (browserData.getSource() == ArticleSource.url_parse) {
            uACategoryName = articleInfo.getSubscribeName();
        }
        UserActionManager.getInstance().recordClickAction(articleInfo.getArticleId(),
                ArticleTypeUtil.toTypeCode(browserData.getSource()), uACategoryName);
        // The presenter calls refreshItems on this activity when item state changes.
        itemStatePresenter = new ItemStateRefreshPresenter();
        itemStatePresenter.attachView(this);

        // js中调用android方法定义
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript in the page reaches these objects under the names ArticleDetailUtils,
        // CommonUtils and OperDetailUtils; JavaScript is enabled in the line above.
        webView.addJavascriptInterface(new ArticleDetailJsInterface(this, webView, largeImageList,
                browserAction),
                "ArticleDetailUtils");
        CommonUtilsJsInterface commonInterface = new CommonUtilsJsInterface(this, webView);
        webView.addJavascriptInterface(commonInterface, "CommonUtils");
        webView.addJavascriptInterface(new OperDetailUtils(this, webView), "OperDetailUtils");
    }

    /**
     * Calls the page's onPageResume function each time the activity comes back to the foreground.
     */
    @Override
    protected final void onResume() {
        super.onResume();
        // webView is null when onCreate finished early for missing data.
        if (webView != null) {
            final String js = "javascript:onPageResume()";
            webView.loadUrl(js);
        }
    }

    /** 设置背景色 */
    private void updateWebBackground() {
        // Day mode uses the white background color; any other mode uses the dark WebView color.
        if (NightModeManager.getInstance().isDayMode()) {
            webView.setBackgroundColor(getResources()
                    .getColor(R.color.color_white_bg));
        } else {
            webView.setBackgroundColor(getResources()
                    .getColor(R.color.color_webview_black));
        }
    }

    /**
     * Looks up by the WebView's current URL only, so pages reached by in-page navigation return
     * null until some path adds an entry under their URL.
     */
    final PageData getCurrentPageData() {
        return pageDataMap.get(webView.getCurrentUrl());
    }

    /**
     * Sets the save icon to the selected state when the current readable is already saved. For a
     * CommonReadable that means its origin id is in the document list; for an ArticleReadable it
     * means an article is stored under its URL. In every other case the icon is unselected.
     */
    final void updateCollectionButton() {
        int res = R.drawable.ra_btn_unselected_title_collection;
        PageData currentPageData = getCurrentPageData();
        if (currentPageData != null) {
            Readable current = currentPageData.getCurrentReadable();
            if (current instanceof CommonReadable) {
                CommonReadable readable = (CommonReadable) current;
                PlayListItem item = readable.getPlayListItem();
                // 已经收藏
                if (DocumentListController.getInstance().getItemById(item.getOriginId()) != null) {
                    res = R.drawable.ra_btn_selected_title_collection;
                }
                SkinHelper.createBuilder(addDocumentButton).addAttr("src", res).apply(false);
                return;
            } else if (current instanceof ArticleReadable) {
                ArticleReadable articleReadable = (ArticleReadable) current;
                // 已经收藏
                DocumentItem docFgt = ArticleDataHelper.fetchArticleByUrl(articleReadable
                        .getArticle().getUrl());
                if (docFgt != null) {
                    res = R.drawable.ra_btn_selected_title_collection;
                }
                SkinHelper.createBuilder(addDocumentButton).addAttr("src", res).apply(false);
                return;
            }
        }
        // Reached when there is no page data or the current readable is of neither kind.
        SkinHelper.createBuilder(addDocumentButton).addAttr("src", res).apply(false);
    }

    @Override
    public final void onClick(View v) {
        // Clicks from the six toolbar buttons registered in onCreate are routed here by view id.
        switch (v.getId()) {
            case R.id.back_btn:
                // Back walks the WebView history first and leaves the activity only when there is
                // no earlier page; close always leaves.
                if (!tryGoBack()) {
                    this.finish();
                }
                break;
            case R.id.close_btn:
                this.finish();
                break;
            case R.id.play_btn:
                handlePlayClick();
                break;
            case R.id.add_document_btn:
                handleAddDocumentClick();
                break;
            case R.id.share_btn:
                handleShareClick();
                break;
            case R.id.more_btn:
                handleMoreSettingsClick(v);
                break;
            default:
                break;
        }
    }

    /**
     * Called by RelativeNewsPresenter; listAdapter exists only when related news was set up in
     * onCreate, so in every other case this does nothing.
     */
    @Override
    public final void showRelatedNews(List<ContentItem> statusList) {
        if (listAdapter != null) {
            listAdapter.setArticles(statusList);
        }
    }

    /**
     * Shows a blocking loading dialog, then starts the web analysis; the result goes to a
     * ParseResultHandler that holds this activity and the caller's callback.
     */
    final void parseUrl(String url, ParseResultCallback callback) {
        showLoading("正在加载...");
        webAnalysisWrapper
                .getWebAnalysisResult(url, new ParseResultHandler(this, callback));
    }

    /**
     * Returns the host of the current URL, or null when the URL is null or cannot be parsed, so
     * the statistics extras can carry null.
     */
    private String getCurrentPageHost() {
        String url = webView.getCurrentUrl();
        try {
            URL ur = new URL(url);
            return ur.getHost();
        } catch (Exception e) {
            Logger.e(TAG, "getCurrentPageHost()", e);
        }
        return null;
    }

    /**
     * Records the click, then picks the first case that applies: pause or resume the readable
     * already playing, play known page data, or parse the current URL.
     */
    private void handlePlayClick() {
        DefaultUmengEventHelper.recordEvent("browser_play_click");
        DataStatisticsHelper.recordOpEventWithBuilder("FT05002",
                EventExtraBuilder.create().setExtra("d_title",
                        webView.getTitle()).setExtra("d_host",
                        getCurrentPageHost()));

        // Playback uses the page's readable list starting at the page's index, so the whole list
        // plays from the current item.
        DocumentBroadcastController controller = DocumentBroadcastController.getInstance();
        PageData pageData = getCurrentPageData();
        // Without page data for the current URL the method goes straight to parsing.
        if (pageData != null) {
            Readable readable = pageData.getCurrentReadable();
            //1.若正处于播放状态且列表中正播的item和当前页面操作的是同一item，执行暂停、播放操作
            if (DocumentUtil.isCurrentlyPlaying(readable)) {
                // The current readable is already the one in playback, so the click only toggles
                // play and pause.
                controller.handlePlayOrPause();
                return;
            }
            // 2.当前有明确的播放源才进行播放
            if (readable instanceof CommonReadable) {
                // A CommonReadable plays only if it is a server article, already has content, or
                // is saved with a content URL; in all other cases it falls through to parsing.
                CommonReadable currentReadable = (CommonReadable) readable;
                PlayListItem item = currentReadable.getPlayListItem();
                DocumentItem docItem = DocumentListController.getInstance()
                        .getItemById(item.getOriginId());
                // 2.1服务端文章、已有内容或已收藏且有来源地址的文章直接播放
                if (ArticleTypeUtil.isServerType(item.getSource())
                        || !TextUtils.isEmpty(currentReadable.getContent())
                        || docItem != null && !TextUtils.isEmpty(docItem.getContentUrl())) {
                    // The sequence is played as an article document.
                    controller.broadcast(pageData.getReadableList(), pageData.getIndex(),
                            ReadSourceType.ARTICLE_DOC);
                    return;
                }
            } else if (readable instanceof ArticleReadable) {
                controller.broadcast(pageData.getReadableList(), pageData.getIndex(),
                        ReadSourceType.FILE_DOC);
                return;
            }
        }
        // 3.接入借口解析文章内容
        String url = webView.getCurrentUrl();
        // Without a current URL there is nothing to parse, so a failure toast is shown instead.
        if (TextUtils.isEmpty(url)) {
            showToast(R.string.ra_web_analysix_fail);
            return;
        }
        Logger.d(TAG, "handlePlayClick() begin analysis url: " + url);

        // UrlParseResultCallback is given the URL it was started for.
        parseUrl(url, new UrlParseResultCallback(
                this, url));
    }

    /**
     * Records the click with page title and host, then lets LoginGuard run AnalysisClickHandler.
     */
    private void handleAddDocumentClick() {
        DataStatisticsHelper.recordOpEventWithBuilder("FT05004",
                EventExtraBuilder.create().setExtra("d_title",
                        webView.getTitle()).setExtra("d_host",
                        getCurrentPageHost()));

        LoginGuard.checkLogin(new AnalysisClickHandler(this));
    }

    /**
     * Chooses a share dialog in this priority: a custom share from the business JSON for URL
     * entries; an earn-reward share when browserData's extra sets earnReward; a server article; a
     * parsed page with content; a local article with content. When none applies it parses the
     * current URL.
     */
    final void handleShareClick() {
        DataStatisticsHelper.recordOpEventWithBuilder("FT05003",
                EventExtraBuilder.create().setExtra("d_title",
                        webView.getTitle()).setExtra("d_host",
                        getCurrentPageHost()));

        // Only URL entries read the business JSON. Any exception while parsing it (including a
        // null or malformed string reaching the JSONObject constructor) drops back to the
        // non-custom paths.
        if (browserData.getEntry() == EntryType.URL) {
            String businessData = browserData.getBusinessData();
            try {
                shareTitle = JsonUtils.getString(businessData, "shareTitle");
                shareSubTitle = JsonUtils.getString(businessData, "shareSubTitle");
                unlockSpeaker = JsonUtils.getBoolean(businessData, "isUnlock", false);
                List<SpeakerInfo> speakerList = JsonUtils.getObjectList(new JSONObject(
                        businessData), "speakerList", SpeakerInfo.class);
                // Null entries in the speaker list are skipped.
                if (!CommonUtils.isCollectionEmpty(speakerList)) {
                    speakerIdList = new ArrayList<String>();
                    for (SpeakerInfo speaker : speakerList) {
                        if (speaker != null) {
                            speakerIdList.add(speaker.getSpeakerId());
                        }
                    }
                }
                // The share URL is the launch URL from browserData, not the page currently shown.
                shareUrl = browserData.getUrl();
                customShare = true;
                // The custom-title share event is recorded only when a title was present.
                if (!TextUtils.isEmpty(shareTitle)) {
                    DataStatisticsHelper.recordOpEventWithBuilder("FT05009",
                            EventExtraBuilder.create()
                                    .setExtra("d_share_title", shareTitle)
                                    .setExtra("d_entry",
                                            browserData.getOperationEntry()));
                }
            } catch (Exception e) {
                Logger.e(TAG, "parseContent()| error happened", e);
                // Fields assigned before the exception, such as shareTitle, keep their new values;
                // only these two flags are reset.
                customShare = false;
                unlockSpeaker = false;
            }
        } else {
            // Non-URL entries clear every custom share field so nothing carries over from an
            // earlier click.
            shareTitle = null;
            shareUrl = null;
            shareSubTitle = null;
            unlockSpeaker = false;
            customShare = false;
        }

        // Operation articles record an extra event with their id, title and source, whichever
        // dialog follows.
        if (browserData != null && browserData.isOperationArticle()) {
            DataStatisticsHelper.recordOpEventWithBuilder("FT05007",
                    EventExtraBuilder.create()
                            .setExtra("d_article_id", browserData.getId())
                            .setExtra("d_title", browserData.getTitle())
                            .setExtra("d_source",
                                    browserData.getOperationSource()));
        }
        // The custom dialog uses only the fields parsed above and ignores the page data.
        if (customShare) {
            ShareDialog dialog = new ShareDialog(this);
            dialog.setArticle(ShareArticleInfo.create().setCustomShare(customShare)
                    .setCustomTitle(shareTitle).setCustomShareUrl(shareUrl)
                    .setCustomDescription(shareSubTitle)
                    .setUnlockSpeaker(unlockSpeaker)
                    .setUnlockSpeakerIdList(speakerIdList));
            dialog.show();
        } else {
            // The extra is JSON; when it sets earnReward, a reward share for the subscribe article
            // is shown and the method returns. A parse error is only logged, and the normal paths
            // follow.
            if (browserData != null && !TextUtils.isEmpty(browserData.getExtra())) {
                try {
                    JSONObject jsonObject = new JSONObject(browserData.getExtra());
                    // optBoolean is false when the key is missing, so extras without it skip the
                    // reward share.
                    if (jsonObject.optBoolean("earnReward")) {
                        String activityStr = jsonObject.optString("activityStr");
                        ShareDialog dialog = new ShareDialog(this);
                        dialog.setArticle(ShareArticleInfo.create().setArticleId(browserData.getId())
                                .setTitle(browserData.getTitle())
                                .setImageUrl(browserData.getImageUrl())
                                .setDocumentSource(ArticleSource.subscribe).setShareEarnAward(true)
                                .setActivityStr(activityStr));
                        dialog.show();
                        return;
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "handleShareClickInternal()", e);
                }
            }
            // The current URL is read up front, because it is the parse target if no page data can
            // be shared.
            String currentUrl = webView.getCurrentUrl();
            PageData pageData = getCurrentPageData();
            // With no page data, or a readable that has no content and is not a server article,
            // control reaches the parse step at the end.
            if (pageData != null) {
                Readable current = pageData.getCurrentReadable();
                if (current instanceof CommonReadable) {
                    CommonReadable commonReadable = (CommonReadable) current;
                    PlayListItem item = commonReadable.getPlayListItem();
                    ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(item.getMetaData());
                    // Server articles share their id, title, content, content URL, first tag as
                    // image, subscribe name and source name.
                    if (ArticleTypeUtil.isServerType(item.getSource())) {
                        ShareDialog dialog = new ShareDialog(this);
                        ShareArticleInfo shareArticleInfo = ShareArticleInfo.create()
                                .setArticleId(articleInfo.getArticleId())
                                .setTitle(articleInfo.getTitle())
                                .setContent(articleInfo.getContent());
                        shareArticleInfo.sourceUrl = articleInfo.getContentUrl();
                        dialog.setArticle(shareArticleInfo.setImageUrl(
                                ArticleViewUtils.getFirstTag(articleInfo))
                                .setDocumentSource(item.getSource())
                                .setSubscribeName(articleInfo.getSubscribeName())
                                .setSourceName(articleInfo.getSourceName()));
                        dialog.show();
                        return;
                    }
                    // A parsed page that already holds content is shared directly; the null checks
                    // guard against metadata that yields no ArticleInfo.
                    if (!TextUtils.isEmpty(commonReadable.getContent())) {
                        ShareDialog dialog = new ShareDialog(this);
                        ShareArticleInfo shareArticleInfo = ShareArticleInfo.create()
                                .setTitle(commonReadable.getTitle())
                                .setContent(commonReadable.getContent());
                        // The source URL and subscribe name come from the metadata when it exists
                        // and are null otherwise.
                        shareArticleInfo.sourceUrl = articleInfo == null ? null : articleInfo
                                .getContentUrl();
                        dialog.setArticle(shareArticleInfo.setSubscribeName(
                                articleInfo == null ? null : articleInfo.getSubscribeName())
                                .setDocumentSource(item.getSource()));
                        dialog.show();
                        return;
                    }
                } else if (current instanceof ArticleReadable) {
                    // Local articles share the chapter name as title and are always marked as a
                    // URL parse source.
                    ArticleReadable articleReadable = (ArticleReadable) current;
                    String title = articleReadable.getArticle().getChapterName();
                    String content = articleReadable.getContent();
                    String sourceUrl = articleReadable.getArticle().getUrl();
                    if (!TextUtils.isEmpty(content)) {
                        ShareDialog dialog = new ShareDialog(this);
                        ShareArticleInfo shareArticleInfo = ShareArticleInfo.create()
                                .setTitle(title)
                                .setContent(content);
                        shareArticleInfo.sourceUrl = sourceUrl;
                        dialog.setArticle(shareArticleInfo
                                .setDocumentSource(ArticleSource.url_parse));
                        dialog.show();
                        return;
                    }
                }
            }
            // Last resort: parse the current URL and let ShareParseResultCallback build the share,
            // or show a failure toast when there is no URL.
            if (TextUtils.isEmpty(currentUrl)) {
                showToast(R.string.ra_web_analysix_fail);
            } else {
                parseUrl(currentUrl,
                        new ShareParseResultCallback(this, currentUrl));
            }
        }
    }

    /**
     * Opens a drop-down under the more button offering night mode and font size; choices go to a
     * SettingsChangeListener bound to this activity.
     */
    private void handleMoreSettingsClick(View view) {
        new PopupMenu(this)
                .addItems(SettingType.NIGHT_MODE_SET, SettingType.FONT_SIZE_SET).build()
                .setListener(new SettingsChangeListener(this))
                .showAsDropDown(view);
    }

    /**
     * When the CONTENT switch is on, the hint view is left exactly as it was. Otherwise it is
     * filled only for a URL-parse page whose metadata carries a subscribe name, and reset and
     * hidden in every other case.
     */
    final void updateSubscribeHint() {
        // 判断功能开关
        if(FeatureSwitchManager.getInstance().isEnabled(GuideScene.CONTENT)){
            // Nothing is hidden or reset on this branch; only a log line is written.
            Logger.d(TAG, "showSubscribeHintView() product need hide subscribeHintView");
        }else {
            // Each failed check below falls through to the reset-and-hide at the end.
            PageData pageData = getCurrentPageData();
            if (pageData != null) {
                Readable readable = pageData.getCurrentReadable();
                if (readable instanceof CommonReadable) {
                    CommonReadable commonReadable = (CommonReadable) readable;
                    PlayListItem item = commonReadable.getPlayListItem();
                    // 仅网页解析才尝试显示订阅提示
                    if (item.getSource() == ArticleSource.url_parse) {
                        // The subscribe name comes from the item's metadata, so the hint follows
                        // the page that was parsed.
                        ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(item
                                .getMetaData());
                        if (articleInfo != null) {
                            String subscribeName = articleInfo.getSubscribeName();
                            if (!TextUtils.isEmpty(subscribeName)) {
                                subscribeHintView.refreshData(subscribeName);
                                return;
                            }
                        }
                    }
                }
            }
            // Reset before hiding so the view holds no earlier subscribe name.
            subscribeHintView.reset();
            subscribeHintView.setVisibility(View.GONE);
        }
    }

    /**
     * Back is handled on key up, and only for a tracked, uncanceled back press.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back press is tracked only when its down event was tracked, so a key-up whose press
        // did not start in this window does not move the history.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
                && event.isTracking() && !event.isCanceled()) {
            Logger.d(TAG, "onKeyUp() back click");
            // A history step consumes the key; otherwise the default handling runs, which normally
            // ends the activity.
            if (tryGoBack()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Every release is null-checked because an early finish in onCreate leaves the views and
     * presenters unset.
     */
    @Override
    protected final void onDestroy() {
        Logger.d(TAG, "onDestroy()");
        // The WebView is torn down first, before the presenters are detached and before the
        // superclass is destroyed.
        if (webView != null) {
            webView.destroyWebView();
        }
        if (subscribeHintView != null) {
            subscribeHintView.release();
        }
        if (itemStatePresenter != null){
            itemStatePresenter.detachView();
            itemStatePresenter = null;
        }
        if (relativeNewsPresenter != null) {
            relativeNewsPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Returns whether a history step was taken, so callers decide whether to leave the activity.
     */
    private boolean tryGoBack() {
        if (webView.canGoBack()) {
            Logger.d(TAG, "tryGoBack() go back");
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Dismisses any dialog still showing before creating a new one, so at most one loading dialog
     * is ever held.
     */
    public final void showLoading(String content) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setHint(content);
        loadingDialog.show();
    }

    /**
     * Safe to call when nothing is showing; the field is cleared so a later showLoading starts
     * fresh.
     */
    @Override
    public final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Errors reported by the presenters end any loading and show as a toast.
     */
    @Override
    public final void showError(String errorDesc) {
        // Loading is hidden even when the description is empty and no toast is shown.
        hideLoading();
        if (!TextUtils.isEmpty(errorDesc)) {
            showToast(errorDesc);
        }
    }

    /**
     * Fills pageDataMap for a URL that has no entry yet. A locally saved article is used first.
     * Otherwise the readable now playing is used when it was parsed from this URL. If neither
     * matches, no entry is added.
     */
    public final void preparePageData(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Existing entries, including those seeded in onCreate or saved after a parse, are never
        // replaced here.
        if (pageDataMap.get(url) == null) {
            // A saved article becomes a single-item readable list, with the stored item kept as
            // the extra object.
            DocumentItem articleByUrl = ArticleDataHelper.fetchArticleByUrl(url);
            if (articleByUrl != null) {
                Readable articleReadable = DocumentInfoConvertHelper
                        .parseArticleItem(null,
                                articleByUrl);
                List<Readable> readableList = new ArrayList<>();
                readableList.add(articleReadable);
                PageData pageData = new PageData();
                pageData.setReadableList(readableList);
                pageData.setType(PageDataType.NORMAL);
                pageData.setExtraObject(articleByUrl);

                pageDataMap.put(url, pageData);
            } else {
                // Builds the origin key a URL parse of this page would have, so it can be compared
                // with the readable now playing.
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setContentUrl(url);
                String originKey = OriginKeyUtils.generateKey(articleInfo,
                        ArticleMeta.URL_PARSE);

                // Only a CommonReadable carries a play-list item whose origin id can match the
                // key.
                Readable current = DocumentBroadcastController.getInstance().getCurrentReadable();
                if (current instanceof CommonReadable) {
                    CommonReadable currentReadable = (CommonReadable) current;
                    // 检查当前正在播放的是不是该url解析的
                    if (originKey.equals(currentReadable.getPlayListItem().getOriginId())) {
                        // The entry gets no extra object, unlike the saved-article case above.
                        List<Readable> readableList = new ArrayList<>();
                        readableList.add(currentReadable);
                        PageData pageData = new PageData();
                        pageData.setReadableList(readableList);
                        pageData.setType(PageDataType.NORMAL);
                        pageDataMap.put(url, pageData);
                    }
                }
            }
        }
    }

    /**
     * Shows the animated playing icon only when the current page's readable is the one in playback
     * and playback is running; in every other case the static play icon is shown.
     */
    @Override
    public final void refreshItems() {
        // 初始化播放按钮状态为显示播放，不显示动画
        int resId = R.drawable.ra_btn_state_list_play_dark;
        boolean startAnimation = false;
        PageData pageData = getCurrentPageData();
        if (pageData != null) {
            // 1 means this page's readable is playing, 2 means it is current but not playing, 3
            // means it is not the current readable; 2 and 3 both keep the static icon.
            switch (DocumentUtil.isCurrentlyPlaying(
                    pageData.getCurrentReadable()) ? (DocumentBroadcastController.getInstance()
                    .isPlaying() ? 1 : 2) : 3) {
                case 1:
                    resId = R.drawable.ra_animation_state_list_item_playing;
                    startAnimation = true;
                    break;
                case 2:
                    startAnimation = false;
                    break;
                case 3:
                    startAnimation = false;
                    break;
            }
        }
        // The icon is applied through the skin helper so it follows the current skin.
        SkinHelper.createBuilder(playButton).addAttr("src", resId).apply(false);
        // The cast relies on the playing resource being an AnimationDrawable; the flag is set only
        // in case 1, which uses that resource.
        if (startAnimation) {
            ((AnimationDrawable) playButton.getDrawable()).start();
        }
    }

    /**
     * Updates the WebView background, then re-skins the page content and its shadow for the
     * current URL.
     */
    @Override
    public final void onSkinUpdated() {
        String url = webView.getCurrentUrl();
        Logger.d(TAG, "handleSkinChange()| currentUrl = " + url);
        updateWebBackground();
        WebAppearanceUtils.showSkinForWebView2(webView, webViewShadow, url);
    }

    /**
     * Always true for this screen.
     */
    @Override
    public final boolean isSpeechEnabled() {
        return true;
    }

    /**
     * Makes a value fit inside a single-quoted JavaScript string literal. Backslashes are doubled;
     * quotes and line separators become placeholder tokens; null becomes empty. CRLF is replaced
     * before LF, so it turns into one token. Example: "a'b\r\nc" becomes
     * "a&iflyRa_apos&b&iflyRa_line_end&c".
     */
    static String escapeJs(String value) {
        return value == null ? "" : value.replace("\\", "\\\\").replace("'", "&iflyRa_apos&")
                .replace("\"", "&iflyRa_quot&").replace("\r\n", "&iflyRa_line_end&")
                .replace("\n", "&iflyRa_line_end&").replace("\u2028", "&iflyRa_line_end&")
                .replace("\u2029", "&iflyRa_line_end&");
    }

    /**
     * Applies the chosen font size to the page shown at the current URL.
     */
    @Override
    public final void onFontApplied() {
        String url = webView.getCurrentUrl();
        Logger.d(TAG, "handleSkinChange()| currentUrl = " + url);
        WebAppearanceUtils.switchFontSizeForWebView2(webView, url);
    }
}
