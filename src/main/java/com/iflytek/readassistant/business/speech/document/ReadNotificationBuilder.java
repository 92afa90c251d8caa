/*
 * Builds the ongoing playback notification's custom view from the current state of
 * DocumentBroadcastController and SpeakerCache on each buildNotification call. One
 * NotificationCompat.Builder is reused, so each call swaps in a new RemoteViews and returns a new
 * Notification. Online speaker portraits arrive asynchronously. Glide hands them to
 * SpeakerBitmapTarget, which stores them in bitmapCache and posts a ReadSkipEvent, and a later
 * build then shows the cached bitmap. The play/pause, next and close buttons send actions to
 * ReadService through PendingIntents.
 */
package com.iflytek.readassistant.business.speech.document;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.base.notification.NotificationStyleHelper;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.uservoice.UserVoiceManager;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;
import com.iflytek.readassistant.ui.speech.broadcast.BroadcastJumpActivity;

import java.util.HashMap;

public final class ReadNotificationBuilder {

	/**
	 * Same tag as SpeakerBitmapTarget, so the log lines for a portrait load and its use appear
	 * under one tag.
	 */
	private static final String TAG = "ReadNotificationManager";

	private Context context = ReadAssistantApp.getAppContext();
	/**
	 * The context and controller are captured once, when the builder is constructed.
	 */
	private DocumentBroadcastController playerController = DocumentBroadcastController.getInstance();

	/**
	 * Maps a speaker id to a loaded portrait. It is package-private because SpeakerBitmapTarget
	 * writes into it, while buildNotification only reads from it.
	 */
	HashMap<String, Bitmap> bitmapCache = new HashMap<>();

	private final String slogan;
	/**
	 * One builder serves every call, so settings made in the constructor carry into each built
	 * notification.
	 */
	private NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

	/**
	 * The notification is ongoing, so the user cannot swipe it away. The slogan is read once and
	 * reused whenever there is no title.
	 */
	ReadNotificationBuilder() {
		builder.setOngoing(true);
		builder.setSmallIcon(R.drawable.ra_ic_state_notification_small_icon);
		slogan = context.getResources().getString(R.string.fastlisten_slogan);
	}

