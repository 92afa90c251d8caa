/*
 * Supplies the subscription rows of the right list from a list the presenter sets, building
 * SubscribeInfoView rows in the management style. Each bind sets the style and a new tap-reporting
 * callback, binds the data and reapplies the skin.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.explore.hot.HotItemStyle;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeInfoView;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.List;

/**
 * {@link SubscribeManageActivity} 界面中，右侧列表的适配器
 */

public final class SubscribeInfoAdapter extends BaseAdapter {

	/**
	 * The presenter passes the cache's own list here, so pages it appends to that list show up
	 * after notifyDataSetChanged.
	 */
	private List<SubscribeInfo> subscribeInfos;
	private Context context;

	public SubscribeInfoAdapter(Context context) {
		this.context = context;
	}

	public final void setSubscribeInfos(List<SubscribeInfo> subscribeInfos) {
		this.subscribeInfos = subscribeInfos;
	}

	@Override
	public int getCount() {
		// A null list means no rows, which is the state right after a new adapter is created.
		return subscribeInfos == null ? 0 : subscribeInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return subscribeInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubscribeInfo subscribeInfo = subscribeInfos.get(position);

		if (convertView == null) {
			// Recycled views are cast without a check; this adapter creates only this view type.
			convertView = new SubscribeInfoView(context,R.layout.ra_view_manage_subscribe_info_item);
		}
		((SubscribeInfoView)convertView).setSource(HotItemStyle.MANAGE);
		((SubscribeInfoView)convertView).setCallback(new SubscribeButtonListener(this));
		((SubscribeInfoView)convertView).bind(subscribeInfo);
		SkinManager.getInstance().applyToView(convertView, true);
		return convertView;
	}

}
