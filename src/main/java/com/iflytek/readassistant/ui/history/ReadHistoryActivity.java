/*
 * Screen listing recently played documents. onCreate builds a title bar with a clear action, sets
 * up a list with pull-to-refresh and load-more turned off, and fills it from HistoryManager. The
 * list and the error view are shown one at a time: the list when history has entries, the error
 * view with an empty message otherwise. While the activity lives it listens on the document-read
 * channel, and each read event reloads the whole list so progress and play states stay current.
 */
package com.iflytek.readassistant.ui.history;

import android.os.Bundle;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.speech.document.event.ReadBeginEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadFinishEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadPauseEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadResumeEvent;
import com.iflytek.readassistant.business.speech.document.history.HistoryManager;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.ptr.CommonListView;

import java.util.List;

/**
 * 最近播报列表。
 */
public class ReadHistoryActivity extends BaseActivity {
	private PageTitleView titleView;
	private CommonListView listView;
	private ErrorView errorView;
	private ReadHistoryAdapter adapter;
	
	@Override
	public final boolean isSkinEnabled() {
		return true;
	}

	@Override
	protected final boolean isSwipeBackEnabled(){
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_read_history);
		titleView = (PageTitleView) this.findViewById(R.id.page_title_view);
		// 15 dp of left and right margin, converted to pixels for the screen density.
		int hPadding = UiUtils.dipToPx(this, 15.0);
		titleView.setMarginLeftRight(hPadding, hPadding).setMiddleTextSize(17.0F).setMiddleText("最近播报")
			.setRightText("清空").setRightTextSize(16.0F).setRightTextVisible(true).setRightTextColor(R.color.ra_color_content)
			.setRightTextClickListener(new ClearHistoryListener(this));
		listView = (CommonListView) findViewById(R.id.read_history_list_view);
		errorView = (ErrorView) findViewById(R.id.sread_history_list_error_view);
		listView.setPullRefreshEnable(false);
		listView.hideFooterView();
		listView.setPullLoadEnable(false);
		// The adapter must be attached before loadHistoryData, which fills it and calls
		// notifyDataSetChanged.
		adapter = new ReadHistoryAdapter(this);
		listView.setAdapter(adapter);
		loadHistoryData();
		
		// Registration happens after the first load; onDestroy unregisters the same channel.
		EventBusRegistry.register(this, EventChannel.DOCUMENT_READ);
	}
	
	private void loadHistoryData(){
		// Each call reads the full history again. The adapter keeps its own copy, so later history
		// changes appear only on the next load.
		List<PlayListItem> historyList = HistoryManager.getInstance().getHistories();
		if(null == historyList || historyList.isEmpty()){
			Logger.debug("ReadHistoryActivity", "initData() | historyDocumentList is null");
			showEmptyView();
		}else{
			adapter.setDocuments(historyList);
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
		}
	}

	/**
	 * Also called by ClearConfirmAction after history is cleared. It hides the list and shows the
	 * error view with no click handler.
	 */
	void showEmptyView(){
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorView.setErrorText("暂无最近播报记录");
		errorView.showError((View.OnClickListener) null);
	}
	
	@Override
	public void onEventMainThread(EventBaseParam event) {
		Logger.debug("ReadHistoryActivity", "onEventMainThread()| event= " + event);
		// Begin, pause, resume, finish and progress-update events all trigger the same full
		// reload; other events on the channel are only logged.
		if(event instanceof ReadBeginEvent){
			loadHistoryData();
		}else if(event instanceof ReadPauseEvent){
			loadHistoryData();
		}else if(event instanceof ReadResumeEvent){
			loadHistoryData();
		}else if(event instanceof ReadFinishEvent){
			loadHistoryData();
		}else if(event instanceof ReadProgressUpdateEvent){
			loadHistoryData();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusRegistry.unregister(this, EventChannel.DOCUMENT_READ);
	}
}
