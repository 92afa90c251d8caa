/*
 * Click handler for a novel row in search results: it records a statistics event describing the
 * clicked result, then opens NovelDetailActivity with the row's novel item. The row's data must be
 * a ContentItem with a novel item; SearchResultAdapter attaches this listener only to rows whose
 * data is non-null.
 */
package com.iflytek.readassistant.ui.search;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.ServerNovelInfo;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.novel.NovelDetailActivity;

final class NovelItemClickListener implements View.OnClickListener {

	final SearchResultAdapter adapter;
	
	final ContentListItem item;

	NovelItemClickListener(SearchResultAdapter adapter,
			ContentListItem item2) {
		this.adapter = adapter;
		this.item = item2;
	}
	@Override
	public final void onClick(View arg0) {
		ContentItem contentItem = (ContentItem) item.data;
		String artid = contentItem.getNovelItem().getNovelId();
		// The id sent to statistics starts as the novel item's own id and is replaced by the
		// converted ServerNovelInfo id when the conversion returns non-null.
		String novelId = artid;
		ServerNovelInfo novelInfo = NovelUtils.toNovelInfo(contentItem.getNovelItem());
		if(novelInfo != null){
			novelId = novelInfo.getNovelId();
		}else{
			novelId = artid;
		}
		// Statistics are recorded before the activity starts; the entry page value comes from
		// SearchSourceHolder, which SearchActivity sets from its launch intent.
		DataStatisticsHelper.recordOpEventWithParams("SS01001",
				EventExtraBuilder.create().setExtra("d_sortno", contentItem.getSortNo() + "").setExtra("d_pageno", contentItem.getPageNo() + "")
						.setExtra("d_textno", novelId).setExtra("d_resultfrom", "0").setExtra("i_ssid", contentItem.getSsid())
						.setExtra("d_entrypage", SearchSourceHolder.getDefaultSource().getValue())
						.setExtra("d_viewtype", "3").setExtra("d_stype", contentItem.getSearchType()).getExtras());
		Bundle extras = new Bundle();
		extras.putSerializable("EXTRA_NOVEL_ITEM", ((ContentItem) item.data).getNovelItem());
		ActivityLauncher.startActivityForClass(adapter.context, NovelDetailActivity.class,
				extras);
		DataStatisticsHelper.recordOpEvent("FT14003");
	}
}
