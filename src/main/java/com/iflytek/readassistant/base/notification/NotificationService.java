/*
 * IntentService that does notification work on its worker thread, driven by intents that carry an
 * action code, a notification item id and a business identifier. For an add it looks up the
 * NotificationItem in NotificationDataManager and cancels any notification under that id. It then
 * builds a new one whose click and delete PendingIntents point back at this service, posts it and
 * may play a ring. A remove only cancels it. A click or clear coming back drops the stored item
 * and posts an EventNotificationAction on the default event bus, with action 1 for click and 2 for
 * clear.
 */
package com.iflytek.readassistant.base.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.Builder;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.notification.event.EventNotificationAction;
import com.iflytek.readassistant.base.notification.model.NotificationItem;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 通知栏点击、删除事件由本类接收消息并转发事件
 * 使用android.app.IntentService
 */
public class NotificationService extends IntentService{
	private static final String TAG = "NotificationService";
	private static final String EXTRA_NOTIFICATION_ACTION = "EXTRA_NOTIFICATION_ACTION";
	private static final String EXTRA_NOTIFICATION_ITEM_ID = "EXTRA_NOTIFICATION_ITEM_ID";
	private static final String EXTRA_IDENTIFIER = "EXTRA_IDENTIFIER";
	
	/**
	 * Codes read from EXTRA_NOTIFICATION_ACTION; 3 and 4 are the codes put into the click and
	 * delete PendingIntents built here.
	 */
	private static final int NOTIFICATION_ACTION_ADD = 1;
	private static final int NOTIFICATION_ACTION_REMOVE = 2;
	private static final int NOTIFICATION_ACTION_NOTIFY_ACTION = 3;
	private static final int NOTIFICATION_ACTION_CLEAR_ACTION = 4;
	
	private NotificationManager notificationManager;

