/*
 * Holds one shared ReadNotificationBuilder, created when this class is first initialized.
 */
package com.iflytek.readassistant.business.speech.document;

final class NotificationHolder {
	static ReadNotificationBuilder instance = new ReadNotificationBuilder();
}
