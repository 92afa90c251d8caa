/*
 * Feeds a ListView whose first row is a fixed tip and whose other rows each show one speaker. Each
 * speaker row gets the status provider and a new button listener every time it is bound. Because
 * of this, notifyDataSetChanged makes every row work out its state again and point its button at
 * its current speaker.
 */
package com.iflytek.readassistant.ui.offline.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.offline.ui.callback.SpeakerStatusProvider;
import com.iflytek.readassistant.ui.offline.ui.view.OfflineSpeakerItemView;
import com.iflytek.skin.manager.SkinHelper;

import java.util.List;

/**
 * 离线发音人展示列表适配器，根据数据构建并更新展示UI。
 * 
 */
public final class OfflineVoiceListAdapter extends BaseAdapter {

    /**
     * 发音人数据
     */
    private List<SpeakerInfo> speakers;

    /**
     * 发音人按钮点击处理
     */
    OfflineSpeakerClickListener speakerClickListener;

    /**
     * 发音人状态提供
     */
    private SpeakerStatusProvider statusProvider;

    /**
     * 设置列表渲染数据
     */
    public void setSpeakers(List<SpeakerInfo> speakers) {
        this.speakers = speakers;
    }

    /**
     * 设置UI状态提供
     */
    public void setStatusProvider(SpeakerStatusProvider spsp) {
        this.statusProvider = spsp;
    }

    // 提示信息占一项
    @Override
    public int getCount() {
        int speakerCount = null == speakers ? 0 : speakers.size();
        // The extra row is the tip. For example, two speakers give three rows, and a null list
        // gives one row, the tip alone.
        return speakerCount + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 仅在创建时需要依据viewType创建真实UI
        View v = convertView;
        // Two view types are declared, so a reused convertView already has the right kind of
        // layout for its position. Only new views are built here.
        if (null == v) {
            if (getItemViewType(position) == 0) {
                // 第一项为提示信息
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ra_view_offline_list_tip, parent, false);
            } else {
                v = new OfflineSpeakerItemView(parent.getContext());
            }
        }
        
        // 更新渲染数据
        if (v instanceof OfflineSpeakerItemView) {
            OfflineSpeakerItemView voiceItem = (OfflineSpeakerItemView) v;
            voiceItem.setStatusProvider(statusProvider);
            // Speaker rows are shifted by one for the tip, so row 1 shows speakers[0] and row 2
            // shows speakers[1].
            SpeakerInfo speaker = (null == speakers ? null : speakers.get(position - 1));
            voiceItem.bindSpeaker(speaker);

            // 事件处理
            View actionView = voiceItem
                    .findViewById(R.id.btn_offline_speaker_action);
            // A new listener is made on every bind, so a reused row's button always reports the
            // speaker it now shows.
            actionView.setOnClickListener(new SpeakerActionListener(this, speaker));
        }

        // 皮肤切换
        SkinHelper.createBuilder(v).apply(true);

        return v;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the tip type, and every later position is a speaker row.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // There is no data object behind a row, so the position itself is returned.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSpeakerClickListener(OfflineSpeakerClickListener speakerClickListener) {
        this.speakerClickListener = speakerClickListener;
    }
}
