/*
 * Builds pager pages from ThumbItems through the ViewDataAdapter hooks. Each item's type picks the
 * view to create. TYPE_PIC items get a ThumbSingleItemView bound to the page callback, its 1-based
 * position and the total count, and every bound view gets the current skin applied. When the
 * selected position changes, the adapter pushes the new page's index text to the host and
 * dismisses the save dialogs on all views. refreshItem starts a picture save on the view at a
 * given position.
 */
package com.iflytek.readassistant.ui.thumb;

import android.content.Context;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ui.deferred.adapter.ViewDataAdapter;
import com.iflytek.skin.manager.core.SkinManager;

/**
 * 图集浏览数据适配器
 * 
 *
 */
public final class ThumbPreviewAdapter extends ViewDataAdapter {

    // 数据
    private int totalCount = 0;
    // 回调
    private ThumbPageCallback pageCallback;
    // 界面数据
    private int viewType;

    public ThumbPreviewAdapter(Context context) {
        super(context);
    }

    /**
     * 设置回调
     * 
     * @param callback
     */
    public final void setPageCallback(ThumbPageCallback callback) {
        this.pageCallback = callback;
    }

    /**
     * 设置数据总量
     * 
     * @param totalCount
     */
    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    protected final int viewTypeOf(Object data) {
        // A null item is logged and treated as a picture type.
        ThumbItem thumbItem = (ThumbItem) data;
        if (null == thumbItem) {
            Logger.d("ThumbPreviewAdapter", "getItemViewType()| error happened");
            return ThumbItem.TYPE_PIC;
        }

        return thumbItem.type;
    }

    @Override
    protected final View createView(int viewType) {
        View view = null;

        switch (viewType) {
            case ThumbItem.TYPE_PIC:
                view = new ThumbSingleItemView(context);
                break;
            default:
                // Any type other than TYPE_PIC gets an empty plain View.
                view = new View(context);
                break;
        }

        return view;
    }

    @Override
    protected final void bindItem(View convertView, Object data, int position, int viewType) {
        ThumbItem thumbItem = (ThumbItem) data;

        switch (viewType) {
            case ThumbItem.TYPE_PIC:
                ThumbSingleItemView itemView = (ThumbSingleItemView) convertView;
                itemView.setCallback(pageCallback);
                itemView.setViewType(this.viewType);
                // The position is 0-based, so the first of three pages shows "1/3".
                itemView.bindData(thumbItem, position + 1, totalCount);
                break;
            default:
                break;
        }

        // The skin is applied after binding, for every view type.
        SkinManager.getInstance().applyToView(convertView, true);
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        // Pages are matched to items by identity with the bound ThumbItem. A view whose bindData
        // returned before storing an item never matches a new object.
        return view instanceof ThumbSingleItemView
                && (((ThumbSingleItemView) view).getThumbItem() == o);
    }

    @Override
    protected final void onItemPositionChange(int lastPosition, int position) {
        super.onItemPositionChange(lastPosition, position);

        // 如果没有真正变化，不需要刷新
        if (lastPosition == position) {
            Logger.d("ThumbPreviewAdapter", "onItemPositionChange()| not need to refresh page index");
            return;
        }

        // 刷新页码
        View currentView = getViewAt(position);
        // Falls back to empty text when the view at the position is missing or is not a picture
        // view.
        CharSequence pageIndex = "";
        if (currentView instanceof ThumbSingleItemView) {
            pageIndex = ((ThumbSingleItemView) currentView).getPageIndexText();
        }
        if (null != pageCallback) {
            pageCallback.setPageIndexText(pageIndex);
        }

        // 翻页之后关闭所有Dialog
        Logger.d("ThumbPreviewAdapter", "dismissShowingDialogs()");
        // Dialogs are closed on every view, including the page just selected.
        for (View view : getAllViews()) {
            if (view instanceof ThumbSingleItemView) {
                ((ThumbSingleItemView) view).dismissSaveDialog();
            }
        }
    }

    /**
     * 保存图片
     * 
     * @param position
     */
    public final void refreshItem(int position) {
        // Does nothing when the view at the position is missing or is not a ThumbSingleItemView.
        View view = getViewAt(position);
        if (view instanceof ThumbSingleItemView) {
            ((ThumbSingleItemView) view).savePicture();
        }
    }

    /**
     * 检查指定位置的视图类型
     *
     * @param position
     */
    public final boolean isPicItem(int position) {
        return 1 == getItemViewType(position);
    }

}
