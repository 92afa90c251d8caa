/*
 * Base list adapter that keeps its items in a DataList and exposes that list's operations, so
 * callers edit data through the adapter. Each mutator forwards to the data source and calls
 * notifyDataSetChanged only when the source reports a change. getView binds through subclass
 * hooks: getViewTypeOf picks a type, createView builds a view only when no recycled one is given,
 * and bindView fills it.
 */
package com.iflytek.readassistant.ui.deferred.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.ui.list.DataList;
import com.iflytek.readassistant.ui.list.NonNullDataList;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.List;

/**
 * 数据容器适配器
 *
 * @param <DATA> 容器包含的数据类型
 * @param <VIEW> 组件类型
 */
public abstract class DataAdapter<DATA, VIEW extends View> extends BaseAdapter implements DataList<DATA> {

    /**
     * 执行界面的上下文
     */
    public final Context context;
    /**
     * Set once in the constructor to a NonNullDataList; every read and write in this class goes
     * through it.
     */
    private DataList<DATA> dataSource;

    /**
     * 新实例
     *
     * @param context 组件的上下文
     */
    public DataAdapter(Context context) {
        this.context = context;
        dataSource = new NonNullDataList<>();
    }

    @Override
    public final boolean replaceAll(List<DATA> newList) {
        // The source's flag is returned unchanged, so a call that alters nothing triggers no
        // redraw.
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
    public final int size() {
        return dataSource.size();
    }

    @Override
    public final List<DATA> copy() {
        return dataSource.copy();
    }

    /**
     * 获取数据项视图的类型
     *
     * @param data 数据项
     * @return 类型签名值
     */
    protected int getViewTypeOf(DATA data) {
        // 默认所有项都相同
        return 0;
    }

    /**
     * 获取数据项的标识
     *
     * @param data 数据项
     * @return 标识值
     */
    protected abstract long getItemIdOf(DATA data);

    @Override
    public final int getItemViewType(int position) {
        // The value must lie between 0 and getViewTypeCount() minus one. BaseAdapter reports a
        // single type, so a subclass returning other values must also override getViewTypeCount.
        return getViewTypeOf(dataSource.get(position));
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItemIdOf(dataSource.get(position));
    }

    /**
     * 绑定数据项视图
     *
     * @param view     视图对象
     * @param data     数据项
     * @param viewType 视图类型
     * @param position 数据项位置
     */
    protected abstract void bindView(VIEW view, DATA data, int viewType, int position);

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DATA data = dataSource.get(position);
        int viewType = getItemViewType(position);
        // A recycled view comes from a row of the same type, so it is bound again without being
        // recreated.
        if (view == null) {
            view = createView(viewType);
        }
        bindView((VIEW) view, data, viewType, position);
        // Skin is applied on every call after binding, recycled views included.
        SkinManager.getInstance().applyToView(view, true);
        return view;
    }

    /**
     * 创建视图对象
     *
     * @param viewType 视图类型，由{@link #getViewTypeOf(Object)}的值决定
     * @return 视图对象
     */
    protected abstract VIEW createView(int viewType);

}
