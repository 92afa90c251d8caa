/*
 * Backs the crash list with its own copy of the CrashEntity items. For each row it decodes the
 * entity's JSON into CrashInfo. The row shows the exception name, or the message when the name is
 * empty, plus the crash time inside an uploaded or not-uploaded string.
 */
package com.iflytek.crashcollect.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.readassistant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 崩溃列表项：异常名，以及时间与上传状态
 */
class CrashListAdapter extends BaseAdapter {

    private final Context context;
    private final List<CrashEntity> crashes = new ArrayList<CrashEntity>();

    CrashListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items into the internal list rather than keeping the caller's list, so later
     * changes to the argument do not reach the view; null clears the list.
     */
    void setData(List<CrashEntity> list) {
        crashes.clear();
        if (list != null) {
            crashes.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return crashes.size();
    }

    @Override
    public CrashEntity getItem(int position) {
        return crashes.get(position);
    }

    @Override
    public long getItemId(int position) {
        CrashEntity entity = crashes.get(position);
        // Falls back to the row position when the entity has no database id.
        return entity.id == null ? position : entity.id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.adapter_crashcollector_crashitem, parent, false);
        CrashEntity entity = crashes.get(position);
        // Parsed again on every bind. A record that does not decode gives null, and the row then
        // shows a blank title and time.
        CrashInfo info = CrashInfo.fromJson(entity.crashinfo);
        String title = info == null ? "" : (info.exname.length() > 0 ? info.exname : info.crashMsg);
        String time = info == null ? "" : info.crashTime;
        // Only state 1 counts as uploaded; null or any other value shows as not uploaded. The
        // crash time is passed as the format argument of the chosen string.
        int state = entity.state != null && entity.state == 1 ? R.string.crashcollector_state_uploaded
                : R.string.crashcollector_state_not_uploaded;
        ((TextView) view.findViewById(R.id.tv_crashcollector_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_crashcollector_more)).setText(context.getString(state, time));
        return view;
    }
}
