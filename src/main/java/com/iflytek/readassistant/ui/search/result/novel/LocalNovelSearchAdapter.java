/*
 * Adapter for the local novel search grid, binding each NovelItem to a LocalNovelSearchItemView of
 * view type 0. It holds the display mode and the cancelled flag, which the package's click and
 * chapter callbacks read and write. It derives item ids from the hash code of the novel id.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import android.content.Context;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.ui.search.item.LocalNovelSearchItemView;

/**
 * 本地小说搜索结果适配器
 */
public final class LocalNovelSearchAdapter extends MultiTypeAdapter<NovelItem, LocalNovelSearchItemView> {

    /**
     * 显示模式.<br />
     * <dl>
     *     <br /><dt>MODE_NORMAL</dt>           <dd>正常模式</dd>
     *     <br /><dt>MODE_SELECT</dt>           <dd>编辑模式</dd>
     * </dl>
     *
     */
    int displayMode = DisplayMode.MODE_NORMAL;

    /**
     * 章节解析是否已被取消
     */
    boolean cancelled;

    /**
     * 搜索结果监听
     */
    private SearchResultListener resultListener;

    @Override
    protected final long getItemIdOf(NovelItem obj) {
        return getNovelId((NovelItem)obj);
    }

    @Override
    protected final void bindView(LocalNovelSearchItemView view, NovelItem item, int viewType, int position) {
        LocalNovelSearchItemView curView = (LocalNovelSearchItemView)view;
        NovelItem infoItem = (NovelItem) item;
        Logger.d("LocalNovelsSearchAdapter", "onBindView()");
        // The view only learns whether the mode is normal; setDisplayMode changes nothing on
        // screen until items are bound again.
        curView.refreshData(infoItem, displayMode == DisplayMode.MODE_NORMAL);
    }

    public LocalNovelSearchAdapter(Context context) {
        super(context);
        // itemClickListener is a field initializer, which runs after super returns and before this
        // line, so the listener passed here is not null.
        registerViewClass(0, LocalNovelSearchItemView.class)
                .setItemClickListener(R.id.local_novel_search_item_root, itemClickListener);
    }

    public final void setResultListener(SearchResultListener listener){
        this.resultListener = listener;
    }

    /**
     * item 点击监听
     */
    private com.iflytek.readassistant.ui.deferred.adapter.ItemClickListener<NovelItem> itemClickListener = new ItemClickListener(this);

    /**
     * 用于计算 novel 的 itemID. 这里用 novelId 的 hashCode
     * @param novel
     * @return
     */
    private static long getNovelId(NovelItem novel){
        Logger.d("LocalNovelsSearchAdapter", "getItemId()");
        // A null novel or a null id throws inside the try and yields -1; otherwise the id's
        // hashCode is widened to long, so a hash of -7 gives item id -7.
        long ret = -1;
        try {
            ret = novel.getNovelId().hashCode();
        } catch (Exception e) {
            return ret;
        }

        return ret;
    }

    public final void setDisplayMode(int mode) {
        displayMode = mode;
    }
}
