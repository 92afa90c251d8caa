/*
 * Downloads the text of a batch of chapters through the shared download controller and hands the
 * batch back through a callback once every item has reached a final state. downloadContent2 stores
 * the batch, resets the counter and starts one download per chapter URL. Status events for any
 * download arrive in onEventBackgroundThread, which matches each one to a batch item by URL. A
 * successful file is saved as a chapter, read back into that item's content, and the temporary
 * file is deleted. onItemFinished counts finished items and, when the count reaches the batch
 * size, clears the busy flag, delivers the items and unregisters from the event channel. Only one
 * batch runs at a time, and a call made while one is running gets an error instead.
 */
package com.iflytek.readassistant.business.chapter;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.download.DownloadController;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.download.model.DownloadStatus;
import com.iflytek.readassistant.base.download.event.DownloadStatusChangedEvent;
import com.iflytek.readassistant.business.content.describe.NovelFileUtils;
import com.iflytek.readassistant.business.content.parse.ChapterParseItem;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.NovelSourceSite;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节内容下载器
 */
public final class NovelContentDownloader {

    /**
     * Log tag shared by every debug line in this class.
     */
    private static final String NOVEL_CONTENT_TAG = "NovelContentDownload";

    /**
     * 请求结果回调接口
     */
    private Callback<List<ChapterParseItem>> callback;

    /**
     * 当前状态是否正在更新
     */
    private boolean isRequesting = false;

    /**
     * 完成的Item个数
     */
    private int completedCount;

    /**
     * 解析的数据列表
     */
    private ArrayList<ChapterParseItem> chapterItems = new ArrayList<>();

    /**
     * The result does not come back on return but later through callback, once every item is
     * finished; isRequesting stays true until then.
     */
    public final void downloadContent2(List<ChapterParseItem> itemList, final Callback<List<ChapterParseItem>> callback) {
        Logger.debug(NOVEL_CONTENT_TAG, "downloadContent()| init");
        if (CollectionUtils.isCollectionEmpty(itemList)) {
            callback.onError("300006", "param is null", 0L);
            return;
        }
        // A second batch is rejected rather than queued, because the counter, item list and
        // callback are single fields shared by the running batch.
        if (isRequesting) {
            Logger.debug(NOVEL_CONTENT_TAG, "parseContent()| is requesting return");
            callback.onError("100002", "", 0L);
            return;
        }

        // All batch state is set before the loop starts any download, so that status events
        // matched through containsUrl and counted in onItemFinished see this batch.
        isRequesting = true;
        completedCount = 0;
        this.callback = callback;
        // Only the list is copied: the items are still the caller's own objects, so the setContent
        // call in onDownloadSuccess changes them in place.
        chapterItems = new ArrayList<>(itemList);
        for (ChapterParseItem chapterParseItem : chapterItems) {
            Logger.debug(NOVEL_CONTENT_TAG, "parseContent()| parse item for: " + chapterParseItem);
            //解析每一项的URL
            String downloadUrl;
            String chapterId;
            try {
                downloadUrl = chapterParseItem.getChapterInfo().getUrl();
                chapterId = chapterParseItem.getChapterInfo().getId();
            } catch (Exception e) {
                // A null item or null chapter info throws here; the item then counts as finished
                // without a download, so the total can still reach chapterItems.size(). A null URL
                // does not throw and is passed on to the download.
                completedCount++;
                continue;
            }
            //下载章节内容
            downloadChapter2(downloadUrl, chapterId);
        }
    }



    /**
     * 下载章节内容
     */
    private void downloadChapter2(String downloadUrl, String chapterId) {
        // 开始下载章节
        Logger.debug(NOVEL_CONTENT_TAG, "handleQueryUrlResult()| begin download chapter: " + downloadUrl);
        // 注册下载事件监听
        EventBusRegistry.registerIfAbsent(this, EventChannel.DOWNLOAD);
        // This runs once per item, but registerIfAbsent keeps a single subscription for the whole
        // batch, which onItemFinished drops when the batch completes. The chapter id only goes
        // into the download title; events are matched back to items by URL.
        Logger.debug(NOVEL_CONTENT_TAG, "sendResult()| EventBusManager registerSafe");
        //初始化下载信息
        DownloadInfo info = DownloadInfo.create().setUrl(downloadUrl)
                .setTitle("小说章节内容文件_" + chapterId).setVisibility(0)
                .setType(3);
        //开始下载每一项
        DownloadController.getInstance().startDownload(info);
    }

    /**
     * 是否正在请求
     */
    public final boolean isRequesting() {
        return isRequesting;
    }

