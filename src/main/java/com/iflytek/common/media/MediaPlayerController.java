/*
 * Wraps one Android MediaPlayer behind a command queue and an event queue. Public calls such as
 * play2, pause2 and seekTo2 check the state and post numbered commands to a background
 * HandlerThread that the first play2 creates. The handle methods do the player work under lock and
 * post numbered events to the main-thread handler. setPlayer wires each new player's callbacks to
 * helper classes that update state and post events in the same way. While playing, a Timer samples
 * the position every tickInterval ms. Audio focus is requested on start and released on stop,
 * completion, error and destroy.
 */
package com.iflytek.common.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.HandlerThread;
import android.os.Message;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.player.source.SpeechDocument;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 音频播放器
 * 
 */
public final class MediaPlayerController extends AudioFocusController {

	/**
	 * Set true when preparation completes; cleared by every setPlayer, before every prepareAsync,
	 * and on error.
	 */
	volatile boolean prepared;

	/**
	 * 命令规律Handler, 指向PlaybackThread
	 */
	CommandHandler playbackHandler;
	/**
	 * APP主线程, Event分发处理Handler
	 */
	private MainNoticeHandler eventDispatcher;
	/**
	 * 用于发通知
	 */
	MediaPlayerListener listener;

	/**
	 * Read and replaced only through the synchronized getPlayer and setPlayer, so each replacement
	 * gets the callbacks attached.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * At most one Timer runs, because startTimeTicker2 cancels the previous one first.
	 */
	private Timer ticker;
	private int tickInterval; // 播放进度回调间隔
	/**
	 * MediaPlayer looping作用
	 */
	volatile boolean looping;
	private MediaPlayer.OnCompletionListener completionListener;
	private MediaPlayer.OnErrorListener errorListener;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnInfoListener infoListener;
	private MediaPlayer.OnBufferingUpdateListener bufferingListener;
	private MediaPlayer.OnSeekCompleteListener seekListener;

	HandlerThread playbackThread;
	Context context;
	/**
	 * 播放器状态
	 */
	private int state;
	/**
	 * 播放and命令锁
	 */
	final Object lock;
	/**
	 * 音频焦点是否已获取
	 */
	AtomicBoolean audioFocusHeld;
	/**
	 * 音频播放类型
	 */
	int streamType;

	/**
	 * audioFocusHeld starts true, so handlePlayImpl2 requests focus and releaseAudioFocus abandons
	 * it.
	 */
	public MediaPlayerController(Context context, MediaPlayerListener listener) {
		super(context);
		// 重置状态
		state = MediaState.IDLE;
		// 关闭循环
		looping = false;
		// 音乐音频流
		streamType = AudioManager.STREAM_MUSIC;
		// 音频系统焦点已获取
		audioFocusHeld = new AtomicBoolean(true);
		// 多人访问锁
		lock = new Object();
		// 进度轮询器
		tickInterval = 1000 * 1; // 1 秒
		// Only the application context is kept; a null context leaves this.context null, and that
		// null is what setDataSource receives.
		if (context != null) {
			this.context = context.getApplicationContext(); // 保存context
		}
		// One instance of each player callback, reused for every MediaPlayer that setPlayer
		// installs.
		eventDispatcher = new MainNoticeHandler(this);
		completionListener = new CompletionHandler(this);
		errorListener = new ErrorHandler(this);
		preparedListener = new PreparedHandler(this);
		infoListener = new PlayerInfoListener(this);
		bufferingListener = new BufferingUpdateListener(this);
		seekListener = new SeekCompleteListener(this);
		this.listener = listener;

		Logger.debug("IflyMediaPlayerV2", "IflyMediaPlayer() <init>");
	}

	/**
	 * The listener gets the events as PlaybackListener names them.
	 */
	public MediaPlayerController(Context context, PlaybackListener listener) {
		// Chains with no listener, then replaces it with the adapter.
		this(context, (MediaPlayerListener) null);
		this.listener = new PlaybackListenerAdapter(this, listener);
	}

	/**
	 * @see android.media.MediaPlayer#setDataSource
	 * @param media 音频播放源对象
	 * @return 无
	 */
	public final void play2(SpeechDocument media) {
		Logger.debug("IflyMediaPlayerV2", "play() playable = " + media);
		// 初始化命令轮询器
		if (playbackThread == null) {
			Logger.debug("IflyMediaPlayerV2", "initMediaThread()");
			// Built lazily on the first play2, and again after handleDestroy2 clears it.
			playbackThread = new HandlerThread("IflyMediaPlayerV2");
			playbackThread.setPriority(Thread.NORM_PRIORITY + 1);
			playbackThread.start();
			playbackHandler = new CommandHandler(this, playbackThread.getLooper());
		}
		// 发送命令
		int what = 1;
		int arg1 = 0;
		// Command 1 carries the document as obj and is posted in any state.
		postCommand(what, media, arg1);
	}

