/*
 * List adapter for subscribe search results. setData stores the category and the list data, and
 * getView picks a row view by each item's type: a feedback row that opens the product suggestion
 * screen, a recommended-link row, or a subscription info row bound to the item's subscribe info.
 * clearData empties the list and refreshes it, while destroy3 drops the context and the
 * data-source listener.
 */
package com.iflytek.readassistant.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.ContentAdapter;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.contentlist.view.ContentEventListener;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.explore.hot.HotItemStyle;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeInfoView;
import com.iflytek.readassistant.ui.search.item.RecommendUrlView;
import com.iflytek.skin.manager.core.SkinManager;

/**
 * 搜索订阅内容列表适配器
 */
public final class SubscribeContentAdapter<CATEGORY> extends ContentAdapter<CATEGORY, ContentItem> {

    /**
     * 上下文对象
     */
    Context context;

    /**
     * 列表数据
     */
    private ContentListData<ContentListItem<ContentItem>> adapterData;

    /**
     * 当前展示的分类标识
     */
    private CATEGORY category;
    
    /**
     * 数据提供者监听器
     */
    private ContentDataSource<CATEGORY> listener;

    public SubscribeContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // With no data bound, the list shows no rows.
        return adapterData == null ? 0 : adapterData.size();
    }

    @Override
    public Object getItem(int position) {
        return adapterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is built on every call; convertView is not reused.
        View result = null;
        ContentListItem<ContentItem> item = adapterData.get(position);
        int count = adapterData.size();
        Logger.debug("SubscribeContentAdapter", "getView type = " + item.type);

        // 4：底部建议反馈项，12：推荐链接项，其余为订阅信息项
        if (4 == item.type) {
            // Inflating with a null parent means the inflater applies no parent layout params to
            // the row's root.
            result = LayoutInflater.from(context).inflate(R.layout.ra_view_list_suggest_item, null);
            result.setOnClickListener(new SuggestClickListener2(this));
        } else if (12 == item.type) {
            result = new RecommendUrlView(context);
        } else {
            // All other types use the search subscription layout, with the source marked as
            // search.
            result = new SubscribeInfoView(context, R.layout.ra_view_search_subscribe_info_item);
            ((SubscribeInfoView) result).setSource(HotItemStyle.SEARCH);
        }

        // Subscription rows enable highlighting and bind only when the item carries data;
        // otherwise the view is left unbound.
        if (result instanceof SubscribeInfoView) {
            ((SubscribeInfoView)result).enableHighlight();
            if (item.data != null) {
                ((SubscribeInfoView)result).bindWithSource(item.data.getSubscribeInfo(), item.data);
            }
        }

        if (result instanceof RecommendUrlView) {
            // Link rows show the item's title and take its extra as the keyword.
            if (item.data != null) {
                ((RecommendUrlView) result).setDisplayText(item.data.getTitle());
                ((RecommendUrlView) result).setKeyword(item.data.getExtra());
            }
        }

        // Every row is forced visible and re-skinned before it is returned.
        result.setVisibility(View.VISIBLE);
        SkinManager.getInstance().applyToView(result, true);

        return result;
    }

    @Override
    public void setListener(ContentDataSource<CATEGORY> listener) {
        this.listener = listener;
    }

    @Override
    public void setContentListener(ContentEventListener listener) {

    }

    @Override
    public void setData(CATEGORY category, ContentListData<ContentListItem<ContentItem>> data) {
        // setData does not notify the list, unlike clearData, so the caller refreshes after
        // binding.
        this.category = category;
        this.adapterData = data;
    }

    @Override
    public void clearData() {
        // Clearing notifies at once, so the list drops its rows immediately.
        adapterData = null;
        category = null;
        notifyDataSetChanged();
    }

    @Override
    public void destroy3() {
        Logger.debug("SubscribeContentAdapter", "destroy()");
        // Only the context and the data-source listener are released; the list data and the
        // category are kept.
        context = null;
        listener = null;
    }
}
