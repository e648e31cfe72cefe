/*
 * Carries the settings for one alert dialog in public fields: a caller sets only what it needs and
 * hands the object on, as PhotoPicker.showPhotoSourceDialog does before calling
 * DialogUtils.showDialog.
 */
package com.talnotra.xumnew.util;

import android.content.DialogInterface;
import android.widget.ListAdapter;

/*
 * 对话框参数结构类
 */
public class AlertDialogParams {
	/**
	 * Each field starts unset: -1 for resource ids, null for texts, lists and
	 * listeners, and 0 for checkedItem.
	 */
	public int iconId = -1;
	public CharSequence[] items = null;
	public ListAdapter adapter = null;
	public DialogInterface.OnClickListener itemListener = null;
	public int positiveTextId = -1;
	public DialogInterface.OnClickListener positiveListener = null;
	public int titleId = -1;
	public DialogInterface.OnMultiChoiceClickListener multiChoiceListener = null;
	public int messageId = -1;
	public String message = null;
	public DialogInterface.OnCancelListener cancelListener = null;
	public DialogInterface.OnClickListener negativeListener = null;
	public int negativeTextId = -1;
	public DialogInterface.OnClickListener neutralListener = null;
	public int neutralTextId = -1;
	/**
	 * Unlike the -1 used for ids, checkedItem starts at 0, which is itself a usable list index.
	 */
	public int checkedItem = 0;
	public boolean[] checkedItems = null;
}