	/**
	 * @see android.media.MediaPlayer#stop
	 * @return 无
	 */
	public final void stop2() {
		Logger.debug("IflyMediaPlayerV2", "stop()");
		// Nothing is posted once IDLE, so a stop after a track completes is ignored.
		if (getState() != MediaState.IDLE) {
			int what = 2;
			Object obj = null;
			int arg1 = 0;
			postCommand(what, obj, arg1);
		} else {
			Logger.debug("IflyMediaPlayerV2", "stop but mediaplayer not play");
		}
	}

	/**
	 * @see android.media.MediaPlayer#pause
	 * @return 无
	 */
	public final void pause2() {
		Logger.debug("IflyMediaPlayerV2", "pause()");
		if (getState() == MediaState.PLAY) {
			int what = 3;
			Object obj = null;
			int arg1 = 0;
			postCommand(what, obj, arg1);
		} else {
			Logger.debug("IflyMediaPlayerV2", "pause but mediaplayer not PLAY");
		}
	}

	/**
	 * @see android.media.MediaPlayer#start
	 * @return 无
	 */
	public final void resume2() {
		Logger.debug("IflyMediaPlayerV2", "resume()");
		if (getState() == MediaState.PAUSE) {
			int what = 4;
			Object obj = null;
			int arg1 = 0;
			postCommand(what, obj, arg1);
		} else {
			Logger.debug("IflyMediaPlayerV2", "resume but mediaplayer not PAUSE");
		}
	}

	/**
	 * @see android.media.MediaPlayer#seekTo
	 * @return 无
	 */
	public final void seekTo2(int msec) {
		Logger.debug("IflyMediaPlayerV2", "seekTo()");
		// Accepted in PLAY or PAUSE; the target position travels as arg1.
		if (getState() != MediaState.IDLE) {
			int what = 6;
			Object obj = null;
			int arg1 = msec;
			postCommand(what, obj, arg1);
		}
	}

	/**
	 * 开始进度轮询
	 * 
	 * @see android.media.MediaPlayer#getCurrentPosition
	 * @return 无
	 */
	final void startTimeTicker2() {
		Logger.debug("IflyMediaPlayerV2", "startTimeTicker()");
		if (ticker != null) {
			ticker.cancel();
			ticker = null;
		}
		ticker = new Timer();
		// No delay, then every tickInterval ms: with 1000, ticks come at 0 s, 1 s, 2 s after
		// start.
		ticker.schedule(new ProgressTicker(this), 0, tickInterval);
	}

	/**
	 * 取消进度轮询
	 * 
	 * @return 无
	 */
	final void cancelTimeTicker2() {
		Logger.debug("IflyMediaPlayerV2", "cancelTimeTicker()");
		if (ticker != null) {
			ticker.cancel();
			ticker = null;
		}
	}

	/**
	 * @see android.media.MediaPlayer#release
	 * @return 无
	 */
	public final void destroy2() {
		Logger.debug("IflyMediaPlayerV2", "destroy()");
		int what = 5;
		Object obj = null;
		int arg1 = 0;
		// Posted without a state check, but dropped if the command thread does not exist yet.
		postCommand(what, obj, arg1);
	}

	public final void clearListener() {
		// ProgressNotifier checks for null, so after this no progress is delivered.
		this.listener = null;
	}

	/**
	 * @see android.media.MediaPlayer#getDuration
	 * @return 音频时长
	 */
	public final int getDuration2() {
		// Takes lock so the handle methods, which swap or release the player under the same lock,
		// cannot do so mid-call.
		synchronized (lock) {
			// IDLE is only logged; the player's duration is still returned.
			if (getState() == MediaState.IDLE) {
				Logger.debug("IflyMediaPlayerV2", "getMediaDuration() mediaState = IDLE");
			}
			if (getPlayer() == null) {
				Logger.debug("IflyMediaPlayerV2", "getMediaDuration() mediaPlayer is empty");
				return 0;
			}
			int duration = getPlayer().getDuration();
			Logger.debug("IflyMediaPlayerV2", "getMediaDuration() duration = " + duration);
			return duration;
		}
	}

	public final boolean isPrepared() {
		return prepared;
	}

