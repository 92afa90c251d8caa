/*
 * Drives text-to-speech playback for a listener. speak hands a message to a background message
 * thread, and startMscSpeak2 either replays a cached WAV stream or runs the engine with a
 * PlayerThread and an AudioPlayer. A status value (UNINIT, IDLE, RUNNING, PAUSE, STOPPING), read
 * and written under the object monitor, coordinates the caller, message and player threads. While
 * paused, onOutputData blocks on a lock condition until resume or stop signals it. While one text
 * is playing, preSynthesize can pass the next text, and the running loop synthesizes it in the
 * same session. Each listener call here is wrapped so that exceptions are logged and not
 * propagated.
 */
package com.iflytek.synth;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.common.bluetooth.BluetoothStateManager;
import com.iflytek.common.media.AudioFocusController;
import com.iflytek.common.media.AudioPlayer;
import com.iflytek.common.trace.TraceLogger;
import com.iflytek.synth.callback.SpeakListener;
import com.iflytek.synth.api.SpeechSynthesizer;
import com.iflytek.synth.tts.msc.SpeakParams;
import com.iflytek.synth.tts.msc.TtsMscEngine;
import com.iflytek.synth.tts.msc.TtsParamsBuilder;
import com.iflytek.synth.tts.msc.WavFileLog;
import com.iflytek.synth.tts.msc.api.SpeakEngine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

final class SynthesizerImpl extends AudioFocusController implements SpeechSynthesizer{
	SpeakEngine engine;
	
	AudioPlayer player = null;

	Context context = null;

	private MessageThread speakThread = null;

	PlayerThread mscThread = null;
	
	SpeakListener listener = null;
	
	private SynthesizerState status = SynthesizerState.UNINIT;
	
	/**
	 * Set by onOutputData just before it awaits the condition, so signalWaiter only signals when a
	 * writer is actually parked.
	 */
	private volatile boolean waiting = false;
	private volatile boolean released = false;

	/**
	 * Guards the paused writer in onOutputData; await releases it, so resume and stop can take it
	 * to signal.
	 */
	final ReentrantLock lock = new ReentrantLock();
	final Condition condition = lock.newCondition();

	/**
	 * Protects the preSynthesizeText and preSynthesizeId pair, so the synthesis loop reads and
	 * clears them together.
	 */
	private final Object textLock = new Object();
	SpeakParams speakParams = new SpeakParams();

	private String preSynthesizeText;
	private long preSynthesizeId;
	SynthesizeConfig config;

	/**
	 * Starts the message thread right away, but the engine is only built by initEngine, so status
	 * stays UNINIT until then.
	 */
	SynthesizerImpl(Context ctx,SynthesizeConfig config) {
		super(ctx);
		context = ctx.getApplicationContext();
		this.config = config;

		if (speakThread == null) {
			speakThread = new MessageThread(this, (byte) 0);
			speakThread.setPriority(Thread.NORM_PRIORITY);
			speakThread.start();
		}
	}
	
	synchronized final SynthesizerState getStatus() {
		return status;
	}

	synchronized void setWaiting(boolean pause) {
		waiting = pause;
	}

	private synchronized boolean isWaiting() {
		return waiting;
	}

	/**
	 * Releases any previous player first, so each session writes to exactly one fresh AudioPlayer
	 * for the requested stream type.
	 */
	private void createPlayer(int streamType) {
		if (player != null) {
			player.release();
			player = null;
		}

		player = new AudioPlayer(streamType);

	}
	JumpParaMonitor statsLogger;

	/**
	 * Status becomes IDLE and focus is dropped before the listener runs, so isSpeaking already
	 * returns false inside onPlayCompletedCallBack.
	 */
	final void sendCompletedCallback(SpeakListener ttsListener, int ret) {
		setStatus(SynthesizerState.IDLE);

		abandonFocus();

		if (null != ttsListener) {
			try {
				Logger.info(TAG, "sendCompletedCallback | error = " + ret);
				ttsListener.onPlayCompletedCallBack(ret);
			} catch (Exception e) {
				Logger.error(TAG, "", e);
			}
		}
	}

