/*
 * Process-wide store of NotificationItem records keyed by their int notification id, created once
 * through a double-checked lazy singleton. NotificationService reads an item by the id carried in
 * its intent and removes it once the notification is clicked or cleared.
 */
package com.iflytek.readassistant.base.notification;

import android.util.SparseArray;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.notification.model.NotificationItem;

/**
 * 通知栏数据管理
 */
public class NotificationDataManager {
	private static volatile NotificationDataManager instance;
	
	private SparseArray<NotificationItem> items;
	
	private NotificationDataManager() {
		items = new SparseArray<>();
	}
	
	
	public static NotificationDataManager getInstance() {
		if (null == instance) {
			synchronized (NotificationDataManager.class) {
				if (null == instance) {
					instance = new NotificationDataManager();
				}
			}
		}
		return instance;
	}
	
	
	/**
	 * Returns null when nothing is stored under the id.
	 */
	public final NotificationItem getItem(int notificationId) {
		NotificationItem item = items.get(notificationId);
		
		Logger.debug("NotificationDataManager","getData()| id= "+notificationId +" " +this +" result= "+item);
		return item;
	}
	
	
	
	public final void removeItem(int notificationId) {
		Logger.debug("NotificationDataManager","remove()| id= "+notificationId);
		items.remove(notificationId);
	}
}