	/**
	 * 是否处于空闲状态（未播放、已停止、已播完停止或出错）
	 */
	public final boolean isStopped() {
		return getState() == MediaState.IDLE;
	}

	// ------------------------------------------------------------------------
	/**
	 * 停止播放并重建播放器
	 * 
	 * @return 无
	 */
	final void handleStop2() {
		Logger.debug("IflyMediaPlayerV2", "handleStop()");
		cancelTimeTicker2();
		synchronized (lock) {
			// Acts only on a playing or paused player; a player that is still preparing is left
			// alone.
			if ((getPlayer() != null && getPlayer().isPlaying()) || getState() == MediaState.PAUSE) {
				try {
					// The old player is released rather than stopped, and a fresh one is installed
					// so setPlayer re-attaches callbacks and clears prepared; event 203 comes
					// before the swap.
					getPlayer().release();
					releaseAudioFocus(); // 释放音频系统焦点
					postEvent(203, 0);
					setPlayer(new MediaPlayer());
				} catch (Exception e) {
					Logger.error("IflyMediaPlayerV2", "", e);
				}
				// Runs even if the release threw, so this branch always ends in IDLE.
				setState(MediaState.IDLE);
			}
		}
	}

	/**
	 * 跳转到指定播放位置
	 * 
	 * @param msec
	 */
	final void handleSeekTo2(int msec) {
		Logger.debug("IflyMediaPlayerV2", "handleSeekTo()");
		synchronized (lock) {
			if (getPlayer() == null) {
				Logger.info("IflyMediaPlayerV2", "resume but mediaplayer is empty");
			} else if (getState() != MediaState.IDLE) {
				getPlayer().seekTo(msec);
			}
		}
	}

	/**
	 * 准备完成后开始播放
	 * 
	 * @param player
	 */
	final void handlePlayImpl2(MediaPlayer player) {
		Logger.debug("IflyMediaPlayerV2", "handlePlayImpl()");
		Logger.debug("IflyMediaPlayerV2", "requestMediaFocus()");
		// 获取音频焦点
		if (audioFocusHeld.get()) {
			requestFocus();
		}
		player.start();
		setState(MediaState.PLAY);
		// Started after the state becomes PLAY, because each tick samples only in PLAY and the
		// first tick runs at once.
		startTimeTicker2();
	}

	/**
	 * 设置播放源并异步准备
	 * 
	 * @param media
	 */
	final void handlePlay2(SpeechDocument media) {
		Logger.debug("IflyMediaPlayerV2", "handlePlay() playable = " + media);
		// Creates a player only when none exists; handleStop2 below may still swap it.
		if (getPlayer() == null) {
			Logger.debug("IflyMediaPlayerV2", "initMediaPlayer()");
			if (getPlayer() != null) {
				try {
					getPlayer().release();
				} catch (Exception e) {
					Logger.error("IflyMediaPlayerV2", "", e);
				}
				setPlayer(null);
			}
			setPlayer(new MediaPlayer());
		}
		synchronized (lock) {
			// Stops any current playback first; the monitor is reentrant, so the nested
			// synchronized block in handleStop2 does not block.
			handleStop2();
			try {
				// reset returns the player to the idle state that setDataSource requires,
				// including after an error or a completed track.
				getPlayer().reset();
				media.setDataSource(context, getPlayer());
				getPlayer().setAudioStreamType(streamType);
				getPlayer().setLooping(looping);
				prepared = false;
				// Playback does not start here: PreparedHandler starts it when preparation
				// finishes, and isPrepared reads false until then.
				getPlayer().prepareAsync();
				postEvent(210, 0);
			} catch (Exception e) {
				Logger.error("IflyMediaPlayerV2", "", e);
				// Any failure while setting up the source posts error event 202 with arg 32770
				// instead of a player code.
				postEvent(202, 32770);
			}
		}
	}

	/**
	 * 暂停播放
	 */
	final void handlePause2() {
		// The ticker is cancelled even when nothing ends up paused.
		cancelTimeTicker2();
		Logger.debug("IflyMediaPlayerV2", "handlePause()");
		synchronized (lock) {
			if (getPlayer() == null) {
				Logger.info("IflyMediaPlayerV2", "pause but mediaplayer is empty");
			} else if (getPlayer().isPlaying()) {
				try {
					getPlayer().pause();
					setState(MediaState.PAUSE);
					postEvent(204, 0);
				} catch (Exception e) {
					Logger.error("IflyMediaPlayerV2", "", e);
				}
			}
		}
	}

