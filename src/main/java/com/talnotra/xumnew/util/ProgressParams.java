/*
 * A plain field holder. Unset fields keep Java defaults: 0 ids, a null message and listener, and
 * cancelable false.
 */
package com.talnotra.xumnew.util;

import android.content.DialogInterface;

/**
 * 进度对话框参数 (ProgressDialogHelper.showProgress)
 */
public class ProgressParams {
	public int iconId;
	public int messageId;
	public String message;
	public boolean cancelable;
	public DialogInterface.OnCancelListener cancelListener;
}
