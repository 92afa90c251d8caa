/*
 * A process-wide singleton that reads a list of items aloud. It holds the play list, the current
 * item and its text, and sends text from a character offset to a parallel synthesizer; items with
 * an audio URL, and an optional intro clip, play through a media player created on demand. Callers
 * start a list with broadcast, then move with jumpTo, playNext, playPrevious and jumpToPos, and
 * control output with handlePlayOrPause, pause, resume and stop. Each switch runs
 * resolveAsCurrentReadable, which tears down running output and resets per-item state, and then
 * tryBroadcastCurrentReadable, which starts the intro, the media or the text. Synthesizer
 * callbacks update the shared flags isIdle, isPlayingFlag, needsRestart and playState, report to
 * the active PlayerCallback and post PLAYBACK events; when an item ends, the next index is
 * scheduled on the main handler by play mode. needsRestart means the next play must start the
 * current item afresh rather than resume it.
 */
package com.iflytek.readassistant.business.speech.document;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.common.media.MediaPlayerController;
import com.iflytek.common.media.MediaPlayerListener;
import com.iflytek.common.player.source.UriDataSource;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.book.filter.BookFilter;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.UserVoice;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.prepare2.ContentPrepareController;
import com.iflytek.readassistant.business.speech.prepare2.PlaylistPrepareController;
import com.iflytek.readassistant.business.speech.synthesizer.ParallelSynthesizer;
import com.iflytek.readassistant.business.speech.synthesizer.SynthesizeListener;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastModeChangedEvent;
import com.iflytek.readassistant.business.speech.document.broadcastmode.PlayMode;
import com.iflytek.readassistant.business.speech.document.broadcastmode.PlayModeManager;
import com.iflytek.readassistant.business.speech.document.countdown.CountdownChangedEvent;
import com.iflytek.readassistant.business.speech.document.countdown.CountdownManager;
import com.iflytek.readassistant.business.speech.document.event.ReadBeginEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadCompleteEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadErrorEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadFinishEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadPauseEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadPrepareEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadResumeEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadSkipEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadStopEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadTextEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.business.speech.document.history.HistoryManager;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetControlEvent;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetTapEvent;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.document.readable.cache.PlayListCacheManager;
import com.iflytek.readassistant.business.speech.document.stats.BroadcastStatHelper;
import com.iflytek.readassistant.business.speech.synthesis.SynthesizeParams;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.constant.ArticleAction;
import com.iflytek.readassistant.business.uservoice.UserVoiceEvent;
import com.iflytek.readassistant.business.uservoice.UserVoiceManager;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;
import com.iflytek.readassistant.ui.offline.param.OfflineResEntry;
import com.iflytek.readassistant.ui.offline.data.OfflineSpeakerManager;
import com.iflytek.readassistant.ui.speech.broadcast.SpeakerUtils;
import com.iflytek.readassistant.ui.speech.broadcast.chapterlist.ChapterListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 播报控制类
 */