	static void sendPlayBegin(SpeakListener ttsListener) {
		if (null != ttsListener) {
			Logger.info(TAG, "onPlayBeginCallBack ___1___");
			try {
				ttsListener.onPlayBeginCallBack();
			} catch (Exception e) {
				Logger.error(TAG, "", e);
			}
		}
	}
	private static void sendCallbackWithId(long id, int ret, SpeakListener speakListener) {
		if (speakListener != null) {
			try {
				speakListener.onMscSessionEnd(id, ret);
			} catch (Exception e) {
				Logger.error(TAG, "", e);
			}
		}
	}

	static void sendSpeakBeginCallback(long id, SpeakListener speakListener) {
		if (speakListener != null) {
			try {
				speakListener.onPlayFirstData(id);
			} catch (Exception e) {
				Logger.error(TAG, "", e);
			}
		}
	}

	static void sendSpeakMessageCallback(long id, String message, SpeakListener speakListener) {
		if (speakListener != null) {
			try {
				speakListener.onSidGet(id, message);
			} catch (Exception e) {
				Logger.error(TAG, "", e);
			}
		}
	}

	static void sendSpeakEventCallback(SpeakListener speakListener, int event) {
		if (speakListener != null) {
			try {
				speakListener.onAudioGetProgress(event);
			} catch (Exception e) {
				Logger.error(TAG, "", e);
			}
		}
	}

	void sendErrorCallback(SpeakListener speakListener) {
		sendCompletedCallback(speakListener, 800029);
	}

	/**
	 * Zero or negative progress is dropped, and progress is only forwarded while RUNNING, so
	 * paused or stopping sessions report nothing.
	 */
	void sendProcessCallback(SpeakListener speakListener, int progress) {
		if (progress > 0) {
			if (getStatus() != SynthesizerState.RUNNING) {
				Logger.warn(TAG, "sendProcessCallback current state is not running");
			} else {
				Logger.info(TAG, "sendProcessCallback | progress= " + progress);
				if (speakListener != null) {
					try {
						speakListener.onProgressCallBack(progress);
					} catch (Exception e) {
						Logger.error(TAG, "", e);
					}
				}
			}
		}
	}

