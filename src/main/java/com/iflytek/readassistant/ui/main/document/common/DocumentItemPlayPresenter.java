/*
 * Opens and plays documents from a document list and keeps the list's play indicators current. A
 * click builds a readable list, then opens the browser either at once or after
 * ContentRequestCallback fetches the missing content. A play request checks the network, then
 * either toggles current playback or starts a new broadcast. The presenter registers for document
 * events when constructed and refreshes its view on read events until detachView unregisters it.
 */
package com.iflytek.readassistant.ui.main.document.common;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.listen.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.event.ReadBeginEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadFinishEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadPauseEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadResumeEvent;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ReadableListManager;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.document.handler.ParseResult;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;

import java.util.List;

public final class DocumentItemPlayPresenter extends BasePresenter<DocumentItemView>
{
    /**
     * The shared broadcast controller, cached at construction and used for the play-state checks.
     */
    private DocumentBroadcastController playManager;
    /**
     * The application context, which ContentRequestCallback also uses to open the browser.
     */
    Context context;
    private GetListenItemContentRequestHelper contentRequest;

    public DocumentItemPlayPresenter()
    {
        context = ReadAssistantApp.getAppContext();
        playManager = DocumentBroadcastController.getInstance();
        // This registration is paired with the unregistration in detachView. Without that call,
        // read events keep reaching this presenter.
        EventBusRegistry.register(this, EventChannel.DOCUMENT);
    }

    /**
     * 处理item点击：设置待播列表并打开文章，缺少内容时先请求内容
     */
    public final void handleItemClick(String pageKey, List<DocumentItem> items, DocumentItem item)
    {
        ParseResult result = DocumentUtil.createPlayItem(pageKey, items, item);

        ReadableListManager readableListManager = ReadableListManager.getInstance();

        // The readable list is reset on every click. A non-empty parse result sets its documents
        // and index; otherwise the list is cleared and the index is set to -1.
        if (result != null && !CommonUtils.isCollectionEmpty(result.documents)) {
            readableListManager.setReadableList(result.documents);
            readableListManager.setIndex(result.index);
        } else {
            readableListManager.setReadableList((List)null);
            readableListManager.setIndex(-1);
        }

        // With neither a server id nor an extra server id there is nothing to fetch, so the
        // browser opens with the item as it is.
        if (TextUtils.isEmpty(item.getServerId()) && TextUtils.isEmpty(item.getExtraServerId()))
        {
            Logger.debug("DocumentItemPlayPresenter", "handleItemClick() no serverId or extraServerId, go on");
            ActivityLauncher.startBrowserActivity(context, BrowserData.fromDocumentItem(item, ShowFlag.FLAG_SHOW_WITH_ACTION));
        } else
        if(TextUtils.isEmpty(item.getContentUrl()) && TextUtils.isEmpty(item.getContent()))
        {
            // A synced item that has neither a content URL nor content needs a fetch, and that
            // requires a network. When offline, only a toast is shown.
            if(!NetworkUtils.isConnected())
            {
                Logger.debug("DocumentItemPlayPresenter", "handleItemClick() not network");
                showToast("网络未连接");
            } else
            {
                // The server id wins and the extra server id is the fallback, so an item with only
                // an extra id is requested by that id.
                String serverId = item.getServerId();
                if(TextUtils.isEmpty(serverId))
                    serverId = item.getExtraServerId();
                Logger.debug("DocumentItemPlayPresenter", "handleItemClick() have serverId, but don't have contentUrl, request content now");
                // The requesting message is shown before the request starts, and
                // ContentRequestCallback hides the loading state on every outcome.
                showError(context.getString(R.string.requesting_sync_article_content));
                contentRequest = new GetListenItemContentRequestHelper();
                contentRequest.setListener(new ContentRequestCallback(this, item));
                contentRequest.requestContents(serverId);
            }
        } else
        {
            Logger.debug("DocumentItemPlayPresenter", "handleItemClick() have serverId and contentUrl, go on");
            ActivityLauncher.startBrowserActivity(context, BrowserData.fromDocumentItem(item, ShowFlag.FLAG_SHOW_WITH_ACTION));
        }
    }

    /**
     * 获取item的播放状态
     */
    public final int getItemPlayState(DocumentItem item)
    {
        // Returns 1 when this item's origin id is the playing document and playback is running, 2
        // when it is that document but paused, and 3 otherwise.
        if(DocumentUtil.isPlayingDocument(item.getOriginId()))
        {
            if(playManager.isPlaying())
                return 1;
            return 2;
        }
        return 3;
    }

    /**
     * 获取折叠播放状态
     */
    public final int getFolderPlayState(NovelItem novelItem)
    {
        // Uses the same codes as getItemPlayState, but here the match is equality between the
        // novel item and the current ArticleReadable's document. A null item, no readable, or any
        // other readable type gives 3.
        boolean isCurrent;
        if(novelItem == null)
        {
            isCurrent = false;
        } else
        {
            Readable readable = DocumentBroadcastController.getInstance().getCurrentReadable();
            if(readable == null)
                isCurrent = false;
            else
            if(!(readable instanceof ArticleReadable))
                isCurrent = false;
            else
                isCurrent = novelItem.equals(((ArticleReadable)readable).getDocument());
        }
        if(isCurrent)
        {
            if(playManager.isPlaying())
                return 1;
            else
                return 2;
        } else
        {
            return 3;
        }
    }

