/*
 * Turns article metadata into stored documents and starts their playback. addDocument and
 * modifyDocument2 ask the BookRepository from DocumentOperationHelper to load or update a
 * DocumentItem. They then hand it to playDocument2, which dispatches on PlayMode to
 * playBackground2 for speech playback and to openBroadcastPage for navigation. addDocument also
 * requests missing article text through ArticleInfoCallback. Results reach callers through
 * DocumentCallback, with null when the document could not be created.
 */
package com.iflytek.readassistant.ui.document.handler;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.article.GetArticleDetailRequestHelper;
import com.iflytek.readassistant.business.book.source.BookRepository;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.document.DocumentOperationHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件处理类
 */
public class DocumentHandler {

    private BookRepository documentManager;
    /**
     * Volatile so the double-checked lazy initialisation in getInstance publishes a fully built
     * instance across threads.
     */
    private static volatile DocumentHandler instance;

    private DocumentHandler() {
        documentManager = DocumentOperationHelper.getInstance();
    }

    public static DocumentHandler getInstance() {
        // Checked again inside the lock so two threads racing past the first check create only one
        // handler.
        if (instance == null) {
            synchronized (DocumentHandler.class) {
                if (instance == null) {
                    instance = new DocumentHandler();
                }
            }
        }

        return instance;
    }

    /**
     * 通知文件处理的回调
     *
     * @param callback 回调函数
     * @param document 文件内容
     */
    private static void notifyCallback(DocumentCallback callback,
                                       DocumentItem document) {
        // A null callback is allowed and simply ignored.
        if (callback != null) {
            callback.onDocumentSelected(document);
        }
    }

    /**
     * 保存文章文件并执行相应的播放策略
     *
     * @param metaData         文章数据原始对象
     * @param mode             播放模式
     * @param playArticle      文章来源
     * @param freeToPlay       是否立即播放
     * @param saveAndPlay      是否保存文件到文件库
     * @param highlightCurrent 是否直接打开播报页
     * @param callback         文件处理完毕之后的回调
     */
    public final void addDocument(MetaData metaData,
                                           PlayMode mode, ArticleSource playArticle, boolean freeToPlay,
                                           boolean saveAndPlay, boolean highlightCurrent,
                                           DocumentCallback callback) {
        Logger.log("DocumentHandler", "saveArticleDocument()|"
                + " metaData= " + metaData + " playMode= " + mode
                + " playImmediately= " + freeToPlay);
        // 创建 Document 对象
        DocumentItem documentItem = documentManager
                .loadBook(metaData, playArticle, saveAndPlay);
        // Content is looked up in the cache by origin id after the document is loaded; the detail
        // request below is made even if loading returned null.
        String contentStr = MetaDataUpdateHelper.getInstance().getContent2(metaData.getOriginId());
        // 缓存中没有content时，请求接口文章详情信息，补全content
        if (StringUtils.isEmpty(contentStr)) {
            ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(metaData);
            String detailItemKey = articleInfo != null ? articleInfo.getArticleId() : null;
            // Without an article id there is nothing to request, so the content stays missing.
            if (!StringUtils.isEmpty(detailItemKey)) {
                GetArticleDetailRequestHelper requestHelper = new GetArticleDetailRequestHelper();
                // The response is handled by ArticleInfoCallback, which writes the content into
                // metaData and the cache.
                requestHelper.requestArticleDetail("2"
                        , Arrays.asList(new String[]{detailItemKey}), new ArticleInfoCallback(this, detailItemKey, metaData));
            }
        }
        // A failed load reports null to the callback and skips playback.
        if (documentItem == null) {
            Logger.log("DocumentHandler",
                    "saveArticleDocument()| created document info is null");
            notifyCallback(callback, null);
            return;
        }

        // 不保存时直接播放；网络不可用且非离线资源时只提示
        if (!saveAndPlay) {
            // Unsaved articles play right away as a one-item queue at position 0, ignoring
            // freeToPlay. With the network down, playback goes ahead only if
            // OfflineResUtils.isCurrentDocOffline returns true. The callback is not notified on
            // this path.
            if (NetworkUtils.isNetworkAvailable() || OfflineResUtils.isCurrentDocOffline()) {
                // 不保存，直接播放该文章
                PlayListItem playListItem = ArticleDataHelper.buildPlayRecord(documentItem.getMetaData(), documentItem.getSource());
                CommonReadable commonReadable = new CommonReadable(playListItem);
                List<Readable> readables = new ArrayList<>();
                readables.add(commonReadable);
                DocumentBroadcastController.getInstance().broadcast(readables, 0, DocumentUtil.getDocumentType(documentItem));
                // Only foreground mode opens the broadcast page here; playBackground and noPlay
                // both just play on this path.
                if (PlayMode.playForeground == mode) {
                    // 跳转至播报页
                    openBroadcastPage(highlightCurrent);
                }
            } else {
                // 网络不可用且非离线资源
                Logger.log("DocumentHandler",
                        "playDocumentNotSave()| offline mode and network not available");
                UiUtils.showToast(ReadAssistantApp.getAppContext(), "网络未连接，无法在线朗读");
            }
        } else {
            // Saved documents follow the mode-specific path in playDocument2, and the callback
            // receives the document whether or not playback started.
            playDocument2(documentItem, mode, freeToPlay, highlightCurrent);
            notifyCallback(callback, documentItem);
        }
    }

