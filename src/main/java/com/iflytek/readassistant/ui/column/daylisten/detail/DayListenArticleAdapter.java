/*
 * List adapter for the day-listen page. Each row is either a guide header (item type 1) or an
 * article row. Besides binding rows, it turns its current contents into CommonReadable playlists.
 * updateReadableList hands such a list to ReadableListManager for the browser, while
 * enqueuePlayList and playFirstArticle broadcast one through DocumentBroadcastController. The
 * adapter is also the view of an ItemStateRefreshPresenter, and refreshItems repaints the play
 * state of the visible article rows. destroy3 detaches the presenter and drops the context and
 * listeners.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.core.util.Logging;
import com.iflytek.readassistant.base.contentlist.BaseContentAdapter;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.ui.browser.ReadableListManager;
import com.iflytek.readassistant.ui.column.ColumnPageType;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshView;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

public final class DayListenArticleAdapter
        extends BaseContentAdapter<ColumnPageType, ContentItem>
        implements ItemStateRefreshView {

    /**
     * Package-private because the action listener reads it for toasts and launches; it is null
     * after destroy3.
     */
    Context context;
    private ItemStateRefreshPresenter playStatePresenter;

    /**
     * A single listener instance is shared by every article row.
     */
    private DayListenArticleActionCallback actionListener = new DayListenArticleActionListener(this);

    public DayListenArticleAdapter(Context context) {
        super(context);
        this.context = context;
        playStatePresenter = new ItemStateRefreshPresenter();
        playStatePresenter.attachView(this);
    }

    @Override
    protected final long computeItemId(int position, ContentListItem<ContentItem> item) {

        if (null == item) {
            return -1;
        }

        ContentItem contentItem = item.data;
        return null == contentItem ? -1 : contentItem.hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        return contents.get(position).type;
    }

    @Override
    public final int getViewTypeCount() {
        // ListView requires each getItemViewType result to lie in 0..1 here. getView builds a
        // guide for type 1 and an article row for any other type.
        return 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ContentListItem<ContentItem> item = contents.get(position);

        if (null == item) {
            return null;
        }

        View result = convertView;
        // A recycled view is reused as-is, and the instanceof checks below decide how it is bound.
        if (result == null) {
            if (1 == item.type) {
                result = new DayListenArticleGuideView(context);
            } else {
                result = new DayListenArticleView(context);
            }
        }

        if (result instanceof DayListenArticleView) {
            DayListenArticleView view = (DayListenArticleView) result;
            ContentItem contentItem = item.data;

            if (null != contentItem) {
                view.bindArticle(contentItem.getArticleInfo());
                view.setActionListener(actionListener);
                //绑定数据
                view.showPlayState(ItemStateRefreshPresenter.getPlayState(contentItem.getArticleInfo(), ArticleSource.column_day_listen));
            }
        } else if (result instanceof DayListenArticleGuideView) {
            DayListenArticleGuideView guideView = (DayListenArticleGuideView) result;
            // The guide row shows the item's title as its count line.
            guideView.setCountText(item.data.getTitle());
        }

        //设置皮肤
        SkinManager.getInstance().applyToView(result, true);
        return result;
    }

    @Override
    public final void refreshItems() {
        // 结果为空，不用刷新
        final boolean isEmpty = contents.isEmpty();
        // With no contents there are no rows to repaint.
        if (isEmpty) {
            return;
        }
        if (null == contentListener) return;
        int firstVisible = contentListener.getFirstVisiblePosition();
        int lastVisible = contentListener.getLastVisiblePosition();

        DayListenArticleView view;
        // The list only has children for visible rows, so child index = position - firstVisible.
        // For example, positions 4..7 map to children 0..3. Guide children fail the instanceof
        // check and are skipped.
        for (int i = firstVisible; i <= lastVisible; i++) {
            View item = contentListener.getChildView(i - firstVisible);
            if (item instanceof DayListenArticleView) {
                view = (DayListenArticleView) item;
                ArticleInfo article = view.getArticle();
                if (null != article) {
                    //刷新播放状态
                    view.showPlayState(ItemStateRefreshPresenter.getPlayState(article, ArticleSource.column_day_listen));
                }
            }
        }
    }

    public final void playFirstArticle() {
        List<ContentListItem<ContentItem>> contentItemList = contents.getItems();
        if (CommonUtils.isCollectionEmpty(contentItemList)) {
            return;
        }

        // Reads the entry at index 1, skipping the first entry, and starts that article from the
        // beginning.
        ContentItem contentItem = contentItemList.get(1).data;

        if (contentItem != null && contentItem.getArticleInfo() != null) {

            enqueuePlayList(true, contentItem.getArticleInfo());
        }
    }

    // Fills the browser's readable list with the column's articles, marking the given one as current
    void updateReadableList(ArticleInfo article) {
        List<ContentListItem<ContentItem>> contentItemList = contents.getItems();
        if (CommonUtils.isCollectionEmpty(contentItemList)) {
            return;
        }

        // The current article is matched by reference (==), so it must be the same ArticleInfo
        // object held in contents. If no match is found, the current readable stays null.
        CommonReadable current = null;
        List<Readable> playList = new ArrayList<>();
        for (ContentListItem<ContentItem> content : contentItemList) {
            if (content == null || content.data == null) {
                continue;
            }
            ArticleInfo articleInfo = content.data.getArticleInfo();
            if (articleInfo != null) {
                PlayListItem playListItem = new PlayListItem();
                playListItem.setSource(ArticleSource.column_day_listen);
                playListItem.setUpdateTime(System.currentTimeMillis());
                // TTS metadata is used when ItemConverter.isEnabled is true, otherwise audio
                // metadata. DayListenArticleView makes the same choice when it looks up progress.
                MetaData metaData = MetaDataUtils.generateMetaData2(articleInfo, ItemConverter.isEnabled(articleInfo) ? ArticleMeta.SERVER_TTS : ArticleMeta.SERVER_AUDIO);
                playListItem.setMetaData(metaData);
                playListItem.setOriginId(metaData.getOriginId());

                CommonReadable readable = new CommonReadable(playListItem);
                playList.add(readable);

                if (articleInfo == article) {
                    current = readable;
                }
            }
        }

        ReadableListManager readableListManager = ReadableListManager.getInstance();
        readableListManager.setReadableList(playList);
        readableListManager.setCurrent(current);
    }

    /**
     * Builds the same kind of readable list as updateReadableList, then broadcasts it. When
     * isFromStart is true, every readable gets setProgress(0, 1).
     */
    void enqueuePlayList(boolean isFromStart, ArticleInfo article) {

        List<ContentListItem<ContentItem>> contentItemList = contents.getItems();
        if (CommonUtils.isCollectionEmpty(contentItemList)) {
            return;
        }

        List<Readable> playables = new ArrayList<>();
        CommonReadable playingReadable = null;

        for (ContentListItem<ContentItem> item : contentItemList) {
            if (item == null || item.data == null) {
                continue;
            }
            ArticleInfo articleInfo = item.data.getArticleInfo();
            if (articleInfo != null) {
                PlayListItem playListItem = new PlayListItem();
                playListItem.setSource(ArticleSource.column_day_listen);
                playListItem.setUpdateTime(System.currentTimeMillis());
                MetaData metaData = MetaDataUtils.generateMetaData2(articleInfo, ItemConverter.isEnabled(articleInfo) ? ArticleMeta.SERVER_TTS : ArticleMeta.SERVER_AUDIO);
                playListItem.setMetaData(metaData);
                playListItem.setOriginId(metaData.getOriginId());

                CommonReadable readable = new CommonReadable(playListItem);
                playables.add(readable);

                if (articleInfo == article) {
                    playingReadable = readable;
                }

                if (isFromStart) {
                    readable.setProgress(0, 1);
                }
            }
        }

        // Only non-null readables are added to the list, so an article that is not found gives
        // indexOf(null), which returns -1.
        int startIndex = playables.indexOf(playingReadable);
        DocumentBroadcastController.getInstance().broadcast(playables,
                startIndex, ReadSourceType.COLUMN_DAY_LISTEN);
    }

    @Override
    public final void destroy3() {
        super.destroy3();
        Logging.logE("DayListenArticleAdapter", "destroy()");
        context = null;
        listener = null;
        contentListener = null;
        if (playStatePresenter != null) {
            playStatePresenter.detachView();
            playStatePresenter = null;
        }
    }

    /**
     * The presenter's error, toast and loading callbacks are intentionally ignored by this
     * adapter.
     */
    @Override
    public final void showError(String error) {

    }

    @Override
    public final void showToast(String info) {

    }

    @Override
    public final void hideLoading() {

    }
}
