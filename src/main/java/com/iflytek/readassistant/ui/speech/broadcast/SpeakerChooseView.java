/*
 * Grid page of online voices inside the speaker dialog. It keeps its own copy of
 * UserVoiceManager's speakers, the selected SpeakerInfo and an audition presenter whose
 * end-of-sample callback redraws the grid through refreshList. The dialog drives it through
 * PlayerControlListener: onStart clears the selection and stops any sample, onPause checks the
 * selection against a fresh voice list and reloads, and onStop detaches the presenter.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.UserVoice;
import com.iflytek.readassistant.business.uservoice.UserVoiceManager;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;

import java.util.ArrayList;
import java.util.List;

public final class SpeakerChooseView extends FrameLayout implements PlayerControlListener {
	ArrayList<UserVoice> speakers = new ArrayList<>();
	SpeakerInfo selectedSpeaker;
	SpeakerAuditionPresenter presenter = new SpeakerAuditionPresenter();
	OnDocumentChangedListener listener;
	private RecyclerView recyclerView;
	private SpeakerAdapter adapter;

	public SpeakerChooseView(Context context) {
		super(context);

		// The presenter is attached before the adapter exists, and refreshList checks the adapter
		// for null.
		presenter.attachView(new AuditionCallback(this));

		// 初始化列表
		LayoutInflater.from(context).inflate(R.layout.ra_view_recyclerview, this);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
		adapter = new SpeakerAdapter(this);
		recyclerView.setAdapter(adapter);

		loadSpeakers();
	}

	private void loadSpeakers() {
		speakers.clear();
		List<UserVoice> userVoices = UserVoiceManager.getInstance()
                .getSpeakers();
		speakers.addAll(userVoices);
		refreshList();
	}

	public final void setSelectedSpeaker(SpeakerInfo selectedSpeaker) {
		// Null and local-resource speakers are ignored, and the current selection stays as it is.
		if (selectedSpeaker == null || OfflineResUtils.isLocalResource
                (selectedSpeaker)) {
			return;
		}
		// 若当前发音人在语音列表中，则选中
		boolean isCurrentExist = false;
		for (UserVoice userVoice : speakers) {
			if (selectedSpeaker.equals(userVoice.getSpeakerInfo())) {
				isCurrentExist = true;
				break;
			}
		}
		// 若当前发音人已被删除，切换至列表中第一个发音人
		if (!isCurrentExist) {
			// For example, with list [A, B] and selected C, A becomes the selection and the
			// listener is told A. An empty list makes get(0) throw.
			selectedSpeaker = speakers.get(0)
					.getSpeakerInfo();
			if (listener != null) {
				listener.onDocumentChanged(selectedSpeaker);
			}
		}
		this.selectedSpeaker = selectedSpeaker;
		refreshList();
	}

	public final void setSelectListener(OnDocumentChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onStart() {
		this.selectedSpeaker = null;
		presenter.stop();
		refreshList();
	}

	final void refreshList() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onPause() {
		// 若当前发音人已被删除，切换至列表中第一个发音人
		if (selectedSpeaker != null) {
			// Checks against the manager's current list, not the local copy, which only
			// loadSpeakers at the end refreshes. Like setSelectedSpeaker, it needs at least one
			// voice when it falls back.
			List<UserVoice> userVoices = UserVoiceManager.getInstance()
					.getSpeakers();
			boolean isCurrentExist = false;
			for (UserVoice userVoice : userVoices) {
				if (selectedSpeaker.equals(userVoice.getSpeakerInfo())) {
					isCurrentExist = true;
				}
			}
			if (!isCurrentExist) {
				selectedSpeaker = userVoices.get(0)
						.getSpeakerInfo();
				if (listener != null) {
					listener.onDocumentChanged(selectedSpeaker);
				}
			}
		}
		loadSpeakers();
	}

	@Override
	public final void onStop() {
		// After this the presenter holds no player, so a later sample needs audition2 to create
		// one.
		presenter.detachView();
	}


}