	/**
	 * Does nothing without a config, leaving status UNINIT; otherwise the engine gets a param
	 * string such as "appid=X,server_url=Y" and logs in before status becomes IDLE.
	 */
	void initEngine() {
		if (config != null) {
			TtsParamsBuilder.create(context, config.getAppId());
			engine = new TtsMscEngine(speakParams.getVoiceName(), context, config.getTimeout(), TtsParamsBuilder.getInstance(),
					speakParams.getEngineType(), "appid=" + config.getAppId() + ",server_url=" + config.getServerUrl());
			engine.login();
			setStatus(SynthesizerState.IDLE);
		}
	}

	
	/**
	 * Order matters here. STOPPING is set before signalWaiter, so a writer woken in onOutputData
	 * sees neither PAUSE nor RUNNING and drops its buffer. The old status is captured first
	 * because PAUSE is no longer visible after the set. Clearing preSynthesizeText keeps the
	 * synthesis loop from starting queued text. The method always returns 0.
	 */
	private int stopInternal(SpeakListener ttsListener) {
		if (statsLogger != null) {
			statsLogger.reset();
			statsLogger = null;
		}

		Logger.info(TAG, "tts status = " + getStatus());
		SynthesizerState tmpStatus = getStatus();

		try {
			Logger.info(TAG, "ttsStop current time = "
					+ System.currentTimeMillis());
			setStatus(SynthesizerState.STOPPING);
			if (tmpStatus == SynthesizerState.PAUSE)
				signalWaiter();

			stopPlayer();

			preSynthesizeText = null;

			if (speakThread != null)
				speakThread.clearMessages();

			if (mscThread != null)
				mscThread.reset();

			if (engine != null)
				engine.stop();
			
			// Falls back to the current session listener when the caller passed null, so the
			// interrupted callback still reaches someone.
			SpeakListener tmpListener = ttsListener != null ? ttsListener : this.listener;
		
			abandonFocus();

			if (null != tmpListener) {
				try {
					tmpListener.onInterruptedCallback();
				} catch (Exception e) {
					Logger.error(TAG, "", e);
				}
			}

		} catch (Exception e) {
			Logger.error(TAG, "", e);
		}

		return 0;
	}
	/**
	 * Returns -1 when speakParams is null.
	 */
	private long getSpeakId() {
		return speakParams != null ? speakParams.getSpeakId() : -1;
	}
	/**
	 * Stops first, so the session listener gets onInterruptedCallback, then destroys the engine
	 * and player; status returns to UNINIT, so initEngine must run again before use.
	 */
	final int release() {
		
		try {
			stopInternal(this.listener);

			if (null != engine) {
				engine.destroy();
				engine = null;
			}

			if (null != player) {
				player.release();
				player = null;
			}

			setStatus(SynthesizerState.UNINIT);

		} catch (Exception e) {
			Logger.error(TAG, "", e);
		}

		return 0;
	}
	/**
	 * Returns 800008 when the network is down and the engine type is not "local", and 800043 when
	 * speakParams is null; both also go to onPlayCompletedCallBack. Otherwise ret starts at
	 * 800024. In finally, a non-stopping session replaces it with sret unless the player thread's
	 * errorCode is 800024. For example, sret=0 with errorCode 800024 completes with 800024, and
	 * sret=0 with errorCode 0 completes with 0.
	 */
	int startMscSpeak2(String text,SpeakListener ttsListener) {
		int ret = 800024;
		
		if (!NetworkUtils.isNetworkAvailable() && (null == speakParams || !"local".equals(speakParams.getEngineType()))) {
			ret = 800008;
			if (null != ttsListener) {
				try {
					Logger.info(TAG, "startMscSpeak | error = " + ret);
					ttsListener.onPlayCompletedCallBack(ret);
				} catch (Exception e) {
					Logger.error(TAG, "", e);
				}
			}
			return ret;
		}
		
		if (null != speakParams) {
			
			TtsParamsBuilder.setEngineConfig(speakParams);
			requestFocus();
			if (speakParams != null) {
				// A cached WAV for the same text, voice and sample rate is replayed without
				// synthesis; listener is set first because startCacheFileSpeak reads the field.
				InputStream inputStream = WavFileLog.getPlaybackStream(text, speakParams.getVoiceName(), speakParams.getSampleRate());
				if (inputStream != null) {
					listener = ttsListener;
					return startCacheFileSpeak(inputStream);
				}
			}
			
			TraceLogger.prepare();
			TraceLogger.info(TAG, "startMscSpeak begin:" + text);
			
			// Resets the previous player thread before replacing it, so two threads never feed the
			// same session.
			if (mscThread != null)
				mscThread.reset();
			
			mscThread = new PlayerThread(this);
			mscThread.start();
			
			int sret = 0;

			try {

				listener = ttsListener;

				int streamType = speakParams.getStreamType();
				createPlayer(streamType);
				
				if(speakParams.isLogEnabled()){
					WavFileLog.open(text, speakParams.getVoiceName(), speakParams.getSampleRate());
				}
				// RUNNING must be set before synthesis starts, because onOutputData only writes
				// while RUNNING.
				setStatus(SynthesizerState.RUNNING);
				
				if(statsLogger == null)
				{
					statsLogger =  new JumpParaMonitor();
				}
				statsLogger.startTracking2(getSpeakId(), text);
				sret = engine.synthesize(text,new AudioDataListener(this, getSpeakId()));

				if(statsLogger != null)
				{
					statsLogger.endTracking2(getSpeakId(), sret, listener);
				}
				
				Logger.info(TAG, "startMscSpeak speak finish ret= " + sret);
				sendCallbackWithId(getSpeakId(), sret, listener);

				mscThread.endAudioData();

				// Keeps the session alive while the player thread is active and not stopped,
				// polling every 10 ms for text handed over by preSynthesize.
				while (mscThread.isActive()
						&& (getStatus() == SynthesizerState.RUNNING || getStatus() == SynthesizerState.PAUSE)) {
					String ttsText = null;
					long ttsId = -1;
					
					synchronized (textLock) {
						if (!TextUtils.isEmpty(preSynthesizeText)) {
							// The text is taken and cleared under the lock, so each preSynthesize
							// text is synthesized at most once.
							ttsText = preSynthesizeText;
							ttsId = preSynthesizeId;
							preSynthesizeText = null;
						}
					}
					
					if (!TextUtils.isEmpty(ttsText)) {
						// consumePending is called on the player thread before the next synthesis
						// begins.
						mscThread.consumePending();
						
						Logger.info(TAG, "startMscSpeak() mPreSynthesizeText = "
								+ ttsText);

						if(statsLogger == null)
						{
							statsLogger =  new JumpParaMonitor();
						}
						statsLogger.startTracking2(ttsId,ttsText);

						sret = engine.synthesize(ttsText,new AudioDataListener(this, ttsId));

						if(statsLogger != null)
						{
							statsLogger.endTracking2(ttsId, sret, listener);
						}
						
						Logger.info(TAG, "startMscSpeak speak finish ret= "
								+ sret);
						sendCallbackWithId(ttsId, sret, listener);

						mscThread.endAudioData();
					} else {
						Thread.sleep(10);
					}
				}

				// give the remaining audio time to play out; bluetooth output needs longer
				if (getStatus() == SynthesizerState.RUNNING || getStatus() == SynthesizerState.PAUSE) {
					long sleepTime = 200;
					if (BluetoothStateManager.getInstance(context).isEnabled()
							&& BluetoothStateManager.getInstance(context).isConnected()) {
						sleepTime = 800;
						Logger.info(TAG, "speak end but bluetooth connect, sleep = 800");
					}
					Thread.sleep(sleepTime);
				}
			} catch (Exception e) {
				Logger.error(TAG, "", e);
			} finally {
				Logger.info(TAG, "startMscSpeak end status = " + getStatus());
				// Waits for the player thread to finish before the log file is closed and
				// completion is reported.
				mscThread.waitForFinish();

				if (speakParams.isLogEnabled()) {
					WavFileLog.close();

					// The WAV log is kept only when synthesis returned 0 and the session was not
					// stopped, so a failed or cut-off recording is never replayed as a cache hit.
					if(sret != 0 || getStatus() == SynthesizerState.STOPPING)
					{
						Logger.info(TAG, "msc speak error or tts stop = " + sret);
						WavFileLog.deleteFile();
					}
				}

				// A stopped session gets no completion callback here, because stopInternal already
				// sent onInterruptedCallback; the raw sret is returned instead.
				if (getStatus() != SynthesizerState.STOPPING) {
					int errCode = mscThread.errorCode;
					if(errCode != 800024){
						ret = sret;
					}
					sendCompletedCallback(listener, ret);
				} else {
					ret = sret;
				}

				if (getStatus() != SynthesizerState.IDLE) {
					setStatus(SynthesizerState.IDLE);
				}

				this.stopPlayer();

			}
		} else {
			ret = 800043;
			if (null != ttsListener) {
				try {
					Logger.info(TAG, "startMscSpeak | error = " + ret);
					ttsListener.onPlayCompletedCallBack(ret);
				} catch (Exception e) {
					Logger.error(TAG, "", e);
				}
			}

		}

		return ret;
	}
	
