/*
 * Handles the server reply to one book's chapter-list request for NovelChapterListManager. Each
 * outcome first removes the book id from the manager's pendingRequests map under that map's lock,
 * so the book can be requested again. A non-empty page becomes ChapterInfo records, which are
 * appended to the chapters already known for the book, and the combined list is rewritten to the
 * book's chapter file as one line per chapter. Listeners then get only the newly fetched chapters.
 * An empty page that reports more items gives an empty success, and a null or final empty result
 * gives an error.
 */
package com.iflytek.readassistant.business.chapter;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.content.describe.NovelFileUtils;
import com.iflytek.readassistant.business.book.file.EncryptingFileOutputStream;
import com.iflytek.readassistant.business.data.content.BookChapter;
import com.iflytek.readassistant.business.data.content.PagedResult;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.NovelSourceSite;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 书籍章节列表请求回调
 */
final class ChapterListCallback implements Callback {
    /**
     * Manager whose pending-request map and listener notifications this callback uses.
     */
    final NovelChapterListManager owner;
    /**
     * Book the request was made for; its id is the key removed from pendingRequests.
     */
    final NovelItem novelItem;

    ChapterListCallback(NovelChapterListManager owner, NovelItem novelItem) {
        this.owner = owner;
        this.novelItem = novelItem;
    }

    @Override
    public final void onResult(Object result, long sort) {
        PagedResult<BookChapter> chapterResult = (PagedResult<BookChapter>) result;
        // 解锁，可请求
        synchronized (owner.pendingRequests) {
            // Done before any branch, so success and every error path alike free the book for a
            // new request.
            owner.pendingRequests.remove(novelItem.getNovelId());
        }

        if (chapterResult == null) {
            onError("801706", "chapter info is null", sort);
            return;
        }

        List<BookChapter> bookChapters = chapterResult.getItems();
        // Empty items with hasMore true are not an error; they fall through to the else branch and
        // notify an empty list. Only empty items with no further pages count as a failure.
        if (CommonUtils.isCollectionEmpty(bookChapters) && !chapterResult.isHasMore()) {
            onError("801706", "chapter info is null", sort);
            return;
        }

        // 将解析接口返回的 章节转换为 更易于本地保存文本的 章节列表
        List<ChapterInfo> tmpChapters = null;
        if (!CollectionUtils.isEmpty(bookChapters)) {
            if (!CommonUtils.isCollectionEmpty(bookChapters)) {
                tmpChapters = new ArrayList<ChapterInfo>();
                for (BookChapter one : bookChapters) {
                    // Null entries from the server are dropped, so tmpChapters can be shorter than
                    // the page.
                    ChapterInfo chapterInfo = (one == null ? null : new ChapterInfo());
                    if (chapterInfo != null && one != null) {
                        chapterInfo.setId(one.getChapterId());
                        chapterInfo.setChapterName(one.getName());
                        chapterInfo.setUrl(one.getContentUrl());
                        chapterInfo.setSort(one.getSort());
                        chapterInfo.setWords(one.getWords());
                    }
                    if (null != chapterInfo) {
                        tmpChapters.add(chapterInfo);
                    }
                }
            }

            // 保存本地章节信息
            if (novelItem == null || CommonUtils.isCollectionEmpty(tmpChapters)) {
                // Nothing is saved or notified when every entry was null.
                return;
            }

            // 获取本地存储的章节
            List<ChapterInfo> chapters = NovelChapterListManager.loadChapters(novelItem);
            if (chapters == null) {
                // 重置章节
                chapters = new ArrayList<ChapterInfo>();
            }

            // A list returned from ChapterCache is the cached object itself, so it is extended in
            // place and the cache sees the new chapters too. The file written below holds the
            // earlier chapters followed by this page.
            chapters.addAll(tmpChapters);

            // The source site is reset to a fresh default site, which decides the directory and
            // file path below; loadChapters falls back to the same default when a book has no
            // site.
            NovelSourceSite novelSourceSite = NovelUtils.createDefaultPlaylistItem();
            novelItem.setCurrentSourceSite(novelSourceSite);
            novelItem.setNovelSourceSiteList(Arrays.asList(novelSourceSite));

            // The directory must exist before the stream opens the file path inside it.
            NovelFileUtils.ensureNovelDir(novelItem, novelSourceSite);
            String chapterFile = NovelFileUtils.getChapterFilePath(
                    novelItem, novelSourceSite);

            // 写本地文件
            EncryptingFileOutputStream ous = null;
            try {
                ous = new EncryptingFileOutputStream(novelItem, chapterFile);
                // Each line holds five fields in the order sort, id, name, url, words, joined by
                // @divider@, which is the layout readNovelChapterFile splits and needs at least
                // five parts from. For example sort 3, id c3, name Ch3, url u, words 2000 becomes
                // 3@divider@c3@divider@Ch3@divider@u@divider@2000.
                for (ChapterInfo one : chapters) {
                    if (one == null) {
                        continue;
                    }

                    StringBuilder builder = new StringBuilder();
                    builder.append(one.getSort()).append("@divider@").append(one.getId())
                            .append("@divider@").append(one.getChapterName())
                            .append("@divider@").append(one.getUrl()).append("@divider@")
                            .append(one.getWords());

                    String tmpContent = builder.toString();
                    Logger.debug(NovelChapterListManager.LOG_TAG, "saveNovelChapter() chapterText = " + tmpContent);
                    // Bytes use the platform default charset, and each record ends with CRLF,
                    // which readLine accepts on the reading side.
                    ous.write(tmpContent.getBytes());
                    ous.write("\r\n".getBytes());
                }

                ous.flush();
                // Listeners are notified only after a successful flush; a write failure is logged
                // in debug mode, and listeners hear nothing.
                owner.notifyChaptersLoaded(novelItem, tmpChapters);
            } catch (Exception e) {
                if (Logger.isDebugMode()) {
                    Logger.error(NovelChapterListManager.LOG_TAG, "saveNovelChapter() exception = " + e);
                }
            } finally {
                try {
                    if (ous != null) {
                        ous.close();
                    }
                } catch (Exception e) {
                    if (Logger.isDebugMode()) {
                        Logger.error(NovelChapterListManager.LOG_TAG, "saveNovelChapter() e = " + e);
                    }
                }
            }
        } else {
            // A page with no items but more to come is reported as success with an empty list, and
            // the file is left untouched.
            owner.notifyChaptersLoaded(novelItem, new ArrayList<ChapterInfo>());
        }
    }

    @Override
    public final void onError(String errorCode, String message, long sort) {
        // 解锁，可请求
        synchronized (owner.pendingRequests) {
            // Same unlock as in onResult; the error code is passed on, but the given message is
            // replaced by a fixed text.
            owner.pendingRequests.remove(novelItem.getNovelId());
        }

        owner.notifyError(novelItem, errorCode, "query link error");
    }
}
