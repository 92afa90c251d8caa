/*
 * The screen that lists the offline speakers. onCreate creates the presenter and adapter. It fills
 * the adapter with the fixed offline speaker list and wires in the status provider and click
 * handler built in the constructor. The presenter passes install and download events to the view
 * callbacks here, and each callback refreshes the whole list so every row asks the status provider
 * again. presenter, adapter and statusProvider are package-private because SpeakerClickHandler,
 * OfflineStatusProvider and SpeakerInstallHandler read them.
 */
package com.iflytek.readassistant.ui.offline.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.offline.data.OfflineSpeakerManager;
import com.iflytek.readassistant.ui.offline.presenter.OfflineResInstallPresenter;
import com.iflytek.readassistant.ui.offline.ui.callback.SpeakerStatusProvider;

/**
 * 离线发音人列表页
 * 
 */
public class OfflineVoiceListActivity extends BaseActivity implements OfflineVoiceView {

    private PageTitleView titleView;

    private ListView speakerListView;

    /**
     * Null until onCreate runs. OfflineStatusProvider and SpeakerInstallHandler reach the
     * presenter through this field.
     */
    OfflineResInstallPresenter presenter;

    /**
     * SpeakerClickHandler refreshes the list through this field after a speaker is selected.
     */
    OfflineVoiceListAdapter adapter;

    private OfflineSpeakerClickListener speakerClickListener;

    /**
     * SpeakerClickHandler shares this provider to decide what a tap does, so the list and the
     * clicks use the same status.
     */
    SpeakerStatusProvider statusProvider;
    
    public OfflineVoiceListActivity() {
        // The helpers only keep this activity and read its fields when they are called. That lets
        // them be built before onCreate has set those fields.
        this.speakerClickListener = new SpeakerClickHandler(this);
        this.statusProvider = new OfflineStatusProvider(this);
    }
    
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new OfflineResInstallPresenter();
        // Attaching lets the presenter's event handler call the OfflineVoiceView methods below.
        presenter.attachView(this);

        this.setContentView(R.layout.ra_activity_offline_list);
        this.titleView = (PageTitleView) findViewById(R.id.page_title_view);
        this.speakerListView = (ListView) findViewById(R.id.lstview_offline_voices);
        this.titleView.setLeftImagePadding(UiUtils.dipToPx(this, 15.0), UiUtils.dipToPx(this, 15.0))
                .setMiddleTextSize(17.0F).setMiddleTextRes(R.string.offline_read);

        this.adapter = new OfflineVoiceListAdapter();
        // getInstance runs before the static getSpeakers, so the shared list is already filled.
        // The adapter receives its own copy of it.
        this.adapter.setSpeakers(OfflineSpeakerManager.getInstance().getSpeakers());
        this.adapter.setStatusProvider(statusProvider);
        this.speakerListView.setAdapter(adapter);
        // Setting the listener after setAdapter still works, because each row's button reads the
        // adapter's listener only when clicked.
        this.adapter.setSpeakerClickListener(speakerClickListener);

    }

    @Override
    protected int[] getBindTypes() {
        // SPEAKER_SELECT is the channel SpeakerClickHandler posts to when a speaker is chosen. The
        // handler below does nothing with what arrives.
        return new int[] {EventChannel.SPEAKER_SELECT};
    }
    
    @Override
    public void onEventMainThread(EventBaseParam event) {

    }

    /**
     * This is empty, so the presenter's progress messages such as fetching and installing are not
     * shown on this screen.
     */
    @Override
    public void showError(String error) {
    }

    @Override
    public void onSpeakerPreparing(SpeakerInfo info) {
        // The speaker argument is not used. The whole list is redrawn, and each row asks the
        // status provider again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSpeakerDownloading(SpeakerInfo info) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSpeakerDownloadDone(SpeakerInfo info) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSpeakerDownloadCanceled(SpeakerInfo info) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSpeakerStopped(SpeakerInfo info) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSpeakerDownloadStopped(SpeakerInfo info) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSpeakerRemoved(SpeakerInfo info) {
        adapter.notifyDataSetChanged();
    }
    
    @Override
	public void hideLoading() {
    	
	}

    @Override
    public void onSpeakerInstalling(SpeakerInfo info) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSpeakerInstallFailed(SpeakerInfo info, String errorCode) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEngineInstalled() {
        // 直接刷新
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Attaching null clears the view, so the presenter's null checks skip every callback after
        // this.
        this.presenter.attachView(null);
    }
}