    /**
     * 编辑文章文件
     *
     * @param documentItem 文件原始对象
     * @param updateData   需要更新的文件对象
     * @param playArticle  文章来源
     * @param mode         播放模式
     * @param callback     文章处理完毕之后的回调
     */
    public final DocumentItem modifyDocument2(
            DocumentItem documentItem, MetaData updateData, ArticleSource playArticle, PlayMode mode,
            DocumentCallback callback) {
        Logger.log("DocumentHandler", "modifyDocument()|"
                + " documentItem= " + documentItem + " metaData= " + updateData
                + " playMode= " + mode);
        // 创建 Document 对象
        DocumentItem document = documentManager.loadChapter(documentItem,
                updateData, playArticle);

        // Returns and reports null when the repository could not produce the edited document.
        if (document == null) {
            Logger.log("DocumentHandler",
                    "modifyDocument()| document info is null");
            notifyCallback(callback, null);
            return null;
        }
        // Edited documents use freeToPlay true, so playback modes start at once; highlightCurrent
        // false makes foreground mode open the page through the action intent.
        playDocument2(document, mode, true, false);
        notifyCallback(callback, document);
        return document;
    }

    /**
     * 播放文件内容
     *
     * @param documentItem     文件原始对象
     * @param mode             播放模式
     * @param freeToPlay       是否立即播放
     * @param highlightCurrent 是否直接打开播报页
     */
    private static void playDocument2(
            DocumentItem documentItem, PlayMode mode, boolean freeToPlay, boolean highlightCurrent) {
        Logger.log("DocumentHandler",
                "playDocument()| documentItem= " + documentItem
                        + " playMode= " + mode + " playImmediately= "
                        + freeToPlay);
        // A null document or mode does nothing, the same as noPlay.
        if (documentItem == null || mode == null) {
            return;
        }
        switch (mode) {
            case noPlay:
                break;
            case playBackground:
                playBackground2(documentItem, freeToPlay);
                break;
            case playForeground:
                // The page opens only if playback setup succeeded. With freeToPlay false the setup
                // reports success without playing, so the page still opens.
                if (playBackground2(documentItem, freeToPlay)) {
                    openBroadcastPage(highlightCurrent);
                }
                break;
        }
    }

    /**
     * 跳转至播报页面
     */
    private static void openBroadcastPage(boolean highlightCurrent) {
        // Expects an activity on top of the stack. Its package name limits the action intent to
        // that package, while highlightCurrent true targets NewBroadcastActivity directly.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (!highlightCurrent) {
            // 通过Action跳转
            Intent intent = new Intent("com.iflytek.readassistant.lazyreader.ENTER_BROADCAST_ACTIVITY");
            intent.setPackage(topActivity.getPackageName());
            ActivityLauncher.startActivityByIntent(topActivity, intent);
        } else {
            // 直接跳转播报页
            Intent intent = new Intent(topActivity, NewBroadcastActivity.class);
            ActivityLauncher.startActivityByIntent(topActivity, intent);
        }
    }

    /**
     * 文件后台切换播放
     *
     * @param documentItemTab 文件原始对象
     * @param freeToPlay      是否立即播放
     */
    private static boolean playBackground2(DocumentItem documentItemTab,
                                           boolean freeToPlay) {
        // With freeToPlay false nothing is queued and true is returned.
        if (freeToPlay) {
            // Parses all favorites with this document as current; if it is not among them, or
            // there are none, only this document is parsed.
            ParseResult parseResult = DocumentUtil.createPlayItem(null, DocumentListController.getInstance().getAllFavorites(), documentItemTab);

            // Parse failure is checked before the network, so an unparseable document reports the
            // content error even when offline.
            if (parseResult == null || CommonUtils.isCollectionEmpty(parseResult.documents)) {
                Logger.log("DocumentHandler", "playBackground()| item is null");
                UiUtils.showToast(ReadAssistantApp.getAppContext(), "获取播报内容失败");
                return false;
            }

            if (!NetworkUtils.isNetworkAvailable()
                    && !OfflineResUtils.isCurrentDocOffline()) {
                Logger.log("DocumentHandler", "playBackground()| offline mode"
                        + " and network not available");
                UiUtils.showToast(ReadAssistantApp.getAppContext(), "网络未连接，无法在线朗读");
                return false;
            }
            // Only the first parsed readable is queued, as a one-item list at position 0.
            Readable readable = parseResult.documents.get(0);
            List<Readable> readables = new ArrayList<>();
            readables.add(readable);
            DocumentBroadcastController.getInstance().broadcast(readables, 0, DocumentUtil.getDocumentType(documentItemTab));
        }
        return true;
    }

}