	/**
	 * Skips the WAV header and pushes 4096-byte chunks through onOutputData, so pause, stop and
	 * volume handling apply just as they do for synthesized audio. It returns 32768 on an I/O
	 * error, otherwise 0.
	 */
	private int startCacheFileSpeak(InputStream is) {
		int ret = 0;
		setStatus(SynthesizerState.RUNNING);

		// 播放开始回调
		sendPlayBegin(listener);

		int streamType = speakParams.getStreamType();
		createPlayer(streamType);

		
		try {
			Logger.info(TAG, "startCacheFileSpeak---2-- begin len= " + is.available());
			byte[] buf = new byte[4096];

			int len = 0;
			is.skip(WavFileLog.WAV_HEADER_SIZE);
			while ((len = is.read(buf)) > 0) {
				// A stop or a new speak request ends playback mid-file on the next chunk.
				if (getStatus() != SynthesizerState.RUNNING && getStatus() != SynthesizerState.PAUSE) {
					Logger.info(TAG, "startCacheFileSpeak---3-- stoped");
					break;
				}

				// The last short read is zero-padded to the full buffer; a 1000-byte tail is
				// written as 1000 data bytes followed by 3096 zero bytes, because onOutputData
				// always writes the whole array.
				if (len < 4096) {
					for (int i = len; i < 4096; i++) {
						buf[i] = 0;
					}
				}
				onOutputData(buf);
			}
			
			is.close();
			
		} catch (FileNotFoundException e) {
			Logger.error(TAG, "", e);
			ret =  32768;
		} catch (IOException e) {
			Logger.error(TAG, "", e);
			ret =  32768;
		}

		// As in startMscSpeak2, a stopped replay skips the completion callback because the
		// interrupted callback already went out.
		if (getStatus() != SynthesizerState.STOPPING) {
			sendCompletedCallback(listener, ret);
		}

		if (getStatus() == SynthesizerState.RUNNING || getStatus() == SynthesizerState.PAUSE) {
			SystemClock.sleep(200);
		}

		if (getStatus() != SynthesizerState.IDLE) {
			setStatus(SynthesizerState.IDLE);
		}

		this.stopPlayer();
		
		Logger.info(TAG, "startCacheFileSpeak---4-- end ret=" + ret);

		return ret;
	}
	