	public final Notification buildNotification() {
		// 刷新通知栏
		boolean bluetheme = NotificationStyleHelper.isDarkTheme(context);
		// One theme flag picks both the layout and the play/pause drawables, so the icons match
		// the background.
		int resUrl = bluetheme ? R.layout.ra_view_notification_dark : R.layout.ra_view_notification_white;
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), resUrl);

		// A null title falls back to the slogan. An empty string is still shown as is.
		String currentTitle = playerController.getCurrentTitle();

		//设置文章标题
		remoteViews.setTextViewText(R.id.media_title, currentTitle == null ? slogan : currentTitle);
		// 设置播放按钮
		if (!playerController.isIdle() && playerController.isPlaying()) {
			// The pause icon is shown only when the controller is both not idle and playing. Any
			// other state, such as idle or paused, shows the play icon.
			remoteViews.setImageViewResource(R.id.play_or_pause_btn, bluetheme ? R.drawable.ra_btn_bg_notification_pause_for_dark : R.drawable.ra_btn_bg_notification_pause_for_white);
		} else {
			remoteViews.setImageViewResource(R.id.play_or_pause_btn, bluetheme ? R.drawable.ra_btn_bg_notification_play_for_dark : R.drawable.ra_btn_bg_notification_play_for_white);
		}

		Logger.debug(TAG, "generateContentViews() refresh notification");
		// 设置发音人头像，以及发音人名称
		SpeakerInfo speakerInfo = SpeakerCache.getInstance().getRecentSpeaker();
		Logger.debug(TAG, "generateContentViews() speakerInfo = " + speakerInfo);
		// With no recent speaker, the speaker image and name keep whatever the freshly inflated
		// layout defines.
		if (speakerInfo != null) {
			// A human voice (an item played from its audio) takes precedence over any synthesized speaker; the null check keeps
			// getAudioUrl from running on a missing readable.
			boolean isReadable = playerController.getCurrentReadable() != null;
			if (isReadable && !TextUtils.isEmpty(playerController.getCurrentReadable().getAudioUrl())) {
				// 真人直接显示真人
				remoteViews.setImageViewResource(R.id.speaker_img, R.drawable.ra_ic_state_default_speaker_zhenren);
				remoteViews.setTextViewText(R.id.speaker_name, "真人");
				Logger.debug(TAG, "generateContentViews() human speaker");
			} else {
				// An offline document takes the icon and nickname from the cached recent speaker
				// and skips the user-voice status lookup.
				if (OfflineResUtils.isCurrentDocOffline()) {
					// 离线发音人
					SpeakerInfo offlineSpeakerInfo = SpeakerCache.getInstance().getRecentSpeaker();
					remoteViews.setImageViewResource(R.id.speaker_img, offlineSpeakerInfo.getSpeakerResId());
					remoteViews.setTextViewText(R.id.speaker_name, offlineSpeakerInfo.getNickName());
					Logger.debug(TAG, "generateContentViews() offline speaker");

				} else {
					// The status comes from UserVoiceManager's entry for this speaker, not from
					// SpeakerInfo itself.
					int speakerStatus = UserVoiceManager.getInstance().findSpeakerByInfo(speakerInfo).getStatus();
					// A status of -1024 uses the bundled drawable; any other status loads the
					// portrait from its image URL.
					if (speakerStatus == -1024) {
						// 本地发音人
						remoteViews.setImageViewResource(R.id.speaker_img, speakerInfo.getSpeakerResId());
						Logger.debug(TAG, "generateContentViews() local speaker, id = " + speakerInfo.getSpeakerId());
					} else {
						// 在线发音人
						Bitmap cachedBitmap = bitmapCache.get(speakerInfo.getSpeakerId());
						// On a cache miss, the placeholder portrait shows now and a Glide load
						// starts with full disk caching. Every build that still misses starts
						// another load until the target fills the cache.
						if (cachedBitmap == null) {
							Logger.debug(TAG, "generateContentViews() online speaker, bitmap not load, load it");
							remoteViews.setImageViewResource(R.id.speaker_img, R.drawable.ra_ic_state_portrait_choice_nor);
							RequestManagerWrapper.wrap(Glide.with(this.context)).load(speakerInfo.getImgUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SpeakerBitmapTarget(this, speakerInfo));
						} else {
							Logger.debug(TAG, "generateContentViews() online speaker, bitmap loaded");
							// The cached bitmap is reused for as long as the speaker id stays the
							// same.
							remoteViews.setImageViewBitmap(R.id.speaker_img, cachedBitmap);
						}
					}
					// 发音人名称
					remoteViews.setTextViewText(R.id.speaker_name, speakerInfo.getNickName());
				}
			}
		} else {
			Logger.debug(TAG, "generateContentViews() current speaker is null");
		}
		// 设置字号
		float textSize = NotificationStyleHelper.getTextSize(context);
		// The title size is converted from px to dip, and the speaker name is set 2 smaller. For
		// example, a title of 14 gives a name of 12.
		int textSizeDip = UiUtils.pxToDip(context, textSize);
		remoteViews.setFloat(R.id.media_title, "setTextSize", textSizeDip);
		remoteViews.setFloat(R.id.speaker_name, "setTextSize", textSizeDip - 2);
		// 点通知栏跳转
		Intent backToMainPageIntent = new Intent(context, BroadcastJumpActivity.class);
		// Tapping anywhere on the notification opens BroadcastJumpActivity.
		remoteViews.setOnClickPendingIntent(R.id.notification_root, PendingIntent.getActivity(context, 0, backToMainPageIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		// 播放暂停按钮
		Intent playOrPauseIntent = new Intent(context, ReadService.class);
		playOrPauseIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_OR_PAUSE");
		// All three service PendingIntents use request code 0 but carry different actions, so they
		// stay distinct. FLAG_UPDATE_CURRENT updates an existing one instead of making a copy.
		remoteViews.setOnClickPendingIntent(R.id.play_or_pause_btn, PendingIntent.getService(context, 0, playOrPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		// 播放下一篇按钮
		Intent nextIntent = new Intent(context, ReadService.class);
		nextIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_NEXT");
		remoteViews.setOnClickPendingIntent(R.id.play_next_btn, PendingIntent.getService(context, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		// 关闭按钮
		Intent finishIntent = new Intent(context, ReadService.class);
		finishIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_FINISH");
		remoteViews.setOnClickPendingIntent(R.id.finish_btn, PendingIntent.getService(context, 0, finishIntent, PendingIntent.FLAG_UPDATE_CURRENT));

		builder.setContent(remoteViews);

		// Maximum priority is set on every build, because the builder is shared.
		builder.setPriority(Notification.PRIORITY_MAX);

		// build creates a new Notification from the builder's current content view.
		return builder.build();
	}
}
