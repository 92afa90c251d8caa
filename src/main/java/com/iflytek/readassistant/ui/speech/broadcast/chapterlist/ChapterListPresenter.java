/*
 * Fills the chapter list dialog from the singleton DocumentBroadcastController. refreshView pushes
 * the current readable list and scrolls near the playing item. For an ArticleReadable it shows a
 * fixed playlist title with the mode flag hidden; otherwise it shows the current play mode. For
 * online public documents it fetches more chapters through NovelChapterListManager, which answers
 * through onChaptersLoaded or onError. It subscribes to the document-broadcast event channel when
 * constructed and reacts on the main thread to readable and play-mode changes.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapterlist;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.chapter.ChapterListListener;
import com.iflytek.readassistant.business.chapter.NovelChapterListManager;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;
import com.iflytek.readassistant.business.data.content.common.StorageType;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastModeChangedEvent;
import com.iflytek.readassistant.business.speech.document.broadcastmode.PlayMode;
import com.iflytek.readassistant.business.speech.document.broadcastmode.PlayModeManager;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

/**
 * 播放列表：如果当前内容是ArticleReadable则显示播放列表；否则显示播放模式
 *
 */

public final class ChapterListPresenter extends BasePresenter<ChapterListView>
        implements ChapterListListener {

    private DocumentBroadcastController playManager;

    private List<Readable> chapters;

    /**
     * Set only while an ArticleReadable is playing; while null, loadOnlineChapters returns early
     * and the listener is never registered.
     */
    private NovelItem playlist;

    /**
     * Holds the last title text, so the mode-change toast can name the new mode.
     */
    private String modeText;

    public ChapterListPresenter() {
        playManager = DocumentBroadcastController.getInstance();
        EventBusRegistry.register(this, EventChannel.DOCUMENT_BROADCAST);
    }

    /**
     * 刷新view的信息显示
     */
    public void refreshView() {
        chapters = playManager.getReadableList();

        // 设置数据
        view.setChapters(chapters);

        if (!CollectionUtils.isEmpty(chapters)) {
            // 滚动到最合适的位置，使得当前播放的选项处于靠中部位置
            int position = playManager.getCurrentIndex() - 2;
            if (position < 0) {
                position = 0;
            }
            view.scrollToPosition(position);
        }
        if (playManager.getCurrentReadable() instanceof ArticleReadable) {
            view.setModeFlagVisible(false);

            modeText = "播放列表";
            view.setTitle(modeText);

            playlist = ((ArticleReadable) playManager.getCurrentReadable()).getDocument();

            // Only online public documents get load-more turned on; local ones keep it off.
            if (playlist.getSource() == StorageType.online_public) {
                view.showLoadComplete();
            }
        } else {
            view.setModeFlagVisible(true);
            // 更新播放模式
            updateModeText();
        }
    }

    /**
     * 请求更多的云端目录
     */
    public void loadOnlineChapters() {
        if (playlist == null) {
            return;
        }

        // 处理在线列表的情况
        if (playlist.getSource() != StorageType.online_public) {
            return;
        }

        // Without a network connection the load-more spinner is stopped at once instead of waiting
        // for a callback.
        if (!NetworkUtils.isConnected()) {
            view.hideLoading();
            return;
        }

        // 有更多章节时才请求章节列表
        if (NovelChapterListManager.getInstance().needsMoreChapters(playlist)) {
            // The listener is registered before the request is made so the callback can reach it;
            // detachView removes it.
            NovelChapterListManager.getInstance().addListener(this);
            NovelChapterListManager.getInstance().requestChapterList(playlist);
        } else {
            view.showToast("没有更多了");
            view.hideLoading();
        }
    }

    /**
     * 响应事件
     */
    public void onEventMainThread(final EventBaseParam param) {
        // A changed readable list is pushed again but not scrolled, so the user's scroll position
        // is kept.
        if (param instanceof ReadableChangedEvent) {
            // 播放的内容改变
            chapters = playManager.getReadableList();
            // 如果修改了则更新数据
            view.setChapters(chapters);
        } else if (param instanceof BroadcastModeChangedEvent) {
            // 播放模式改变
            updateModeText();
            // updateModeText runs first, so the toast names the mode that was just set.
            view.showToast("播放模式改为" + modeText);
        }
    }

    /**
     * 更新播放模式的文本信息
     */
    private void updateModeText() {
        PlayMode mode = PlayModeManager.getInstance().getMode();
        // An unmatched mode leaves modeText unchanged (null if it was never set) while the title
        // and icon level still update.
        switch (mode) {
            case ORDER:
                modeText = "顺序播放";
                break;
            case SINGE_RECYCLE:
                modeText = "单篇循环";
                break;
            case RANDOM:
                modeText = "随机播放";
                break;
            default:
                break;
        }
        view.setTitle(modeText);
        // The level follows the declaration order of PlayMode, so reordering that enum changes
        // which icon is shown.
        view.setModeFlagLevel(mode.ordinal());
    }

    /**
     * 调用数据管理器，进行章节位置的跳转
     */
    public void selectChapter(int index) {
        // Tapping the item that is already playing does not restart it, but the dialog still
        // closes.
        if (playManager.getCurrentIndex() != index) {
            playManager.jumpTo(index);
        }
        view.dismiss();
    }

    /**
     * 切换播放模式
     */
    public void switchPlayMode() {
        // Mode switching is ignored for article playlists, where the mode flag is hidden; a real
        // switch comes back as a BroadcastModeChangedEvent, which updates the title and shows a
        // toast.
        if (!(playManager.getCurrentReadable() instanceof ArticleReadable)) {
            PlayModeManager.getInstance().switchMode();
        }
    }

    @Override
    public void detachView() {
        super.detachView();

        NovelChapterListManager.getInstance().removeListener(this);
    }

    /**
     * Only reached after loadOnlineChapters registered this listener, which requires a non-null
     * playlist; results for other novels leave the spinner running.
     */
    @Override
    public void onChaptersLoaded(NovelItem item, List<ChapterInfo> chapterInfoList) {

        // 只处理当前playlist对应的
        if (playlist.equals(item)) {
            Logger.debug("PlaylistDialogPresenter", "onSuccess() chapterInfoList = "
                    + chapterInfoList);
            // 请求成功这边会回调过来
            view.hideLoading();
        }
    }

    /**
     * Errors for other novels are ignored; for the current playlist the user gets a toast and the
     * spinner stops.
     */
    @Override
    public void onError(NovelItem item, String errorCode, String errorDescription) {
        // 只计算当前playlist对应的错误

        if (playlist.equals(item)) {
            Logger.debug("PlaylistDialogPresenter", "onError() errorCode = " + errorCode
                    + ", errorDetail = " + errorDescription);
            view.showToast("获取章节列表失败");
            // 取消loading提示
            view.hideLoading();
        }
    }
}
