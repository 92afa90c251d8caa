/*
 * Glide target for one online speaker portrait. When the bitmap arrives, it is stored in the
 * owning builder's bitmapCache under the speaker id, and a ReadSkipEvent is posted on the
 * broadcast channel. The log marks that event as the trigger for refreshing the notification, and
 * the refreshed notification then reads the cache.
 */
package com.iflytek.readassistant.business.speech.document;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.event.ReadSkipEvent;

final class SpeakerBitmapTarget extends SimpleTarget<Bitmap> {
	private static final String TAG = "ReadNotificationManager";

	final ReadNotificationBuilder owner;

	final SpeakerInfo speaker;

	SpeakerBitmapTarget(ReadNotificationBuilder owner, SpeakerInfo speakerInfo) {
		this.owner = owner;
		this.speaker = speakerInfo;
	}

	@Override
	public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
		Logger.debug(TAG, "onResourceReady() resource = " + resource);
		// Caching has to happen before the event is posted, so that the rebuild triggered by the
		// event finds the bitmap.
		owner.bitmapCache.put(speaker.getSpeakerId(), resource);
		Logger.debug(TAG, "onResourceReady() online speaker, bitmap load success, refresh notification");
		EventBusRegistry.getEventBus(EventChannel.BROADCAST).post(new ReadSkipEvent());
	}
}
