/*
 * List adapter for the shelf of local novels, built on MultiTypeAdapter, with one FileDocItemView
 * per item. Each bound view shows its novel and a play state computed by
 * DocumentItemPlayPresenter, which is attached in the constructor and detached in release. Taps
 * and long presses on an item's root go to FileItemClickListener and FileItemLongClickListener.
 * Those listeners read this adapter's package-level canceled, itemProvider and dialog fields and
 * its context. refreshItems repaints the play states of the views currently on screen, which it
 * finds through the ContentEventListener set with setViewProvider.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.content.Context;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.contentlist.view.ContentEventListener;
import com.iflytek.readassistant.base.contentlist.view.ContentListView;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.adapter.ItemClickListener;
import com.iflytek.readassistant.ui.deferred.adapter.ItemLongClickListener;
import com.iflytek.readassistant.ui.deferred.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.ui.dialog.ItemClickCallback;
import com.iflytek.readassistant.ui.main.document.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.ui.main.document.common.DocumentItemView;
import com.iflytek.readassistant.ui.main.document.filedoc.view.FileDocItemView;

/**
 * 文件文章适配器
 *
 */

public final class FileDocAdapter<CATEGORY> extends MultiTypeAdapter
        implements ContentListView<CATEGORY, NovelItem>, DocumentItemView {

    /**
     * tag
     */
    private static final String TAG = "FileDocItemAdapter";

    /**
     * 文章状态帮助类
     */
    private DocumentItemPlayPresenter stateHelper = new DocumentItemPlayPresenter();

    /**
     * 列表子View提供者
     */
    private ContentEventListener viewProvider;

    private CATEGORY category;

    /**
     * Both listeners receive this adapter so they can reach its context and shared fields.
     */
    private ItemClickListener<ContentListItem<NovelItem>> itemClickListener =
            new FileItemClickListener(this);

    private ItemLongClickListener<ContentListItem<NovelItem>> itemLongClickListener =
            new FileItemLongClickListener(this);

    /**
     * Cancel state for the current chapter request. FileItemClickListener resets it to false
     * before each analysis, CancelListener sets it to true, and ChapterResolveCallback reads it.
     */
    boolean canceled;

    public FileDocAdapter(Context context) {
        super(context);
        // Attaching here lets the presenter call back into this view from construction on; release
        // undoes it.
        stateHelper.attachView(this);
        //注册view
        registerViewClass(0, FileDocItemView.class)
                .setItemLongClickListener(R.id.ra_view_file_item_root, itemLongClickListener)
                .setItemClickListener(R.id.ra_view_file_item_root, itemClickListener);
    }

    @Override
    protected void bindView(View convertView, Object item, int type, int position) {
        // Unchecked cast: every item handed to this adapter must be a ContentListItem wrapping a
        // NovelItem, and its data must be non-null for the log line below.
        ContentListItem<NovelItem> contentListItem = (ContentListItem<NovelItem>) item;
        NovelItem novelItem = contentListItem.data;
        Logger.debug(TAG, "onBindView() documentInfo= " + novelItem.getTitle() +
                " position= " + position + " type= " + contentListItem.type);
        // A convertView of any other class is left unbound.
        if (convertView instanceof FileDocItemView) {
            FileDocItemView fileDocItemView = (FileDocItemView) convertView;
            fileDocItemView.bindDocument(novelItem);
            fileDocItemView.showPlayState(stateHelper.getFolderPlayState(novelItem));
        }
    }

    public final void setViewProvider(ContentEventListener viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    protected long getItemIdOf(Object item) {
        return computeItemId((ContentListItem<NovelItem>) item);
    }

    /**
     * The item id is the hash code of the novel id; missing data or a missing id throws inside the
     * try and yields -1.
     */
    private static long computeItemId(ContentListItem<NovelItem> item) {
        Logger.debug(TAG, "getItemId()");
        long result = -1;

        try {
            result = item.data.getNovelId().hashCode();
        } catch (Exception ignored) {
            //do nothing
        }
        return result;
    }

    @Override
    protected int getViewTypeOf(Object item) {
        // The type is taken straight from the item; the constructor registers a view class for
        // type 0 only.
        return ((ContentListItem<NovelItem>) item).type;
    }


    @Override
    public void bindData(CATEGORY category, ContentListData<ContentListItem<NovelItem>> data) {
        // Only the category is kept; the data argument is not stored by this adapter.
        this.category = category;
    }


    @Override
    public void showToast(String hint) {
        // ChapterResolveCallback also uses this to report a failed chapter-list fetch.
        UiUtils.showToast(context, hint);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void hideLoading() {

    }

    public void clearContents() {

    }

    @Override
    public void setEventListener(ContentEventListener contentEventListener) {

    }

    @Override
    public void setDataSource(ContentDataSource<CATEGORY> contentDataSource) {

    }

    /**
     * 长按弹窗操作项的提供者
     */
    ItemProvider itemProvider;

    /**
     * 存放CommonMoreDialog的点击监听器
     */
    ItemClickCallback dialog;

    @Override
    public void release() {
        // Stops the presenter from calling back into this adapter.
        stateHelper.detachView();
    }

    @Override
    public void refreshItems() {
        // Without a view provider there are no on-screen views to find, so nothing is repainted.
        if (viewProvider != null) {
            int start = viewProvider.getFirstVisiblePosition();
            int last = viewProvider.getLastVisiblePosition();
            for (int i = start; i <= last; i++) {
                // i - start turns the position into a child index. With the fragment's
                // ViewProvider, start is 0 and last is childCount - 1, so for three children i
                // runs over 0, 1 and 2.
                View convertView = viewProvider.getChildView(i - start);
                if (convertView instanceof FileDocItemView) {
                    FileDocItemView fileDocItemView = (FileDocItemView) convertView;
                    // The document is read back from the view itself, so no lookup in the
                    // adapter's data is needed.
                    fileDocItemView.showPlayState(stateHelper.
                            getFolderPlayState(fileDocItemView.getDocument()));
                }
            }
        }
    }

    /**
     * Set by FileDocFragment; FileItemLongClickListener passes it to the more-actions dialog as
     * its callback.
     */
    public void setDialog(ItemClickCallback dialog) {
        this.dialog = dialog;
    }

    /**
     * Set by FileDocFragment. While it is null, a long press is consumed but opens no dialog.
     */
    public void setItemProvider(ItemProvider itemProvider) {
        this.itemProvider = itemProvider;
    }
}