	/**
	 * Empty text is ignored with no callback. If a session is running or paused, it is stopped
	 * with its own listener, which receives onInterruptedCallback, before the new listener is
	 * installed and the message is queued.
	 */
	@Override
	final public synchronized void speak(String text, Bundle params,
			SpeakListener listener) {
		Logger.info(TAG, "ISpeechSynthesizer | speak");

		if (TextUtils.isEmpty(text)) {
			Logger.info(TAG, "ISpeechSynthesizer | speak text length=0");
			return;
		}

		Logger.info(TAG, "speak ttsListener = " + listener);

		try {
			TtsMessage message = new TtsMessage(this, (byte) 0);
			message.type = SpeakMode.activity;
			message.text = text;
			message.params =params;

			// a new speak request stops the one in progress
			if (speakThread.synthesizer.getStatus() == SynthesizerState.RUNNING
					|| speakThread.synthesizer.getStatus() == SynthesizerState.PAUSE) {
				speakThread.synthesizer.stopInternal(speakThread.synthesizer.listener);
				speakThread.synthesizer.listener = listener;
			}
		
			speakThread.engine = listener;
			
			speakThread.messages.add(message);
			
		} catch (Exception e) {
			Logger.error(TAG, "", e);
		}
	}

	/**
	 * Only one pending text is held; a second call before it is picked up overwrites the first. It
	 * is only consumed while a startMscSpeak2 loop is running, and stopInternal discards it.
	 */
	@Override
	final public void preSynthesize(long speakId, String text) {
		Logger.info(TAG, "preSynthesize() id = " + speakId + ", text = " + text);

		synchronized (textLock) {
			preSynthesizeId = speakId;
			preSynthesizeText = text;
		}
	}

	/**
	 * A paused session counts as not speaking; only RUNNING returns true.
	 */
	@Override
	final public boolean isSpeaking() {
		Logger.info(TAG, "ISpeechSynthesizer | isSpeaking");
		final boolean res;

		if (SynthesizerState.RUNNING == getStatus()) {
			Logger.info(TAG, "isTtsSpeaking | true");
			res = true;
		} else {
			Logger.info(TAG, "isTtsSpeaking | false");
			res = false;
		}
		return res;
	}

