/*
 * Pager adapter that keeps page data in a DataList and offers the same list operations as
 * DataAdapter, each calling notifyDataSetChanged only when the source reports a change. bindView
 * records the view under its position before passing data to bindItem, and destroyItem drops that
 * entry, so getViewAt and getAllViews cover views that are bound and not yet destroyed.
 * setPrimaryItem tracks the shown page and reports each change through onItemPositionChange.
 */
package com.iflytek.readassistant.ui.deferred.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.view.BaseViewPagerAdapter;
import com.iflytek.readassistant.ui.list.DataList;

import java.util.List;

/**
 * {@link BaseViewPagerAdapter}的数据实现
 *
 * @param <DATA> 数据项类型
 * @param <VIEW> 视图项类型
 */
public abstract class ViewDataAdapter<DATA, VIEW extends View> extends BaseViewPagerAdapter<VIEW> implements DataList<DATA> {

    /**
     * 执行界面的上下文
     */
    protected final Context context;
    /**
     * Protected and not final, so subclasses can assign another source; the default ListDataSource
     * drops null items.
     */
    protected DataList<DATA> dataSource;
    /**
     * Views bound on the pager, by position; the primary page's position.
     */
    private final SparseArray<VIEW> boundViews = new SparseArray<>();
    private int primaryPosition = -1;

    /**
     * 新实例
     *
     * @param context 组件的上下文
     */
    public ViewDataAdapter(Context context) {
        this.context = context;
        dataSource = new ListDataSource<>();
    }

    @Override
    public final boolean replaceAll(List<DATA> newList) {
        final boolean dataSetChanged = dataSource.replaceAll(newList);
        if (dataSetChanged) {
            notifyDataSetChanged();
        }
        return dataSetChanged;
    }

    @Override
    public final boolean appendAll(List<DATA> appendList) {
        final boolean dataSetChanged = dataSource.appendAll(appendList);
        if (dataSetChanged) {
            notifyDataSetChanged();
        }
        return dataSetChanged;
    }

    @Override
    public final boolean clear() {
        final boolean dataSetChanged = dataSource.clear();
        if (dataSetChanged) {
            notifyDataSetChanged();
        }
        return dataSetChanged;
    }

    @Override
    public final DATA get(int position) {
        return dataSource.get(position);
    }

    @Override
    public final List<DATA> copy() {
        return dataSource.copy();
    }

    @Override
    public final int size() {
        return dataSource.size();
    }

    /**
     * 获取数据项视图的类型
     *
     * @param data 数据项
     * @return 类型签名值
     */
    protected int viewTypeOf(DATA data) {
        // 默认所有项都相同
        return 0;
    }

    @Override
    protected final int getItemViewType(int position) {
        return viewTypeOf(dataSource.get(position));
    }

    /**
     * 绑定数据项视图
     *
     * @param view     视图对象
     * @param data     数据项
     * @param position 数据项位置
     * @param viewType 视图类型
     */
    protected abstract void bindItem(VIEW view, DATA data, int position, int viewType);

    @Override
    protected final void bindView(VIEW toBind, int position, int viewType) {
        // Recorded before bindItem, so getViewAt already returns this view for its position during
        // binding.
        boundViews.put(position, toBind);
        bindItem(toBind, dataSource.get(position), position, viewType);
    }

    @Override
    public final DATA getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public final int getItemCount() {
        return dataSource.size();
    }

    /**
     * 创建视图对象
     *
     * @param viewType 视图类型
     * @return 视图对象
     */
    @Override
    protected abstract VIEW createView(int viewType);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Keeps boundViews limited to positions that have not been destroyed.
        boundViews.remove(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this repeatedly for the same page, so the callback fires only on a
        // change. The first change reports -1 as the last position: showing page 0 and then page 2
        // gives (-1, 0), then (0, 2).
        if (position != primaryPosition) {
            int lastPosition = primaryPosition;
            primaryPosition = position;
            onItemPositionChange(lastPosition, position);
        }
    }

    /**
     * 当前页面变化时回调
     */
    protected void onItemPositionChange(int lastPosition, int position) {
    }

    /**
     * 位置上当前绑定的视图，不在 ViewPager 上时为 null
     */
    protected final VIEW getViewAt(int position) {
        return boundViews.get(position);
    }

    /**
     * 当前绑定在 ViewPager 上的全部视图
     */
    protected final View[] getAllViews() {
        // SparseArray orders entries by key, so the array lists views by ascending position; views
        // bound at positions 3, 1 and 2 come out as 1, 2, 3.
        View[] views = new View[boundViews.size()];
        for (int i = 0; i < views.length; i++) {
            views[i] = boundViews.valueAt(i);
        }
        return views;
    }

}