    /**
     * playAll selects the whole-list source type. toggleIfCurrent makes the call pause or resume
     * instead when the requested content is already the content being read.
     */
    public final void handlePlay(String pageKey, List<DocumentItem> items, DocumentItem item, boolean playAll, boolean toggleIfCurrent)
    {
        // Playback needs a network unless the current document is available offline; otherwise a
        // toast is shown and nothing starts.
        if(!NetworkUtils.isConnected() && !OfflineResUtils.isCurrentDocOffline())
        {
            UiUtils.showToast(context, "网络未连接");
            return;
        }
        ParseResult parseResult = DocumentUtil.createPlayItem(pageKey, items, item);
        // A null or empty parse result stops here, with a toast on the view when one is attached.
        if(parseResult == null || CommonUtils.isCollectionEmpty(parseResult.documents))
        {
            Logger.debug("DocumentItemPlayPresenter", "handlePlayItem()| item is null");
            if(view != null)
                view.showToast("获取播报内容失败");
            return;
        }
        DocumentBroadcastController controller = DocumentBroadcastController.getInstance();
        if(toggleIfCurrent)
        {
            // 判断要播放的内容是否正在播放，是则切换播放/暂停
            boolean isCurrent;
            // For a single item, current means its origin id is the playing document, and a null
            // item is never current.
            if(!playAll)
            {
                if(item == null)
                    isCurrent = false;
                else
                    isCurrent = DocumentUtil.isPlayingDocument(item.getOriginId());
            } else
            if(TextUtils.isEmpty(pageKey))
                isCurrent = false;
            else
            if("1620F99D1181B863141EAC3B13FFC464".equals(pageKey))
                isCurrent = false;
            else
            {
                // For play-all, an empty page key or this fixed key never counts as current.
                // Otherwise the readable being played must be a CommonReadable whose play-list
                // item resolves to a stored document and whose set id equals the page key.
                Readable readable = DocumentBroadcastController.getInstance().getCurrentReadable();
                if(readable == null)
                    isCurrent = false;
                else
                if(!(readable instanceof CommonReadable))
                {
                    isCurrent = false;
                } else
                {
                    CommonReadable commonReadable = (CommonReadable)readable;
                    String itemId = commonReadable.getPlayListItem().getOriginId();
                    DocumentItem documentItem = DocumentListController.getInstance().getItemById(itemId);
                    String extraId = commonReadable.getPlayListItem().getSetId();
                    // A set id equal to the page key is not enough by itself if the play-list item
                    // is not found in the document list.
                    if(documentItem == null)
                        isCurrent = false;
                    else
                        isCurrent = StringUtils.isEqual(pageKey, extraId);
                }
            }
            if(isCurrent)
            {
                // Toggling returns early, so a list that is already playing is not restarted from
                // the parsed index.
                controller.handlePlayOrPause();
                return;
            }
        }
        controller.broadcast(parseResult.documents, parseResult.index,
                playAll ? ReadSourceType.ARTICLE_DOC_ALL : ReadSourceType.ARTICLE_DOC);
    }

    public final void playItem(String pageKey, List<DocumentItem> items, DocumentItem effectDocumentItem)
    {
        // An item that is already playing is toggled directly, skipping the network and parse
        // checks. Any other item goes through handlePlay as a single-item request.
        DocumentBroadcastController playManager = DocumentBroadcastController.getInstance();
        if(DocumentUtil.isPlayingDocument(effectDocumentItem.getOriginId()))
            playManager.handlePlayOrPause();
        else
            handlePlay(pageKey, items, effectDocumentItem, false, true);
    }

    /**
     * Each of the five read events (begin, pause, resume, finish and progress) triggers the same
     * view refresh; any other event is only logged.
     */
    public final void onEventMainThread(EventBaseParam event)
    {
        Logger.debug("DocumentItemPlayPresenter", (new StringBuilder()).append("onEventMainThread()| event= ").append(event).toString());
        if(event instanceof ReadBeginEvent)
            refreshView();
        else
        if(event instanceof ReadPauseEvent)
            refreshView();
        else
        if(event instanceof ReadResumeEvent)
            refreshView();
        else
        if(event instanceof ReadFinishEvent)
            refreshView();
        else
        if(event instanceof ReadProgressUpdateEvent)
            refreshView();
    }

    private void refreshView()
    {
        if(view != null)
            view.refreshItems();
    }

    @Override
    public final void detachView()
    {
        // Unregisters from the document channel so read events stop refreshing the view.
        EventBusRegistry.unregister(this, EventChannel.DOCUMENT);
    }
}