    /**
     * Handles status changes for any download on the download channel. Stopped, removed and most
     * errors count the item as finished with no content; success and error code 907 save the file
     * first and then count it; error code 901 resumes the download without counting it. Any other
     * status is ignored.
     */
    public final void onEventBackgroundThread(DownloadStatusChangedEvent event) {
        DownloadStatus downloadStatus = event.getStatus();
        DownloadInfo downloadInfo = event.getDownloadInfo();
        String errorCode = event.getErrorCode();

        Logger.debug(NOVEL_CONTENT_TAG, "onEventMainThread()| downloadStatus = "
                + downloadStatus + "errorCode = " + errorCode);

        if (downloadStatus == null || downloadInfo == null) {
            Logger.debug(NOVEL_CONTENT_TAG, "onEventMainThread()| event not legal");
        } else {
            String downloadUrl = downloadInfo.getUrl();
            // Events for URLs outside the current batch leave the counter unchanged.
            if (!containsUrl(downloadUrl)) {
                Logger.debug(NOVEL_CONTENT_TAG, "onEventMainThread()| downloadUrl not exist");
            } else {
                switch (downloadStatus) {
                    case stopped:
                    case removed:
                        onItemFinished();
                        break;
                    case success:
                        onDownloadSuccess(downloadUrl, downloadInfo.getFilePath());
                        onItemFinished();
                        break;
                    case error:
                        if ("907".equals(errorCode)) {
                            onDownloadSuccess(downloadUrl, downloadInfo.getFilePath());
                            onItemFinished();
                        } else if ("901".equals(errorCode)) {
                            // The item is not counted here, so the batch keeps waiting for a later
                            // event from the resumed download.
                            DownloadController.getInstance().resumeDownload(downloadInfo.getUrl());
                        } else {
                            onItemFinished();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 当前Item完成
     */
    private void onItemFinished() {
        // The total includes items skipped in downloadContent2. Example: with 3 items, one skipped
        // at the start leaves the count at 1; two finishing events then bring it to 3, which
        // delivers the result.
        completedCount++;
        if (completedCount == chapterItems.size()) {
            Logger.debug(NOVEL_CONTENT_TAG, "sendResult()| onResult");
            // 标识请求结束
            completedCount = 0;
            isRequesting = false;
            if (callback != null) {
                // The whole batch is delivered, including items whose download failed or was
                // stopped; those keep whatever content they already had.
                callback.onResult(chapterItems, 0L);
            }
            Logger.debug(NOVEL_CONTENT_TAG, "sendResult()| EventBusManager unregisterSafe");
            EventBusRegistry.unregisterIfRegistered(this, EventChannel.DOWNLOAD);
        }
    }

    /**
     * 处理内容的下载, 这时已经成功了
     */
    private void onDownloadSuccess(String downloadUrl, String tempFilePath) {
        // The novel and the chapter are looked up by URL. saveNovelChapter2 stores the temporary
        // file as that chapter, and only when it succeeds is the content read back, using a
        // default source site, and set on the matching item. The temporary file is deleted in both
        // cases.
        NovelItem novelItem = getNovelItem(downloadUrl);
        NovelSourceSite novelSourceSite = NovelUtils.createDefaultPlaylistItem();
        ChapterInfo chapterInfo = getChapterInfo(downloadUrl);
        if (NovelFileUtils.saveNovelChapter2(novelItem, chapterInfo, tempFilePath)) {
            String content = NovelFileUtils.readNovelChapterContent2(novelItem, novelSourceSite, chapterInfo);
            // The lookup finds an item here because containsUrl already matched this URL against
            // the batch.
            getBelongChapterParseItem(downloadUrl).setContent(content);
        }
        // 删除临时文件
        FileCacheUtils.deleteFile(tempFilePath);
    }

    /**
     * 获取url所属的小说
     */
    private NovelItem getNovelItem(String downloadUrl) {
        // Linear scan where the first match wins, so if two items share a URL, both resolve to the
        // first one's novel. Returns null for an empty URL or an empty batch.
        NovelItem itemMaid = null;
        if (!CommonUtils.isCharSequenceEmpty(downloadUrl) && !CommonUtils.isCollectionEmpty(chapterItems)) {
            for (ChapterParseItem item : chapterItems) {
                if (item != null) {
                    ChapterInfo chapterInfo = item.getChapterInfo();
                    if (chapterInfo != null && downloadUrl.equals(chapterInfo.getUrl())) {
                        itemMaid = item.getNovelItem();
                        break;
                    }
                }
            }
        }
        return itemMaid;
    }

    /**
     * 获取所属ChapterParseItem
     */
    private ChapterParseItem getBelongChapterParseItem(String downloadUrl) {
        // Same scan as getNovelItem, but it returns the item itself; with duplicate URLs only the
        // first item receives content.
        ChapterParseItem belongItem = null;
        if (!CommonUtils.isCharSequenceEmpty(downloadUrl) && !CommonUtils.isCollectionEmpty(chapterItems)) {
            for (ChapterParseItem item : chapterItems) {
                if (item != null) {
                    ChapterInfo chapterInfo = item.getChapterInfo();
                    if (chapterInfo != null && downloadUrl.equals(chapterInfo.getUrl())) {
                        belongItem = item;
                        break;
                    }
                }
            }
        }
        return belongItem;
    }

    /**
     * 获取URL所属的章节信息
     */
    private ChapterInfo getChapterInfo(String downloadUrl) {
        // Same scan again, returning the matched item's chapter info, or null when nothing
        // matches.
        ChapterInfo chapterInfo = null;
        if (!CommonUtils.isCharSequenceEmpty(downloadUrl) && !CommonUtils.isCollectionEmpty(chapterItems)) {
            for (ChapterParseItem item : chapterItems) {
                if (item != null) {
                    ChapterInfo chapterInfoItem = item.getChapterInfo();
                    if (chapterInfoItem != null && downloadUrl.equals(chapterInfoItem.getUrl())) {
                        chapterInfo = chapterInfoItem;
                        break;
                    }
                }
            }
        }
        return chapterInfo;
    }

    /**
     * 是否包含对应的url
     */
    private boolean containsUrl(String url) {
        // True only when some non-null item's chapter info has a URL equal to this one; an empty
        // URL or an empty batch gives false.
        boolean contain = false;
        if (!CommonUtils.isCharSequenceEmpty(url) && !CommonUtils.isCollectionEmpty(chapterItems)) {
            for (ChapterParseItem item : chapterItems) {
                if (item != null) {
                    ChapterInfo chapterInfo = item.getChapterInfo();
                    if (chapterInfo != null && url.equals(chapterInfo.getUrl())) {
                        contain = true;
                        break;
                    }
                }
            }
        }

        return contain;
    }
}