	public NotificationService() {
		super("NotificationService");
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		Logger.debug(TAG, "onHandleIntent() intent = " + intent);

		if (intent == null) {
			Logger.debug(TAG, "onHandleIntent()| intent is null");
			return;
		}
		// Missing extras default to -1, which lands in the default branch or finds no item; the
		// item is looked up before the switch for every action.
		int action = intent.getIntExtra(EXTRA_NOTIFICATION_ACTION, -1);
		int id = intent.getIntExtra(EXTRA_NOTIFICATION_ITEM_ID, -1);
		NotificationItem item = NotificationDataManager.getInstance().getItem(id);
		String identifier = intent.getStringExtra(EXTRA_IDENTIFIER);
		
		switch (action) {
		case NOTIFICATION_ACTION_ADD:
			if(item == null) {
				Logger.debug(TAG, "onHandleIntent()| notification item is null");
				break;
			}
			initNotificationManager();
			
			try {
				// Clears any earlier notification under the same id before it is posted again; a
				// failure here is logged and the post still goes ahead.
				notificationManager.cancel(item.notificationId);
			} catch (Exception e) {
				Logger.error(TAG, "addNotification() error happened", e);
			}
			try {
				// Click and delete use request codes notificationId and notificationId + 1 so the
				// two PendingIntents stay distinct: item id 7 gives 7 and 8. FLAG_CANCEL_CURRENT
				// replaces an earlier PendingIntent with the same code.
				PendingIntent pendingIntent = createPendingIntent(NOTIFICATION_ACTION_NOTIFY_ACTION,
																item.notificationId, item.businessDataIdentifier, 0);
				PendingIntent deletePendingIntent = createPendingIntent(NOTIFICATION_ACTION_CLEAR_ACTION,
						item.notificationId, item.businessDataIdentifier, 1);

				notificationManager.notify(
						item.notificationId,
						buildNotification(ReadAssistantApp.getAppContext(), item.title, item.content, pendingIntent,
								deletePendingIntent, item.ticker, item.smallIconId, item.largeIconId, item.number,
								item.lights, item.vibrate, item.sound, item.when, item.flags));

				// The ring plays only when the item asks for it and CommonUtils reports the ringer
				// in normal mode.
				if (item.ring && CommonUtils.isRingNormalMode(this)) {
					CommonUtils.playNoticeRing(this, item.ringPath);
				}
			} catch (Exception e) {
				Logger.error(TAG, "addNotification() error happened", e);
			}

			break;
	
		case NOTIFICATION_ACTION_REMOVE:
			if(item == null) {
				Logger.debug(TAG, "onHandleIntent()| notification item is null");
				break;
			}
			
			initNotificationManager();
			try {
				notificationManager.cancel(item.notificationId);
			} catch (Exception e) {
				Logger.error(TAG, "removeNotication() error happened", e);
			}
			break;
			
		// Clear and click both drop the stored item because the notification is gone. The event is
		// posted even when no item is found, with businessData left unset.
		case NOTIFICATION_ACTION_CLEAR_ACTION:
			EventNotificationAction clearAction = new EventNotificationAction();
			// Subscribers read 2 as a cleared notification.
			clearAction.action = 2;
			clearAction.businessDataIdentifier = identifier;
			if (item != null) {
				NotificationDataManager.getInstance().removeItem(item.notificationId);
				clearAction.businessData = item.businessData;
			}
			EventBusRegistry.getEventBus(EventChannel.DEFAULT).post(clearAction);
			break;
			
		case NOTIFICATION_ACTION_NOTIFY_ACTION:
			EventNotificationAction action2 = new EventNotificationAction();
			// Subscribers read 1 as a click on the notification.
			action2.action = 1;
			action2.businessDataIdentifier = identifier;
			if (item != null) {
				NotificationDataManager.getInstance().removeItem(item.notificationId);
				action2.businessData = item.businessData;
			}
			EventBusRegistry.getEventBus(EventChannel.DEFAULT).post(action2);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Builds a PendingIntent that starts this service again with the given action code, the
	 * notification id as item id and the identifier, so onHandleIntent can find the item by the
	 * same id.
	 */
	private static PendingIntent createPendingIntent(int pendingIntentAction,
			int notificationId, String businessDataIdentifier,
			int requestCodeOffset) {
		Context context = ReadAssistantApp.getAppContext();
		Intent intent = new Intent(context, NotificationService.class);
		intent.putExtra(EXTRA_NOTIFICATION_ACTION, (pendingIntentAction));
		intent.putExtra(EXTRA_NOTIFICATION_ITEM_ID, notificationId);
		intent.putExtra(EXTRA_IDENTIFIER, businessDataIdentifier);
		return PendingIntent.getService(context,
				notificationId + requestCodeOffset, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
	}
	
	/**
	 * Fetches the system service on first use; only the add and remove branches touch
	 * notificationManager, and both call this first.
	 */
	private void initNotificationManager() {
		if (null == notificationManager) {
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}
	}
	
	/**
	 * 按照配置生成notification
	 * 
	 * @param context
	 * @param title 标题，为空时使用应用名
	 * @param content 消息内容，为空时使用默认推荐文案
	 * @param clickPendingIntent 点击PendingIntent
	 * @param deletePendingIntent 删除PendingIntent
	 * @param tickerInfo 在通知栏弹出的滚动信息
	 * @param iconResourceId 状态栏小图标id，不大于0时不设置
	 * @param largeIconId 左侧大图标id，不大于0时不设置
	 * @param number 默认提醒标志的初始值
	 * @param lights 是否开启呼吸灯
	 * @param vibration 是否开启震动
	 * @param sound 是否开启默认提示音
	 * @param defaultWhen 构造的通知时间，为0时使用当前时间
	 * @param flags 通知的flags
	 * @return 生成的通知
	 */
	private Notification buildNotification(Context context, String title, String content, PendingIntent clickPendingIntent,
			PendingIntent deletePendingIntent, CharSequence tickerInfo, int iconResourceId, int largeIconId, int number, 
			boolean lights, boolean vibration, boolean sound, long defaultWhen, int flags) {
		// Only null triggers the fallbacks; an empty title or content is shown as given.
		String notificationTitle = null == title ? CommonUtils.getAppName() : title;
		String notificationContent = null == content ? CommonUtils.getAppName() + "为您推荐" : content;

		// compat通知构造器
		Builder mBuilder = new NotificationCompat.Builder(context)
				.setWhen(0L == defaultWhen ? System.currentTimeMillis() : defaultWhen).setContentTitle(notificationTitle)
				.setContentText(notificationContent).setContentIntent(clickPendingIntent)
				.setDeleteIntent(deletePendingIntent).setTicker(null == tickerInfo ? "" : tickerInfo)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationContent)
						.setBigContentTitle(notificationTitle));
		 
		// The accent color always comes from this resource, whatever the item sets.
		mBuilder.setColor(context.getResources().getColor(R.color.ra_color_warning_red));

		// Defaults are item.number with the requested DEFAULT_ bits added; see
		// buildNotificationDefaults.
		mBuilder.setDefaults(buildNotificationDefaults( number, lights, vibration, sound)).build();
		if (iconResourceId > 0) {
			mBuilder.setSmallIcon(iconResourceId);
		}
		if(largeIconId > 0) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), largeIconId);
			mBuilder.setLargeIcon(bitmap);
		}

		Notification notification = mBuilder.build();
		// Assignment replaces every flag the builder set, so the item's flags must hold all flags
		// the notification should keep.
		notification.flags = flags;

		return notification;
	}
	
	/**
	 * Starts from number and ORs in DEFAULT_VIBRATE, DEFAULT_LIGHTS and DEFAULT_SOUND as
	 * requested, with number's own bits passed through. For example, number 0 with vibration and
	 * sound gives DEFAULT_VIBRATE | DEFAULT_SOUND, that is 2 | 1 = 3.
	 */
	private int buildNotificationDefaults(int number, boolean lights, boolean vibration, boolean sound) {
		int flag = number;
		if (vibration) {
			flag = flag | Notification.DEFAULT_VIBRATE;
		}
		if (lights) {
			flag = flag | Notification.DEFAULT_LIGHTS;
		}
		if (sound) {
			flag = flag | Notification.DEFAULT_SOUND;
		}
		return flag;
	}
}
