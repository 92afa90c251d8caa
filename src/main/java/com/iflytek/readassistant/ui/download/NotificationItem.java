/*
 * Mutable notification data that DownloadNotificationManager fills and then posts.
 */
package com.iflytek.readassistant.ui.download;

import android.content.Intent;

final class NotificationItem {
	  long id;
	  int icon;
	  String text;
	  Intent contentIntent;
	  Intent secondaryIntent;
	  boolean ongoing;
	  long progress = 0;
	  long total = 0;

	  int lineCount = 0;
	  String[] lines = new String[2];

	  /**
	   * Progress is added only when total is positive. At most two lines are kept, a second line
	   * equal to the first (ignoring case) is skipped, and further calls still raise lineCount.
	   */
	  final void addLine(String text, long progress, long total) {
	    if (total > 0) {
	      this.total += total;
	      this.progress += progress;
	    }
	    if (this.lineCount < 2) {
	      if ((this.lineCount > 0) && this.lines[0].equalsIgnoreCase(text))
	        return;
	      this.lines[this.lineCount] = text;
	    }
	    this.lineCount += 1;
	  }
	}
