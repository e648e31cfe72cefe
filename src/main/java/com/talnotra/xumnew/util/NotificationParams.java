/*
 * A plain field holder that nothing here checks. An unset int field stays 0 and intent stays null.
 */
package com.talnotra.xumnew.util;

import android.content.Intent;

/**
 * 通知参数 (NotificationHelper.showNotification)
 */
public class NotificationParams {
	public int textId;
	public String text;
	public int iconId;
	public int notificationId;
	public int titleId;
	public Intent intent;
	public boolean vibrate;
}