public class DocumentBroadcastController implements
		SynthesizeListener {

	private static final String TAG = "DocumentBroadcastControllerImpl";
	/**
	 * volatile so the double-checked locking in getInstance publishes a fully constructed instance
	 * to other threads.
	 */
	private static volatile DocumentBroadcastController sInstance = null;


	Readable mCurrentReadable;
	/**
	 * Position of mCurrentReadable in mReadableList, recomputed with indexOf whenever the list or
	 * the item changes; indexOf yields -1 if the item is absent, and resetState sets it to 0.
	 */
	private int mCurrentIndex;

	private ReadSourceType mPlayType;
	/**
	 * Content-preparation session; a new one is made on every broadcast call, and the old one is
	 * released first.
	 */
	private ContentPrepareController mSession;

	/**
	 * Full text of the current item; null after resetState clears the item, and "" when an empty
	 * text is kept.
	 */
	private String mReadContent;
	int mContentLength;
	/**
	 * Character offset in mReadContent where the current synthesis request began; onHighlight adds
	 * it to engine positions, which are relative to the substring that was sent.
	 */
	private int mReadOffset;

	/**
	 * Last highlighted range in full-text coordinates; mHighlightStart is also the position key
	 * for the single retry in onError19.
	 */
	private int mHighlightStart;
	private int mHighlightEnd;

	/**
	 * Counts consecutive items whose text was empty; while it stays below 5 and a next item
	 * exists, resolveAsCurrentReadable skips ahead, so at most four empty items are skipped in a
	 * row.
	 */
	private int mEmptyContentCount;
	/**
	 * The play list. broadcast replaces its elements and appendReadables extends it;
	 * getReadableList hands out a copy.
	 */
	private LinkedList<Readable> mReadableList = new LinkedList<Readable>();

	/**
	 * True when no item is loaded for output; resetState sets it, and onBegin2 and the waiting or
	 * failed paths clear it.
	 */
	private boolean isIdle = true;
	boolean isPlayingFlag;
	/**
	 * One of the PlayStatus constants; handlePlayOrPause reads it to choose between ignoring the
	 * tap, retrying or toggling.
	 */
	int playState = PlayStatus.IDLE;
	/**
	 * Set when the next play must start the current item from its stored progress instead of
	 * resuming; onBegin2 clears it.
	 */
	boolean needsRestart;
	/**
	 * retryCount and lastRetryPos limit onError19 to one automatic retry per highlight position.
	 */
	private int retryCount;
	private int lastRetryPos;

	/**
	 * 是否正在播放媒体音频
	 */
	boolean isPlayingMedia;
	/**
	 * Cleared together with the other per-item state in resetState.
	 */
	boolean pendingMedia;

	/**
	 * Created on demand by getPlayer; every stop or switch calls stop2 and destroy2 and then sets
	 * it to null, so the next use gets a fresh player.
	 */
	private MediaPlayerController player;

	/**
	 * Listener handed to each media player that getPlayer creates.
	 */
	private MediaPlayerListener playerCallback = new DocumentBroadcastListener(this);
	private PlayerCallback externalListener;

	/**
	 * Fallback with which getActiveListener can always return a listener, so the many listener
	 * calls here need no null checks.
	 */
	private PlayerCallback defaultListener = new EmptyPlayerCallback();

	/**
	 * Index that onFinish2 schedules for jumpRunnable; removeDelayedJumps sets it back to 0.
	 */
	int pendingJumpIndex;
	/**
	 * onFinish2 posts jumpRunnable 500 ms and fallbackRunnable 4000 ms after an item ends;
	 * removeDelayedJumps cancels both together.
	 */
	private Runnable fallbackRunnable = new PlayReadableRunnable(this);
	private Runnable jumpRunnable = new PlayNoticeRunnable(this);
	/**
	 * When false, the next onBegin2 posts no ReadBeginEvent and sets this back to true; cleanUp
	 * clears it, and every new synthesis request sets it.
	 */
	boolean shouldNotifyOnBegin = true;

	/**
	 * Set by pauseTemporarily and consumed by resumeAfterPause, so the delayed resume only follows
	 * that kind of pause.
	 */
	private boolean pausedByUser;

	private ParallelSynthesizer speechEngine;

    //播放片头
	private Readable introduction;//片头
	/**
	 * True from the start of the intro until clearIntroduction; while it is set, content-prepared
	 * results do not start text playback.
	 */
	boolean isPlayingIntroduction;

	//读标题
	private boolean isSynthesizingTitle;
	/**
	 * True once the current item's title has been spoken, or when it was skipped by a seek, so the
	 * next start reads the body directly.
	 */
	private boolean titleFinished;

	/**
	 * The application context, so the singleton holds no Activity.
	 */
	private Context context = ReadAssistantApp.getAppContext();
	/**
	 * Speaker in use when the item was resolved; handleSourceChanged checks it against the
	 * speakers still offered.
	 */
	private SpeakerInfo currentSource;
	
	/**
	 * Lazily creates the single instance with double-checked locking on the class object.
	 */
	public static DocumentBroadcastController getInstance() {
		if (null == sInstance) {
			synchronized (DocumentBroadcastController.class) {
				if (null == sInstance) {
					sInstance = new DocumentBroadcastController();
				}
			}
		}
		return sInstance;
	}

    //初始化变量以及通知类
	private DocumentBroadcastController() {
		Logger.debug(TAG, "init()");

		speechEngine = new ParallelSynthesizer();
		speechEngine.clearParas();
		speechEngine.resetPreSynthesizeCount();
		// Synthesis callbacks such as onBegin2, onFinish2 and onHighlight come back to this
		// controller.
		speechEngine.setListener(this);

		// Playback statistics follow the read events from now on.
		BroadcastStatHelper.getInstance();
		// Subscribes to five channels; events posted on them arrive in onEventMainThread.
		EventBusRegistry.register(this, EventChannel.BROADCAST,
				EventChannel.HEADSET, EventChannel.PLAYBACK, EventChannel.SPEAKER,
				EventChannel.OFFLINE);
	}

    //处理响应事件
	public void onEventMainThread(EventBaseParam event) {
		// Dispatches on the event's runtime type; only the first matching branch runs.
		if (event instanceof HeadsetTapEvent) {
			//耳机点击：单机暂停/播放，双击下一条，三击上一条
			int tapCount = ((HeadsetTapEvent) event).getTapCount();
			if (1 == tapCount) {
				handlePlayOrPause();
			} else if (2 == tapCount) {
				playNext();
			} else if (3 == tapCount) {
				playPrevious();
			}
		} else if (event instanceof HeadsetControlEvent) {
			// A headset control event only pauses and never resumes.
			pause();
		} else if (event instanceof BookFilter) {
			//如果删除的有当前播放的文章，清除播放列表缓存并停止播放
			BookFilter eventNovelDelete = (BookFilter) event;
			if (Logger.isEnabled()) {
				Logger.debug(TAG, "handleDocumentDelete() eventNovelDelete = "
						+ eventNovelDelete);
			}
			// Acts only when the current item is an ArticleReadable whose document is in the
			// deleted set; stop(true) also empties the play list.
			if (mCurrentReadable instanceof ArticleReadable
					&& eventNovelDelete
							.containsItem(((ArticleReadable) mCurrentReadable)
									.getDocument())) {
				PlayListCacheManager.getInstance().clearPlayListCache();
				stop(true);
			}
		} else if (event instanceof OfflineResEntry) {
			// 离线模式打开或者关闭，切换源
			handleOfflineModeChanged();
		} else if (event instanceof ReadErrorEvent) {
			//处理文本内容准备结果
			handleContentPrepared((ReadErrorEvent) event);
		} else if (event instanceof BroadcastModeChangedEvent) {
			//更新顺序、列表、单曲播放状态
			updateNavigationState();
		} else if (event instanceof UserVoiceEvent) {
			//更新发音人
			handleSourceChanged();
		}
	}

    //更新发音人
	private void handleSourceChanged() {
		// Checks whether the recorded speaker is still offered and switches to the user's current
		// speaker if it is not; nothing happens while no item has recorded a speaker.
		if (null != currentSource) {
			boolean exist = false;
			// For a non-local engine, a match counts only when SpeakerUtils.isSpeakerSelectable
			// returns false for that speaker; for the local engine any equal offline speaker
			// counts.
			if (!"local".equals(currentSource.getEngineType())) {
				List<UserVoice> speakers = UserVoiceManager.getInstance().getSpeakers();
				if (!CollectionUtils.isEmpty(speakers)) {
					for (UserVoice userVoice : speakers) {
						if (currentSource.equals(userVoice.getSpeakerInfo())
								&& !SpeakerUtils.isSpeakerSelectable(userVoice
										.getSpeakerInfo())) {
							exist = true;
							break;
						}
					}
				}
			} else {
				List<SpeakerInfo> speakers = OfflineSpeakerManager.getInstance()
						.getSpeakers();
				if (!CollectionUtils.isEmpty(speakers)) {
					for (SpeakerInfo speaker : speakers) {
						if (currentSource.equals(speaker)) {
							exist = true;
							break;
						}
					}
				}
			}
			if (!exist) {
				SpeakerInfo old = currentSource;
				// The replacement becomes the recent speaker in SpeakerCache, which every later
				// synthesis request reads.
				currentSource = UserVoiceManager.getInstance().getCurrentSpeakerInfo();
				SpeakerCache.getInstance().setRecentSpeaker(currentSource);
				EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
						new ReadSkipEvent());
				// Only a loaded text item reacts. If it is playing it restarts at once with the
				// new voice when a network is available, or pauses and waits otherwise; if paused,
				// it restarts on the next play.
				if (!isIdle
						&& !isPlayingMedia) {
					UiUtils.showToast(context,"未获取到" + old.getNickName()
									+ "，" + "已为你切换声音");
					if (isPlayingFlag) {
						if (NetworkUtils.isNetworkAvailable()) {
							tryBroadcastCurrentReadable();
						} else {
							pause();
							needsRestart = true;
						}
					} else {
						needsRestart = true;
					}
				}
			}
		}
	}

    //处理离线模式切换
	private void handleOfflineModeChanged() {
		Logger.debug(TAG, "handleOfflineModeChanged()");
		// The speaker is refreshed even when the rest of the method returns early.
		currentSource = SpeakerCache.getInstance().getRecentSpeaker();
		if (isPlayingMedia) {
			Logger.debug(TAG,
					"handleOfflineModeChanged() playing media, ignore");
			return;
		}
		if (isPlayingIntroduction) {
			Logger.debug(TAG,
					"handleOfflineModeChanged() playing introduction, ignore");
			return;
		}

		boolean isOffLineMode = OfflineResUtils.isCurrentDocOffline();
		if (isIdle) {
			return;
		}
		// While playing, the current item restarts with the new source. An offline document needs
		// no network; an online one without network is paused and marked to restart later.
		if (isPlayingFlag) {
			if (isOffLineMode) {
				tryBroadcastCurrentReadable();
			} else {
				boolean networkAvailable = NetworkUtils
						.isNetworkAvailable();
				if (networkAvailable) {
					tryBroadcastCurrentReadable();
				} else {
					pause();
					needsRestart = true;
				}
			}
		} else {
			needsRestart = true;
		}
		// Reached only when an item is loaded, so ReadSkipEvent is not posted for media, the intro
		// or the idle state.
		EventBusRegistry.getEventBus(EventChannel.PLAYBACK)
				.post(new ReadSkipEvent());
	}

    //文本内容准备完成后，根据返回状态更新UI、开始播放
	private void handleContentPrepared(ReadErrorEvent ce) {
		// Receives the result of content preparation that a ReadableChangedEvent triggered; media
		// items ignore it.
		Logger.debug(TAG, "handleContentPrepared()");

		if (isPlayingMedia) {
			Logger.debug(TAG,
					"handleContentPrepared() playing media, ignore content prepared");
			return;
		}

		if (ce.isSuccess()) {
			Logger.debug(TAG, "handleContentPrepared() content prepare success");
			// 可以播报文本内容
			mReadContent = mCurrentReadable.getContent();
			mContentLength = mReadContent.length();
			getActiveListener().onErrorReported(mReadContent);

			// The intro has priority: the text is kept for later, and the state is only reset to
			// IDLE if the player has already stopped.
			if (isPlayingIntroduction) {
				Logger.debug(
						TAG,
						"handleContentPrepared() content prepare success but introduction is playing");
				MediaPlayerController player = getPlayer();

				if (player.isStopped()) {
					playState = PlayStatus.IDLE;
					getActiveListener().onProgressUpdated(playState);
					EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
							new ReadProgressUpdateEvent());
				}
			} else {
				Logger.debug(TAG,
						"handleContentPrepared() synthesize content");

				playState = PlayStatus.IDLE;
				getActiveListener().onProgressUpdated(playState);

				EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
						new ReadProgressUpdateEvent());

				// isPlayingFlag is true here when tryBroadcastCurrentReadable found the content
				// unready and waited, so playback starts as soon as the text is ready.
				if (isPlayingFlag) {
					tryBroadcastCurrentReadable();
				}
			}
		} else {
			// 无法播报文本内容，更新播放状态为失败
			Logger.debug(TAG, "handleContentPrepared() content prepare fail");

			if (isPlayingIntroduction) {
				MediaPlayerController player = getPlayer();
				if (player.isStopped()) {
					playState = PlayStatus.IDLE;
					getActiveListener().onProgressUpdated(playState);
					EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
							new ReadProgressUpdateEvent());
				}
			} else {
				// FAILED makes the next handlePlayOrPause retry through jumpTo; isIdle is cleared
				// so the item counts as loaded but paused.
				playState = PlayStatus.FAILED;

				getActiveListener().onProgressUpdated(playState);
				getActiveListener().onPlayingChanged(false);

				isIdle = false;
				isPlayingFlag = false;
				needsRestart = true;

				EventBusRegistry.getEventBus(EventChannel.PLAYBACK)
						.post(new ReadPauseEvent());
			}
		}
	}

    //获取ui供外部使用
	final PlayerCallback getActiveListener() {
		// Returns the registered external listener, or else the empty default.
		if (externalListener != null) {
			return externalListener;
		}
		return defaultListener;
	}

    //获取播放列表
	public final List<Readable> getReadableList() {
		return new ArrayList<Readable>(mReadableList);
	}

    //获取播放列表的个数
	public final int getReadableCount() {
		return mReadableList.size();
	}

	/**
	 * 跳到指定下标的文本
	 *
	 * @param index 目标文档下表
	 */
	public final void jumpTo(int index) {
		// Makes the item at index current and starts it only if the previous item was playing. An
		// index outside the list is ignored silently, which is how playNext and playPrevious stop
		// at the ends of the list.
		Logger.debug(TAG, "jumpTo() index = " + index);

		if (index < 0 || index >= mReadableList.size()) {
			Logger.debug(TAG, "jumpTo() index out of bounds, ignore");
			return;
		}

		if (isPlayingIntroduction) {
			Logger.debug(TAG, "jumpTo() playing introduction, clear it");
			clearIntroduction();
		}
		// Cancels the scheduled auto-advance and the title continuation, so a timer from the old
		// item cannot override this jump.
		removeDelayedJumps();
		removeDelayedContinue();

		// 是否在播放当前段落
		boolean wasPlaying = !isIdle && isPlayingFlag;

		// 以指定段落为当前段落，但是不进行播报
		Readable targetReadable = mReadableList.get(index);
		resolveAsCurrentReadable(targetReadable);
		// Records the new index in the play-list cache.
		PlayListCacheManager.getInstance().handleReadableChanged(index);

		EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
				new ReadSkipEvent());
		EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
				new ReadableChangedEvent());

		if (!wasPlaying) {
			Logger.debug(TAG,
					"jumpTo() isPlaying  = false, don't synthesize current chapter");
			// Marks the new item to start from its stored progress on the next play.
			needsRestart = true;
		} else {
			Logger.debug(TAG, "jumpTo() isPlaying  = true, synthesize current chapter");
			// The check uses the new item: media always needs a network, and text needs one unless
			// the document is offline.
			if (!NetworkUtils.isNetworkAvailable()
					&& (isPlayingMedia ||
					!OfflineResUtils.isCurrentDocOffline())) {
				Logger.debug(
						TAG,
						"jumpTo() network is not available and offline mode is not open, don't synthesize current chapter");
				getActiveListener().showToast("网络未连接");
				handlePause(false, null);
				needsRestart = true;
			} else {
				Logger.debug(
						TAG,
						"jumpTo() network is available or offline mode is open, synthesize current chapter");
				tryBroadcastCurrentReadable();
			}
		}
	}

    //更新播放状态
	private void updateNavigationState() {
		// Reports whether a previous item exists through onPausedChanged and a next one through
		// onLoadingChanged; in random mode with more than one item both are true. Example: with 3
		// items, index 0 gives false and true, and index 2 gives true and false.
		PlayMode mode = PlayModeManager.getInstance().getMode();
		if ((PlayMode.RANDOM == mode) && mReadableList.size() > 1) {
			getActiveListener().onPausedChanged(true);
			getActiveListener().onLoadingChanged(true);
		} else {
			boolean hasPre = mCurrentIndex > 0
					&& mCurrentIndex < mReadableList.size();
			if (hasPre) {
				getActiveListener().onPausedChanged(true);
			} else {
				getActiveListener().onPausedChanged(false);
			}
			if (hasNext()) {
				getActiveListener().onLoadingChanged(true);
			} else {
				getActiveListener().onLoadingChanged(false);
			}
		}
	}
    //从当前偏移处合成文本
	private void broadcastFromOffset() {
		// Sends the text from mReadOffset to the end. Example: content "abcdef" with offset 2
		// sends "cdef", and engine highlights 0 to 1 become 2 to 3. An offset equal to the length
		// sends nothing.
		Logger.debug(TAG, "broadcastFromOffset()");
		if (TextUtils.isEmpty(mReadContent)) {
			Logger.debug(TAG,
					"broadcastFromOffset() mReadContent is null or empty, return");
			return;
		}
		if (mReadOffset >= 0 && mReadOffset < mReadContent.length()) {
			String synthesizeContent = mReadContent.substring(mReadOffset);
			Logger.debug(TAG,
					"broadcastFromOffset() content = " + synthesizeContent);
			SynthesizeParams synthesizeParams = new SynthesizeParams();
			synthesizeParams.setContent(synthesizeContent);
			synthesizeParams.setSpeed(BroadcastConfigHelper.getSpeed());
			// Reads the speaker from SpeakerCache on each request, so a speaker change takes
			// effect on the next request.
			SpeakerInfo speakerInfo = SpeakerCache.getInstance().getRecentSpeaker();
			// Local resources need the "local" engine type; otherwise the default is left in
			// place.
			if (OfflineResUtils.isLocalResource(speakerInfo)) {
				synthesizeParams.setEngineType("local");
			}
			synthesizeParams.setRole(speakerInfo.getName());
			synthesizeParams.setEngine(speakerInfo.getEngine());
			synthesizeParams.setVolume(speakerInfo.getVolume());
			HashMap<String, String> map = new HashMap<String, String>();
			// Records a statistics event carrying the speaker's offline key.
			map.put("d_speaker", OfflineResUtils.getOfflineKey(speakerInfo));
			DataStatisticsHelper
					.recordOpEventWithParams("FT06011", map);
			// Makes onBegin2 announce this start unless cleanUp clears the flag first.
			shouldNotifyOnBegin = true;
			speechEngine.startSynthesize2(synthesizeParams);
		} else {
			Logger.debug(TAG,
					"broadcastFromOffset() mReadOffset is out of bounds, return");
		}
	}

	/**
	 * 停止播报，跳转到下一章
	 */
	public final void playNext() {
		if (Logger.isEnabled()) {
			Logger.debug(TAG, "next()");
		}
		// In order mode this may be one past the end, which jumpTo ignores.
		int targetIndex = mCurrentIndex + 1;

		// 判断当前播放顺序，对随机与顺序播放模式进行不同处理
		PlayMode mode = PlayModeManager.getInstance().getMode();
		if (PlayMode.RANDOM == mode && !mReadableList.isEmpty()) {
			// Random mode draws uniformly over the whole list, so the same item can be drawn
			// again.
			int randIndex = new Random().nextInt(mReadableList.size());
			jumpTo(randIndex);
		} else {
			jumpTo(targetIndex);
		}
	}

	/**
	 * 处理上一条章节操作
	 */
	public final void playPrevious() {
		if (Logger.isEnabled()) {
			Logger.debug(TAG, "prev()");
		}
		// In order mode this may be -1 at the first item, which jumpTo ignores.
		int targetIndex = mCurrentIndex - 1;
		// 判断当前播放顺序，对随机与顺序播放模式进行不同处理
		PlayMode mode = PlayModeManager.getInstance().getMode();
		if (PlayMode.RANDOM == mode && !mReadableList.isEmpty()) {
			int randIndex = new Random().nextInt(mReadableList.size());
			jumpTo(randIndex);
		} else {
			jumpTo(targetIndex);
		}
	}

	/**
	 * 显示播报选集dialog
	 * 
	 * @param mActivity
	 *            activity对象
	 */
	public static void showBroadcastDialog(Activity mActivity) {
		// A null activity shows nothing.
		if (null != mActivity) {
			ChapterListDialog dialog = new ChapterListDialog(mActivity);
			dialog.show();
		}
	}

    //移除延迟跳转任务
	private void removeDelayedJumps() {
		if (Logger.isEnabled()) {
			Logger.debug(TAG, "removeDelayJumpRunnable() remove delay jump runnable");
		}
		// Besides cancelling both delayed tasks, this stops NoticePlayer and forgets the pending
		// index.
		pendingJumpIndex = 0;
		MainHandler.getInstance().removeCallbacks(jumpRunnable);
		MainHandler.getInstance().removeCallbacks(fallbackRunnable);
		NoticePlayer.getInstance().stop();
	}

	/**
	 * One toggle for the play/pause control: it ignores the tap while content is preparing,
	 * retries the item after a failed or unprepared state, starts or restarts when idle or when a
	 * restart is pending, and otherwise resumes or pauses.
	 */
	public final void handlePlayOrPause() {
		Logger.debug(TAG, "handlePlayOrPause()");
		// 处理暂停与播放操作
		// 加载中状态不进行操作
		if (playState == PlayStatus.PREPARING) {
			Logger.debug(TAG,
					"handlePlayOrPause() preparing content, ignore");

			getActiveListener().showToast("加载中");
			return;
		} else if (playState != PlayStatus.IDLE) {
			Logger.debug(TAG,
					"handlePlayOrPause() prepare fail, retry it");
			// Setting both flags makes jumpTo see wasPlaying as true, so re-jumping to the same
			// index resolves the item again and starts it.
			isIdle = false;
			isPlayingFlag = true;
			jumpTo(mCurrentIndex);
			return;
		}

		boolean noNetWork = !NetworkUtils.isNetworkAvailable();
		// Media items never count as offline, so they always need a network.
		boolean offlineMode = isPlayingMedia ? false : OfflineResUtils.isCurrentDocOffline();

		if (isIdle || needsRestart) {
			if (noNetWork && !offlineMode) {
				getActiveListener().showToast("网络未连接");
			} else {
				tryBroadcastCurrentReadable();
			}
		} else if (!isPlayingFlag) {
			resume();
		} else {
			pause();
		}
	}

    //启动播报服务
	private void startPlaybackService() {
		// Called on every begin and resume; starting an already running service again is allowed
		// on Android.
		context.startService(new Intent(context,
				ReadService.class));
	}

    /**
     * 显示语音选择UI
     */
    public static void showPanel(Activity context) {
        // Opens the speaker selection dialog.
        BroadcastConfigHelper.showSpeakerDialog(context);
    }


    /**
     * 显示语速设置UI
     */
    public static void dismissPanel(Activity context) {
        // Opens the speed dialog.
        BroadcastConfigHelper.showSpeedDialog(context);
    }

    public final boolean isIdle() {
        return isIdle;
    }

    public final boolean isPlaying() {
        return isPlayingFlag;
    }

    public final int getPlayState() {
        return playState;
    }

	public final String getCurrentTitle() {
		if (null == mCurrentReadable){
			return null;
		}
		return mCurrentReadable.getTitle();
	}

	/**
	 * 停止播放，保留播放内容，用户停止播放操作
	 */
	public final void pause() {
		// Only asks the active output to pause. For text, isPlayingFlag is cleared later, when
		// onPause2 arrives through handlePause.
		Logger.debug(TAG, "pause()");

		if (isIdle || !isPlayingFlag) {
			Logger.debug(TAG,
					"pause() (mIsIdle || !mIsPlaying) is true, return");
			return;
		}

		if (isPlayingMedia) {
			// Media and the intro both play through the shared player.
			getPlayer().pause2();
		} else if (isPlayingIntroduction) {
			getPlayer().pause2();
		} else {
			speechEngine.pauseSynthesize2();
		}
	}

	/**
	 * 停止所有播报操作
	 */
	public final void stopPlayback() {
		// Stops everything but keeps the play list.
		stop(false);
	}

	/**
	 * 停止所有播报操作
	 */
	public final void stop(boolean clearReadableList) {
		// Both branches finish the synthesizer, destroy the player, reset the flags, cancel
		// delayed tasks and post ReadFinishEvent. Only without an external listener are the list
		// emptied on request and the session released; with one, the current item is kept and the
		// listener is told that playing stopped.
		Logger.debug(TAG, "stop()");

		if (null == externalListener) {
			Logger.debug(TAG, "finish()");
			// The second argument equals clearReadableList, so clearing the list also clears the
			// current item and its text.
			resetState(true, clearReadableList);

			speechEngine.finishSynthesize2();

			if (null != player) {
				player.stop2();
				player.destroy2();
				player = null;
			}
		
			if (clearReadableList) {
				mReadableList.clear();
			}

			removeDelayedJumps();
			removeDelayedContinue();

			if (null != mSession) {
				mSession.release();
				mSession = null;
			}

			EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
					new ReadFinishEvent());
		} else {
			speechEngine.finishSynthesize2();

			if (null != player) {
				player.stop2();
				player.destroy2();
				player = null;
			}
			resetState(true, false);
			removeDelayedJumps();
			removeDelayedContinue();

			EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
					new ReadFinishEvent());

			getActiveListener().onPlayingChanged(false);
			// Clears the listener's highlight range.
			getActiveListener().onRangeChanged(0, 0);
			getActiveListener().onProgressUpdated(playState);
		}
	}

	/**
	 * A temporary pause that resumeAfterPause can undo. For text the synthesizer is stopped rather
	 * than paused, and the flags are left for the callbacks to update.
	 */
	public final void pauseTemporarily() {
		if (isIdle || !isPlayingFlag) {
			return;
		}
		pausedByUser = true;
		if (isPlayingMedia) {
			getPlayer().pause2();
		} else {
			speechEngine.stopSynthesize2();
		}
	}

    //暂停后恢复播放
	public final void resumeAfterPause() {
		// Resumes 2 seconds later through ResumeOrPlayRunnable, and only once per temporary pause,
		// because the flag is cleared first.
		if (pausedByUser) {
			pausedByUser = false;
			MainHandler.getInstance().postDelayed(new ResumeOrPlayRunnable(this), 2000L);
		}
	}

	public final void resume() {
		// Only a loaded, paused item can resume; otherwise this does nothing.
		if (isIdle || isPlayingFlag) {
			return;
		}

		if (isPlayingMedia) {
			getPlayer().resume2();
		} else if (isPlayingIntroduction) {
			getPlayer().resume2();
		} else {
			speechEngine.resumeSynthesize2();
		}
	}

	public final boolean hasNext() {
		// True for indices 0 to size-2. Example: with 3 items, indices 0 and 1 are true and index
		// 2 is false; an empty list is always false.
		return (mCurrentIndex >= 0 && mCurrentIndex < mReadableList.size() - 1);
	}

    public final int getCurrentIndex() {
        return mCurrentIndex;
    }

    //设置片头
	public final void setIntroduction(Readable intro) {
		// While set, tryBroadcastCurrentReadable plays this clip before the item; broadcast clears
		// it for every source type except COLUMN_ALL.
		introduction = intro;
	}

	public final Readable getIntroduction() {
		return introduction;
	}

    //设置当前播放列表、源以及是否立即播放
	public final void broadcast(List<Readable> readableList, int index,
			ReadSourceType playType) {
		// Starts playback at once and overwrites the play-list cache.
		broadcast(readableList, index, playType, true, true);
	}

    /**
     * 合成所在文章，并从index开始播放
     * @param startPlay 是否立即播放
     * @param overwrite 是否更新播放列表缓存
     */
	public final void broadcast(List<Readable> readableList, int index,
			ReadSourceType playType, boolean startPlay, boolean overwrite) {
		if (Logger.isEnabled()) {
			Logger.debug(TAG, "broadcast() playList = " + readableList + ", index = "
					+ index + ", type = " + playType);
		}
		// Statistics are recorded before validation, so rejected calls are counted too.
		DataStatisticsHelper.recordActive(ArticleAction.broacast);

		//判断合法性：播放列表不能为空/下标不能越界
		if (readableList == null || readableList.isEmpty()) {
			if (Logger.isEnabled()) {
				Logger.debug(TAG, "broadcast() play list is null or empty");
			}
			return;
		}

		// An index outside the list rejects the whole call and leaves the previous list in place.
		if (index < 0 || index > readableList.size() - 1) {
			if (Logger.isEnabled()) {
				Logger.debug(TAG, "broadcast() index out of bounds, ignore");
			}
			return;
		}

		// The elements are copied into the controller's own list, so later changes to the caller's
		// list do not affect it.
		mPlayType = playType;
		mReadableList.clear();
		mReadableList.addAll(readableList);

		if (mPlayType != ReadSourceType.COLUMN_ALL) {
			clearIntroduction();
		}

		// For these three whole-source types a restart is forced, so the same item starts over
		// instead of resuming.
		if (mPlayType == ReadSourceType.COLUMN_ALL
				|| mPlayType == ReadSourceType.FEED_ARTICLE_ALL
				|| mPlayType == ReadSourceType.ARTICLE_DOC_ALL) {
			needsRestart = true;
		}

		// 重新创建session
		if (null != mSession) {
			mSession.release();
		}
		// A fresh session for the new list.
		mSession = new ContentPrepareController();
		// Online novels get their next chapters appended as the list nears its end.
		PlaylistPrepareController.getInstance();

		// 成功进入朗读队列后更新播放队列到缓存
		if (overwrite) {
			// Only when overwrite is true are the new list and the start index saved to the
			// play-list cache.
			PlayListCacheManager.getInstance().handlePlayListChanged(mReadableList,
					mPlayType);
			PlayListCacheManager.getInstance().handleReadableChanged(index);
		}

		EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
				new ReadStopEvent());

		Readable syncReadable = mReadableList.get(index);

		if (Logger.isEnabled()) {
			Logger.debug(TAG, "broadcast() readable = " + syncReadable
					+ ", broadcastNow = " + startPlay);
		}

		if (null != syncReadable) {
			// Re-resolves when the item differs, a restart is pending, or nothing is loaded.
			// Otherwise the playing item continues, its index is refreshed and, if paused, it
			// resumes.
			if (!syncReadable.equals(mCurrentReadable) || needsRestart || isIdle) {
				removeDelayedJumps();
				removeDelayedContinue();
				resolveAsCurrentReadable(syncReadable);

				if (startPlay) {
					tryBroadcastCurrentReadable();
				} else {
					// Loaded without playing: the item counts as paused and starts from its
					// progress on the next play.
					isIdle = false;
					isPlayingFlag = false;
					needsRestart = true;
				}
			} else {
				mCurrentReadable = syncReadable;
				mCurrentIndex = mReadableList.indexOf(mCurrentReadable);
				if (!isIdle && !isPlayingFlag) {
					resume();
				}
			}
		}

		EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
				new ReadableChangedEvent());
	}

    //添加文档
	public final void appendReadables(List<Readable> readableList) {
		// Appends to the play list without touching playback; recomputing the index, saving the
		// cache and refreshing navigation lets the next control turn on once items follow the
		// current one.
		Logger.debug(TAG, "appendReadableList() readableList = "
				+ readableList);

		if (CollectionUtils.isEmpty(readableList)) {
			Logger.debug(TAG,
					"appendReadableList() readableList is empty");
			return;
		}

		mReadableList.addAll(readableList);
		if (null != mCurrentReadable) {
			mCurrentIndex = mReadableList.indexOf(mCurrentReadable);
		}
		PlayListCacheManager.getInstance().handlePlayListChanged(mReadableList,
				mPlayType);
		PlayListCacheManager.getInstance().handleReadableChanged(mCurrentIndex);

		EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
				new ReadStopEvent());

		EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
				new ReadableChangedEvent());
		updateNavigationState();
	}

    /**
     * 初始化当前操作对象播报状态
     */
	private void resolveAsCurrentReadable(Readable readable) {
		// Makes the item current without starting it. It tears down running output, resets
		// per-item state, loads the text and its stored progress or requests preparation, and
		// replays the item's details to the listener.
		Logger.debug(TAG, "resolveAsCurrentReadable() readable = "
				+ readable);

		if (null == readable) {
			Logger.debug(TAG,
					"resolveAsCurrentReadable() readable is null, return");
			return;
		}
		// Output is stopped only when something is loaded.
		if (!isIdle) {
			speechEngine.finishSynthesize2();

			if (null != player) {
				player.stop2();
				player.destroy2();
				player = null;
			}
		}
		// Keeps isIdle and isPlayingFlag, so the callers' play-or-wait decisions still see the old
		// state.
		resetState(false, true);
		mCurrentReadable = readable;
		mCurrentIndex = mReadableList.indexOf(mCurrentReadable);
		currentSource = SpeakerCache.getInstance().getRecentSpeaker();
		// An item counts as media exactly when its audio URL is non-empty.
		isPlayingMedia = !TextUtils.isEmpty(mCurrentReadable.getAudioUrl());
		// Only non-article text items go into history.
		if (!(readable instanceof ArticleReadable) && !isPlayingMedia) {
			PlayListItem item = readable.getItem();
			if (null != item) {
				HistoryManager.getInstance().addHistory(item);
			}
		}

		if (isPlayingMedia) {
			playState = PlayStatus.IDLE;
			// Finished media restarts from the beginning.
			if (mCurrentReadable.getProgress() == 1.0D) {
				dispatchReadProgress(0, 1);
			}
		} else {
			if (mCurrentReadable.isPlayable()) {
				playState = PlayStatus.IDLE;
				mReadContent = mCurrentReadable.getContent();
				if (TextUtils.isEmpty(mReadContent)) {
					mEmptyContentCount++;
					// Auto-skip on empty text: playNext re-enters jumpTo and resolves the next
					// item, so this call returns and its remaining steps never run for the empty
					// item.
					if (mEmptyContentCount < 5 && hasNext()) {
						playNext();
						getActiveListener().showToast("文本为空，已自动切换到下一篇");
						return;
					}
					mReadContent = "";
				} else {
					mEmptyContentCount = 0;
				}
				mContentLength = mReadContent.length();

				double progressPercent = mCurrentReadable.getProgress();
				// A finished item counts as 0, so it is read again from the start. Example:
				// progress 0.25 with 400 characters gives offset 100.
				double percent = progressPercent == 1.0D ? 0.0D : progressPercent;
				int offset = (int) Math.round(percent
						* (double) mContentLength);
				dispatchReadProgress(offset, mContentLength);
				getActiveListener().onErrorReported(mReadContent);
			} else {
				// Text is not ready yet: preparation is announced, and the listener gets null
				// until handleContentPrepared supplies the text.
				EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
						new ReadPrepareEvent());
				getActiveListener().onErrorReported(null);
				// Without a network the item is NOT_PREPARED, which makes handlePlayOrPause retry
				// through jumpTo.
				if (NetworkUtils.isNetworkAvailable()) {
					playState = PlayStatus.PREPARING;
				} else {
					playState = PlayStatus.NOT_PREPARED;
				}
			}
		}

		// These three capabilities are enabled for text items and disabled for media items.
		getActiveListener().onBufferingChanged(!isPlayingMedia);
		getActiveListener().onSeekChanged(!isPlayingMedia);
		getActiveListener().onFinishedChanged(
				!isPlayingMedia);
		getActiveListener().onProgressUpdated(playState);

		getActiveListener().onArticleChanged(mCurrentReadable.getTitle());
		getActiveListener().onTitleChanged(mCurrentReadable.getSubtitle());

		updateNavigationState();

		// Last, after the UI reflects the new item, the item is marked as played. Its content is
		// prepared on the ReadableChangedEvent; the result arrives as a ReadErrorEvent.
		mCurrentReadable.release();
	}

	/**
	 * Lets other classes in the package request a fresh start on the next play.
	 */
	final void markPlaybackPending() {
		needsRestart = true;
	}

	final boolean isPlaybackPending() {
		return needsRestart;
	}

    //尝试播报当前文本（片头、媒体或文本内容）
	final void tryBroadcastCurrentReadable() {
		// Starts output for the current item in priority order: the intro if one is set, then
		// media, then text, where the title is spoken first if the item starts at 0 and is not an
		// article or user content.
		Logger.debug(TAG, "tryBroadcastCurrentReadable()");
		// The speaker is refreshed so that handleSourceChanged compares against the voice in use.
		currentSource = SpeakerCache.getInstance().getRecentSpeaker();
		if (mCurrentReadable == null) {
			return;
		}

		boolean noNetWork = !NetworkUtils.isNetworkAvailable();
		boolean offlineMode = isPlayingMedia ? false : OfflineResUtils.isCurrentDocOffline();

		// Without a network, and unless the text document is offline, nothing starts: the item is
		// paused and marked for a restart.
		if (noNetWork && !offlineMode) {
			pause();
			handlePause(false, null);
			needsRestart = true;
			return;
		}
		if (introduction != null) { // 第一步，声音片头
			Logger.debug(TAG,
					"tryBroadcastCurrentReadable() has introduction, play it");
			// Set even when the intro has no audio URL, in which case nothing is started here.
			isPlayingIntroduction = true;
			if (!TextUtils.isEmpty(introduction.getAudioUrl())) {
				Uri uri = Uri.parse(introduction.getAudioUrl());
				UriDataSource uriDataSource = new UriDataSource(uri);

				MediaPlayerController player = getPlayer();
				player.play2(uriDataSource);
			}
		} else if (isPlayingMedia) { // 第二步，媒体内容
			Logger.debug(TAG,
					"tryBroadcastCurrentReadable() play media readable");

			// An empty URL becomes Uri.EMPTY instead of a parsed value.
			Uri uri = Uri.EMPTY;
			if (!TextUtils.isEmpty(mCurrentReadable.getAudioUrl())) {
				uri = Uri.parse(mCurrentReadable.getAudioUrl());
			}

			UriDataSource uriDataSource = new UriDataSource(uri);
			if (mCurrentReadable.getProgress() == 1.0D) {
				dispatchReadProgress(0, 1);
			}

			HashMap<String, String> map = new HashMap<String, String>();
			PlayMode mode = PlayModeManager.getInstance().getMode();
			// The play mode's ordinal is recorded with the media start.
			map.put("d_playmode", mode.ordinal() + "");
			DataStatisticsHelper.recordOpEventWithParams(
					"FT06015", map);

			MediaPlayerController player = getPlayer();
			player.play2(uriDataSource);
		} else { // 第三步，普通内容
			Logger.debug(TAG,
					"tryBroadcastCurrentReadable() synthesize text readable");

			// Not prepared yet: the item is marked loaded and playing, so handleContentPrepared
			// starts it when the text arrives.
			if (!mCurrentReadable.isPlayable()) {
				Logger.debug(
						TAG,
						"tryBroadcastCurrentReadable() readable content not prepared, wait");

				isIdle = false;
				isPlayingFlag = true;
				return;
			}
			if (!(mCurrentReadable instanceof ArticleReadable)) {
				HashMap<String, String> map = new HashMap<String, String>();
				PlayMode mode = PlayModeManager.getInstance().getMode();
				map.put("d_playmode", mode.ordinal() + "");
				DataStatisticsHelper.recordOpEventWithParams(
						"FT06015", map);
			}
			double progressPercent = mCurrentReadable.getProgress();
			// A finished item is reported and read again from 0; this also makes it eligible for
			// the title.
			if (progressPercent == 1D) {
				dispatchReadProgress(0, mContentLength);
				progressPercent = 0D;
			}
			Logger.debug(
					TAG,
					"tryBroadcastCurrentReadable() read from percent "
							+ progressPercent);

			boolean isUserContent = false;
			// Items whose play-list source is a user type skip the title.
			if (mCurrentReadable instanceof CommonReadable) {

				PlayListItem item = ((CommonReadable) mCurrentReadable).getPlayListItem();

				if (item != null) {
					ArticleSource source = item.getSource();
					isUserContent = ArticleTypeUtil.isUserType(source);
				}
			}

			// The title is read only at progress 0 and only once per item; onFinish2 then
			// schedules the body 300 ms later.
			if (!(mCurrentReadable instanceof ArticleReadable)
					&& !isUserContent) {
				if (progressPercent == 0D) {
					// 进度从0开始，需要播报标题
					if (!titleFinished) {
						Logger.debug(
								TAG,
								"tryBroadcastCurrentReadable() need read title, read title now");
						isSynthesizingTitle = true;
						String title = mCurrentReadable.getTitle();
						SynthesizeParams synthesizeParams = new SynthesizeParams();
						synthesizeParams.setContent(title);
						synthesizeParams
								.setSpeed(BroadcastConfigHelper.getSpeed());
						SpeakerInfo speakerInfo = SpeakerCache.getInstance().getRecentSpeaker();
						if (OfflineResUtils.isLocalResource(speakerInfo)) {
							synthesizeParams.setEngineType("local");
						}
						synthesizeParams.setRole(speakerInfo.getName());
						synthesizeParams.setEngine(speakerInfo.getEngine());
						synthesizeParams.setVolume(speakerInfo.getVolume());
						shouldNotifyOnBegin = true;

						speechEngine.startSynthesize2(synthesizeParams);

						return;
					}
				}
			}
			Logger.debug(
					TAG,
					"tryBroadcastCurrentReadable() don't need read title, read content now");
			// Example: progress 0.5 with 1000 characters gives offset 500.
			mReadOffset = (int) Math.round(progressPercent
					* (double) mContentLength);
			broadcastFromOffset();
		}
	}

    //清除片头内容
	final void clearIntroduction() {

		// Drops the intro for the current run; broadcast or setIntroduction must set it again.
		Logger.debug(TAG, "clearIntroduction()");

		isPlayingIntroduction = false;
		introduction = null;
	}

	/**
	 * Lazily creates the player; callers that stop it destroy it and set it to null, so the next
	 * call makes a new one.
	 */
	final MediaPlayerController getPlayer() {
		if (player == null) {
			player = new MediaPlayerController(context,
					playerCallback);
		}
		return player;
	}

    /**
     * 初始化所有状态量
     *
     * @param resetBroadcastState 是否重置 播放状态
     * @param removeReadable      是否清除 当前文本
     */
	private void resetState(boolean resetBroadcastState, boolean removeReadable) {
		// The first flag clears idle and playing state and the intro. The second clears the
		// current item, its text, offsets, speaker, restart flag, play state, title and retry
		// state. The highlight range is always cleared.
		Logger.debug(TAG, "resetState() clearBroadcastState = "
				+ resetBroadcastState + ", clearHighlight = true,"
				+ " clearCurrent = " + removeReadable);

		if (resetBroadcastState) {
			isIdle = true;
			isPlayingFlag = false;
			mEmptyContentCount = 0;
			clearIntroduction();
		}

		mHighlightStart = 0;
		mHighlightEnd = 0;

		if (removeReadable) {
			mCurrentReadable = null;
			mCurrentIndex = 0;
			mReadContent = null;
			mContentLength = 0;
			mReadOffset = 0;
			currentSource = null;

			needsRestart = false;
			playState = PlayStatus.IDLE;
			isPlayingMedia = false;
			pendingMedia = false;

			isSynthesizingTitle = false;
			titleFinished = false;
			shouldNotifyOnBegin = true;

			resetRetryState();
		}
	}

	/**
	 * Forgets the last retry position, so the next error may retry again.
	 */
	private void resetRetryState() {
		lastRetryPos = 0;
		retryCount = 0;
	}

	/**
	 * Seeks within the current text to a character offset; media items ignore seeks.
	 */
	public final void jumpToPos(int offset) {
		Logger.debug(TAG, "jumpToPos() startIndex = " + offset);

		if (isPlayingMedia) {
			return;
		}

		// A seek ends the intro and destroys the player that was playing it.
		if (isPlayingIntroduction) {
			Logger.debug(TAG, "jumpToPos() playing introduction, clear it");
			clearIntroduction();
			if (null != player) {
				player.stop2();
				player.destroy2();
				player = null;
			}
		}

		// A seek during the title marks it as done, so the body is read from the new offset.
		if (isSynthesizingTitle) {
			Logger.debug(TAG,
					"jumpToPos() synthesizing title, stop it");
			isSynthesizingTitle = false;
			titleFinished = true;
		}

		removeDelayedJumps();
		removeDelayedContinue();

		if (NetworkUtils.isNetworkAvailable() || OfflineResUtils.isCurrentDocOffline()) {
			// Accepts offsets from 0 up to the length inclusive; at the length the progress is set
			// to the end but broadcastFromOffset sends nothing.
			if (null != mReadContent && offset >= 0
					&& offset <= mReadContent.length()) {
				// A user seek starts a fresh retry window.
				resetRetryState();
				mReadOffset = offset;
				dispatchReadProgress(mReadOffset, mContentLength);
				broadcastFromOffset();
			}
		} else {
			Logger.debug(TAG, "jumpToPos() no network, ignore");
		}
	}

	/**
	 * Cancels the scheduled start of the body after the title.
	 */
	private void removeDelayedContinue() {
		MainHandler.getInstance().removeCallbacks(titleContinueRunnable);
	}

	/**
	 * Posted by onFinish2 300 ms after the title ends; removeDelayedContinue cancels it.
	 */
	private Runnable titleContinueRunnable = new StopAndCleanRunnable(this);

	/**
	 * Stores progress on the current item and announces it. Positions are clamped to the range 0
	 * to the total length: 1200 of 1000 becomes 1000 and -5 becomes 0. A total of 0 stores and
	 * posts nothing.
	 */
	final void dispatchReadProgress(int currentPos, int totalLength) {
		if (Logger.isEnabled()) {
			Logger.debug(TAG, "dispatchReadProgress() readPos = " + currentPos
					+ ", contentLength = " + totalLength);
		}

		if (totalLength > 0) {
			int correctPos = Math.max(Math.min(currentPos, totalLength), 0);
			if (null != mCurrentReadable) {
				mCurrentReadable.setProgress(correctPos, totalLength);
				// History is updated only for non-article text items, as in
				// resolveAsCurrentReadable.
				if (!(mCurrentReadable instanceof ArticleReadable)
						&& !isPlayingMedia) {
					PlayListItem item = mCurrentReadable.getItem();
					if (null != item) {
						HistoryManager.getInstance().updateHistory(item);
					}
				}
			}

			EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
					new ReadProgressUpdateEvent());
		}
	}

	/**
	 * Registers a listener and replays the full current state to it, so a newly shown view matches
	 * playback immediately.
	 */
	public final void setPlayerCallback(PlayerCallback callback) {
		externalListener = callback;
		if (mCurrentReadable != null) {
			getActiveListener().onArticleChanged(mCurrentReadable.getTitle());
			getActiveListener().onTitleChanged(mCurrentReadable.getSubtitle());
			getActiveListener().onErrorReported(mReadContent);
			getActiveListener().onRangeChanged(mHighlightStart, mHighlightEnd);
		}
		getActiveListener().onBufferingChanged(!isPlayingMedia);
		getActiveListener().onSeekChanged(!isPlayingMedia);
		getActiveListener().onFinishedChanged(!isPlayingMedia);
		// Reported as playing only when an item is loaded and playing.
		if (!isIdle && isPlayingFlag) {
			getActiveListener().onPlayingChanged(true);
		} else {
			getActiveListener().onPlayingChanged(false);
		}
		getActiveListener().onProgressUpdated(playState);
		OfflineResUtils.isCurrentDocOffline();
		updateNavigationState();
	}

	/**
	 * Only the listener that is currently registered can be removed, so an old view cannot
	 * unregister a newer one.
	 */
	public final void removePlayerCallback(PlayerCallback callback) {
		if (externalListener == callback) {
			externalListener = null;
		}
	}

	public final Readable getCurrentReadable() {
		return mCurrentReadable;
	}

	public final ReadSourceType getPlayType() {
		return mPlayType;
	}

    @Override
    public final void onBegin2() {
		Logger.debug(TAG, "onBegin()");
        isIdle = false;
        isPlayingFlag = true;
        needsRestart = false;
        getActiveListener().onPlayingChanged(true);
        HeadsetControlManager.getInstance(context).onMediaAlive();
        startPlaybackService();

        // The body that follows a title is not announced again when cleanUp cleared the flag.
        if (shouldNotifyOnBegin) {
            EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
                    new ReadBeginEvent());
        } else {
            shouldNotifyOnBegin = true;
        }
    }

    @Override
    public final void onResume2() {
		Logger.debug(TAG, "onResume()");
        isPlayingFlag = true;
        getActiveListener().onPlayingChanged(true);
        EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
                new ReadResumeEvent());
        HeadsetControlManager.getInstance(context).onMediaAlive();
        startPlaybackService();
    }

    @Override
    public final void onPause2() {
        handlePause(false, null);
    }

    /**
     * Shared pause path. It clears playing state and posts a ReadPauseEvent carrying the error
     * code and the interrupted flag; a title cut short is marked for re-reading with a restart.
     */
    private void handlePause(boolean interrupted, String errorCode) {
        Logger.debug(TAG, "onPause()");

        isPlayingFlag = false;
        getActiveListener().onPlayingChanged(false);

        ReadPauseEvent pe = new ReadPauseEvent();
        pe.setText(errorCode);
        pe.setPaused(interrupted);
        EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(pe);

        if (isSynthesizingTitle) {
            Logger.debug(TAG, "onPause() read title interrupted");
            titleFinished = false;
            needsRestart = true;
        }
    }

	@Override
	public final void onFinish2() {
		Logger.debug(TAG, "onFinish() synthesize finish");
		if (isSynthesizingTitle) {
			Logger.debug(TAG, "onFinish() title synthesize finish");
			isSynthesizingTitle = false;
			titleFinished = true;
			resetRetryState();

			// If paused during the title, the body waits for the next play, which skips the title
			// because titleFinished is now true.
			if (isPlayingFlag) {
				Logger.debug(TAG, "onFinish() delay to play content");
				MainHandler.getInstance().postDelayed(titleContinueRunnable, 300L);
			} else {
				Logger.debug(
						TAG,
						"onFinish() title play finished and mIsPlaying = false, don't delay to play content");
			}

			return;
		}
		
		// Resets the flag so the next item reads its title again.
		titleFinished = false;

		// Marks the item fully read, so it restarts from 0 the next time it is played.
		dispatchReadProgress(mContentLength, mContentLength);

		EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
				new ReadCompleteEvent());

		CountdownManager countdownManager = CountdownManager.getInstance();
		// A countdown set to end after the current article stops playback, keeps the list, and
		// cancels the countdown.
		if (countdownManager.isAfterCurrentArticle()) {
			Logger.debug(TAG,
					"pauseAfterPlayCurrentArticle() pause after current article");

			// 当前文章播放完毕，停止播放
			stop(false);

			// 清除定时关闭相关信息
			countdownManager.cancelCountdown();
			EventBusRegistry.getEventBus(EventChannel.COUNTDOWN).post(
					new CountdownChangedEvent());
		} else {
			PlayMode mode = PlayModeManager.getInstance().getMode();
			// Article items always advance in order, whatever mode is set.
			if (mCurrentReadable instanceof ArticleReadable) {
				mode = PlayMode.ORDER;
			}

			switch (mode) {
			case ORDER:
				int targetIndex = mCurrentIndex + 1;
				boolean hasNext = targetIndex < mReadableList.size();
				if (hasNext) {
					if (Logger.isEnabled()) {
						Logger.debug(
										TAG,
										"handleParaBroadcastFinish() has next unfinished readable, index = "
												+ targetIndex + ", jump to it");
					}

					// 延迟跳转，并延迟更久执行兜底任务
					pendingJumpIndex = targetIndex;
					// The jump runs after 500 ms; fallbackRunnable is posted at 4000 ms as a
					// backstop.
					MainHandler.getInstance().postDelayed(jumpRunnable, 500);
					MainHandler.getInstance().postDelayed(fallbackRunnable, 4000);
				} else {
					if (Logger.isEnabled()) {
						Logger.debug(
										TAG,
										"handleParaBroadcastFinish() has no unfinished readable, broadcast finished");
					}

					getActiveListener().showToast("播报完毕");
					// At the end of the list in order mode, playback stops and the list is kept.
					stop(false);
				}
				break;
			case RANDOM:
				// A random pick may repeat the item that just finished.
				int randIndex = new Random().nextInt(mReadableList.size());
				pendingJumpIndex = randIndex;
				MainHandler.getInstance().postDelayed(jumpRunnable, 500);
				MainHandler.getInstance().postDelayed(fallbackRunnable, 4000);
				break;
			case SINGE_RECYCLE:
				// Repeats the same item; it restarts from 0 because its progress was just set to
				// complete.
				pendingJumpIndex = mCurrentIndex;
				MainHandler.getInstance().postDelayed(jumpRunnable, 500);
				MainHandler.getInstance().postDelayed(fallbackRunnable, 4000);
				break;
			}
		}
	}


	@Override
	public final void onInterrupt2() {
		Logger.debug(TAG, "onInterrupt()");
		// Passes interrupted as true, so the pause event can tell an interruption from a normal
		// pause.
		handlePause(true, null);
	}

	@Override
	public final void onError19(String errorMsg, int code) {
		Logger.debug(TAG, "onError() msg = " + errorMsg + ", errorCode = "
				+ code);

		// Set before pausing, so the next play restarts instead of resuming the failed request.
		needsRestart = true;

		handlePause(false, String.valueOf(code));

		boolean canRetry = false;

		if (NetworkUtils.isNetworkAvailable()) {

			// An error at a new position starts a fresh retry window.
			if (lastRetryPos != mHighlightStart) {
				retryCount = 0;
			}
			if (retryCount <= 0) {
				canRetry = true;
			}
		}

		Logger.debug(TAG,
				"onError() canRetry = " + canRetry + ", mRetryCount = "
						+ retryCount + ", mLastRetryPos = " + lastRetryPos
						+ ", mHighlightLastPos = " + mHighlightStart);

		if (canRetry) {
			lastRetryPos = mHighlightStart;
			retryCount++;
			tryBroadcastCurrentReadable();
		} else {
			resetRetryState();
			getActiveListener().showToast(errorMsg);
		}
	}

	/**
	 * 媒体播放出错：暂停，下次播放时重新开始
	 */
	final void onPlayError() {
		// The next play starts the media again instead of resuming it.
		needsRestart = true;
		handlePause(false, null);
	}

	/**
	 * 上报播报错误码
	 */
	final void reportError(String errorCode) {
		// Posts the error code as a ReadTextEvent on the PLAYBACK channel.
		EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
				new ReadTextEvent(errorCode));
	}

	/**
	 * 媒体从上次的位置续播
	 */
	final void onSeekToLastPosition() {
		getActiveListener().showToast("已从上次位置继续播放");
	}

	/**
	 * 标题读完、正文开始合成后调用：正文的开始回调不再发出ReadBeginEvent
	 */
	final void cleanUp() {
		shouldNotifyOnBegin = false;
	}

    public final boolean isRetrying() {
        // True after an automatic retry and until the retry state is reset.
        return retryCount > 0;
    }

	@Override
	public final void onHighlight(int beginPos, int endPos) {
		Logger.debug(TAG, "onProgress() startPos = " + beginPos + ", endPos = "
				+ endPos);

		if (isSynthesizingTitle) {
			Logger.debug(TAG,
					"onProgress() playing title, ignore progress");
			return;
		}

		beginPos += mReadOffset;
		endPos += mReadOffset;

		getActiveListener().onRangeChanged(beginPos, endPos);
		dispatchReadProgress(beginPos, mContentLength);

		mHighlightStart = beginPos;
		mHighlightEnd = endPos;
	}

	@Override
	public final void onAudioDataEnd(String sid) {
		// Posts sid as a ReadTextEvent unless it equals "000000" or parses to -1024; sid must be
		// numeric text, or Integer.valueOf throws NumberFormatException.
		if (!TextUtils.equals("000000", sid)
				&& -1024 != Integer.valueOf(sid).intValue()) {
			EventBusRegistry.getEventBus(EventChannel.PLAYBACK).post(
					new ReadTextEvent(sid));
		}
	}
}