	/**
	 * 恢复播放
	 */
	final void handleResume2() {
		Logger.debug("IflyMediaPlayerV2", "handleResume()");
		synchronized (lock) {
			if (getPlayer() == null) {
				Logger.info("IflyMediaPlayerV2", "resume but mediaplayer is empty");
			} else if (getState() == MediaState.PAUSE) {
				try {
					getPlayer().start();
					setState(MediaState.PLAY);
					postEvent(205, 0);
					// Restarts the ticker that handlePause2 cancelled.
					startTimeTicker2();
				} catch (Exception e) {
					Logger.error("IflyMediaPlayerV2", "", e);
				}
			}
		}
	}

	/**
	 * 释放播放器并结束播放线程
	 */
	final void handleDestroy2() {
		Logger.debug("IflyMediaPlayerV2", "handleDestroy()");
		cancelTimeTicker2();
		synchronized (lock) {
			try {
				// With no player, the thread and handler are kept, so later commands still run.
				if (getPlayer() == null) {
					Logger.info("IflyMediaPlayerV2", "release but mediaplayer is empty");
				} else {
					getPlayer().release();
					releaseAudioFocus(); // 释放音频系统焦点
					setPlayer(null);
					setState(MediaState.IDLE);
					// Quitting the looper ends command processing; the nulled handler makes later
					// commands no-ops until play2 builds a new thread.
					playbackThread.quit();
					playbackThread = null;
					playbackHandler = null;
				}
			} catch (Exception e) {
				Logger.debug("IflyMediaPlayerV2", "stop error");
			}
		}
	}

	/**
	 * 投递play/seek/pause/resume命令到后台播放线程
	 * 
	 * @param what
	 * @param obj
	 * @param arg1
	 */
	private void postCommand(int what, Object obj, int arg1) {
		// Commands sent before play2 creates the handler, or after destroy clears it, are silently
		// dropped.
		if (playbackHandler != null) {
			Message m = playbackHandler.obtainMessage();
			m.what = what;
			m.obj = obj;
			m.arg1 = arg1;
			playbackHandler.sendMessage(m);
		}
	}

	/**
	 * 发送事件通知播放器一些状况
	 * 
	 * @param what
	 * @param arg1
	 */
	final void postEvent(int what, int arg1) {
		// Queued on the main-thread eventDispatcher, whichever thread posts: the command thread,
		// the Timer or a player callback.
		Message m = eventDispatcher.obtainMessage();
		m.what = what;
		m.arg1 = arg1;
		eventDispatcher.sendMessage(m);
	}

	/**
	 * 释放音频焦点
	 */
	final void releaseAudioFocus() {
		Logger.debug("IflyMediaPlayerV2", "releaseMediaFocus()");
		// 若音频系统焦点没有获取成功则不需要释放
		if (audioFocusHeld.get()) {
			// 释放音频系统焦点
			abandonFocus();
		}
	}

	/**
	 * State uses the controller's own monitor rather than lock, so state checks in the public
	 * calls never wait on lock.
	 */
	final synchronized void setState(int state) {
		this.state = state;
	}

	final synchronized int getState() {
		return state;
	}

	final synchronized MediaPlayer getPlayer() {
		return mediaPlayer;
	}

	/**
	 * Every new player gets all six callbacks here; passing null only clears prepared.
	 */
	private synchronized void setPlayer(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
		if (this.mediaPlayer != null) {
			this.mediaPlayer.setOnPreparedListener(preparedListener);
			this.mediaPlayer.setOnInfoListener(infoListener);
			this.mediaPlayer.setOnCompletionListener(completionListener);
			this.mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
			this.mediaPlayer.setOnErrorListener(errorListener);
			this.mediaPlayer.setOnSeekCompleteListener(seekListener);
		}
		prepared = false;
	}

	/**
	 * Both kinds of focus loss pause through pause2, so nothing happens unless the state is PLAY.
	 */
	@Override
	protected final void onFocusLost() {
		super.onFocusLost();
		Logger.debug("IflyMediaPlayerV2", "onFocusStop()");
		// 若音频焦点没有获取成功，则无需停止音频系统焦点
		if (audioFocusHeld.get()) {
			pause2();
		}
	}

	@Override
	protected final void onFocusLossTransient() {
		super.onFocusLossTransient();
		Logger.debug("IflyMediaPlayerV2", "onFocusPause()");
		// 若音频焦点没有获取成功，则无需暂停音频系统焦点
		if (audioFocusHeld.get()) {
			pause2();
		}
	}

	@Override
	protected final String getTag() {
		return "IflyMediaPlayerV2";
	}

}
