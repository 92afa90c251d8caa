/*
 * Supplies one DayListenView per DayListenInfo entry in the inherited contents list. Every row
 * shares one ArticleOpenListener, which reads this adapter's context to start the article page.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.contentlist.BaseContentAdapter;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.dayListen.model.DayListenInfo;
import com.iflytek.readassistant.ui.column.ColumnPageType;
import com.iflytek.skin.manager.core.SkinManager;

public final class DayListenAdapter extends BaseContentAdapter<ColumnPageType, DayListenInfo> {

    // 某日听条目的监听器
    private DayListenItemListener itemListener = new ArticleOpenListener(this);

    /**
     * Package-visible so that ArticleOpenListener can launch activities with it.
     */
    Context context;

    public DayListenAdapter(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    protected final long computeItemId(int position, ContentListItem<DayListenInfo> item) {
        if (item == null) {
            return -1;
        }
        DayListenInfo data = item.data;
        // IDs come from the data's hashCode, so entries whose data share a hashCode share an ID. A
        // missing item or missing data yields -1.
        return data == null ? -1 : data.hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        final ContentListItem<DayListenInfo> item = contents.get(position);
        return item.type;
    }

    @Override
    public final int getViewTypeCount() {
        // 听时长布局
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final ContentListItem<DayListenInfo> item = contents.get(position);
        if (item == null) {
            return null;
        }

        View view = convertView;

        // A recycled view is reused; a new DayListenView is created only when none is passed in.
        if (view == null) {
            view = new DayListenView(context);
        }
        if (view instanceof DayListenView) {
            ((DayListenView) view).bindItem(item.data);
            ((DayListenView) view).setListener(itemListener);
        }
        // The skin is applied on every bind, reused views included, so each row picks up the
        // current skin.
        SkinManager.getInstance().applyToView(view, true);

        return view;
    }
}