	/**
	 * Returns -1 only when a different non-null listener owns the session; if nothing is running
	 * it returns 0 without changing state. The next onOutputData call then pauses the player and
	 * blocks.
	 */
	@Override
	final public int pause(SpeakListener ttsListener) {
		int ret = -1;

		Logger.info(TAG, "---->> pauseSpeak() currentStatus = " + getStatus());
		if (-1 != checkListener(ttsListener)) {
			if (getStatus() == SynthesizerState.RUNNING) {
				Logger.info(TAG, "tts paused");
				setStatus(SynthesizerState.PAUSE);

				if (null != ttsListener) {
					try {
						ttsListener.onPlayPauseCallBack();
					} catch (Exception e) {
						Logger.error(TAG, "", e);
					}
				}
			}

			ret = 0;
		}

		return ret;
	}
	/**
	 * RUNNING is set before signalWaiter, so the woken writer leaves its wait loop and resumes
	 * writing. Focus is requested again because pause may have come from a focus loss.
	 */
	@Override
	final public int resume(SpeakListener ttsListener) {
		int ret = -1;

		Logger.info(TAG, "---->> resumeSpeak() currentStatus = " + getStatus());
		if (-1 != checkListener(ttsListener)) {
			if (getStatus() == SynthesizerState.PAUSE) {
				Logger.info(TAG, "tts resume");
				setStatus(SynthesizerState.RUNNING);

				if (ttsListener != null) {
					try {
						ttsListener.onPlayResumeCallBack();
					} catch (Exception e) {
						Logger.error(TAG, "", e);
					}
				}

				requestFocus();
				
				signalWaiter();
			}

			ret = 0;
		}

		return ret;
	}

	/**
	 * Signals only when a writer has flagged itself as waiting, and clears the flag under the
	 * lock.
	 */
	private void signalWaiter() {
		Logger.info(TAG, "signal waitFlag = " + isWaiting());

		// 如果synth线程暂停时则唤醒
		if (isWaiting()) {
			this.lock.lock();

			try {
				condition.signalAll();
				setWaiting(false);
			} catch (Exception exe) {
				Logger.error(TAG, "", exe);
			} finally {
				this.lock.unlock();
			}
		}
	}

	/**
	 * Passes when there is no current listener or the argument is null; fails with -1 only for a
	 * different non-null listener.
	 */
	private int checkListener(SpeakListener ttsListener) {
		int ret = 0;

		if (null != listener) {
			if (null != ttsListener && listener != ttsListener) {
				Logger.info(TAG, listener + " != " + ttsListener);
				ret = -1;
			}
		}
		return ret;
	}

	/**
	 * A null listener skips ownership checks and stops whatever is playing.
	 */
	@Override
	final public synchronized int stop(SpeakListener ttsListener) {
		int ret = 0;

		Logger.info(TAG, "ISpeechSynthesizer | stop speak tts listener = "
				+ ttsListener);

		if (null == ttsListener) {
			Logger.warn(TAG, "stopSpeak listener is null, stop all speak");
		} else {
			ret = checkListener(ttsListener);
			if (-1 == ret) return ret;
		}

		ret = stopInternal(ttsListener);

		return ret;
	}
	
	/**
	 * Ignores data when playback is disabled or no player exists. While PAUSE, the player is
	 * paused and the thread waits; the loop re-checks status after each wake-up. Data is written
	 * with the volume ratio applied only when RUNNING, so buffers arriving after a stop are
	 * dropped.
	 */
	void onOutputData(byte[] outBuf) {		
		if (speakParams.isPlayable() && player != null) {			
			this.lock.lock();
			
			try {
				while (getStatus() == SynthesizerState.PAUSE) {
					Logger.info(TAG, "onOutPutCallBack() blocked");

					try {
						player.pause();
						setWaiting(true);
						condition.await();
					} catch (Exception e) {
						Logger.error(TAG, "", e);
					}
				}

				if (getStatus() == SynthesizerState.RUNNING) {
					outBuf = VolumeRaiseManager.getInstance(context).applyRatio(outBuf);
					player.write(outBuf);
				}			
			} finally {
				this.lock.unlock();
			}
		}
	}
	

	private synchronized void setStatus(SynthesizerState param) {
		status = param;
	}
	
	private void stopPlayer() {
		try {
			if (player != null) {
				player.stop();
			}
		} catch (Exception e) {
			Logger.error(TAG, "stopPlayer ", e);
		}
	}

	/**
	 * Pauses with the session's own listener, so checkListener always passes for focus-driven
	 * pauses.
	 */
	@Override
	protected final void onFocusLost() {
		super.onFocusLost();

		pause(listener);
	}

	@Override
	protected final void onFocusLossTransient() {
		super.onFocusLossTransient();

		pause(listener);
	}

	private static final String TAG = "SPEECH_SynthesizerImpl";

	@Override
	protected final String getTag() {
		return TAG;
	}
}
