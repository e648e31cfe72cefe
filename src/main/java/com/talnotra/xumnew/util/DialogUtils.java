/*
 * Builds and shows AlertDialogs from an AlertDialogParams bag or from plain resource ids. The
 * param-based methods share one pattern. A button is added only when its text id is positive and
 * its listener is non-null. The dialog is then created, shown at once and returned, or null is
 * returned when context or params is missing. showMessage and showSingleChoice fill in params and
 * hand off to showConfirmDialog and showAdapterDialog.
 */
package com.talnotra.xumnew.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.talnotra.xumnew.R;

import java.util.List;

/**
 * 	对话框工具类
 */
public class DialogUtils {
	/**
	 * Uses the app name as title and a single OK button. A negative id returns null; 0 passes this
	 * check but gives a dialog with no message, because showConfirmDialog skips messageId 0 when
	 * no text is set.
	 */
	public static AlertDialog showMessage(Context context, int message) {
		if (message < 0) {
			return null;
		}
		AlertDialogParams params = new AlertDialogParams();
		params.titleId = R.string.app_name;
		params.messageId = message;

		params.positiveTextId = android.R.string.ok;
		params.positiveListener = new SafeDismissListener();
		params.cancelListener = new DialogDismissOnCancel();
		return DialogUtils.showConfirmDialog(context, params);
	}

	public static AlertDialog showAlert(Context context, int title, int message) {
		AlertDialog alert = null;
		// Unlike showMessage, a 0 message id also returns null here; context is required because
		// the message text is resolved through its resources.
		if (context == null || message <= 0) {
			return alert;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (builder != null) {
			// The dialog is created first and configured afterwards, so icon, title, message and
			// button are set on the dialog itself; a title id that is not positive is skipped.
			alert = builder.create();
			if (alert != null) {
				alert.setIcon(R.drawable.notification);
				if (title > 0) {
					alert.setTitle(title);
				}

				alert.setMessage(context.getResources().getString(message));

				alert.setButton(context.getResources().getString(
						android.R.string.ok), new DismissClickListener());

				alert.show();
			}
		}
		return alert;
	}

	public static AlertDialog showDialog(Context context,
			AlertDialogParams params) {
		AlertDialog dialog = null;
		if (context == null || params == null) {
			return dialog;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (builder != null) {
			if (params.titleId > 0)
				builder.setTitle(params.titleId);

			if (params.iconId > 0)
				builder.setIcon(params.iconId);

			// Single-choice items need both the items and the listener; checkedItem is passed as
			// is.
			if (params.items != null
					&& params.itemListener != null) {
				builder.setSingleChoiceItems(params.items,
						params.checkedItem, params.itemListener);
			}

			if (params.positiveTextId > 0
					&& params.positiveListener != null) {
				builder.setPositiveButton(params.positiveTextId,
						params.positiveListener);
			}

			if (params.negativeTextId > 0
					&& params.negativeListener != null) {
				builder.setNegativeButton(params.negativeTextId,
						params.negativeListener);
			}

			// The cancel listener is added on its own, without the id check that the buttons need.
			if (params.cancelListener != null) {
				builder.setOnCancelListener(params.cancelListener);
			}
			dialog = builder.create();
			if (dialog != null) {

				dialog.show();


			}
		}
		return dialog;
	}
	
	public static void showSingleChoice(Context context, List items, int title,
            DialogInterface.OnClickListener itemListener, int checkedItem) {
		AlertDialogParams params = new AlertDialogParams();
		params.titleId = title;

		// The adapter uses the platform single-choice row layout and shows each item through its
		// toString.
		params.adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, items);
		params.itemListener = itemListener;

		params.negativeTextId = android.R.string.cancel;
		params.negativeListener = new DialogDismissOnClick();
		params.cancelListener = new DialogCloseOnCancel();
		params.checkedItem = checkedItem;

		// Goes through the adapter path rather than the items array that showDialog reads.
		showAdapterDialog(context, params);
	}
	
	/**
     * 	显示适配器对话框
     */
    public static AlertDialog showAdapterDialog(Context context, AlertDialogParams params) {
        AlertDialog dialog = null;
        if (context == null || params == null) {
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (builder != null) {
            if (params.titleId > 0) {
                builder.setTitle(params.titleId);
            }

            if (params.iconId > 0) {
                builder.setIcon(params.iconId);
            }

            // Same as showDialog, except that the items come from params.adapter.
            if (params.adapter != null && params.itemListener != null) {
                builder.setSingleChoiceItems(params.adapter, params.checkedItem, 
                        params.itemListener);
            }

            if (params.positiveTextId > 0 && params.positiveListener != null) {
                builder.setPositiveButton(params.positiveTextId, params.positiveListener);
            }

            if (params.negativeTextId > 0 && params.negativeListener != null) {
                builder.setNegativeButton(params.negativeTextId, params.negativeListener);
            }

            if (params.cancelListener != null) {
                builder.setOnCancelListener(params.cancelListener);
            }

            dialog = builder.create();
            if (dialog != null) {
                dialog.show();
            }
        }
        return dialog;
    }

	
	/**
	 * 	显示确认对话框
	 */
	public static AlertDialog showConfirmDialog(Context context, AlertDialogParams params) {
		AlertDialog dialog = null;
		if (context == null || params == null) {
			return dialog;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (builder == null) {
			return dialog;
		}
		if (params.titleId > 0) {
			builder.setTitle(params.titleId);
		}

		if (params.iconId > 0) {
			builder.setIcon(params.iconId);
		}

		// messageId wins over message text; when both are absent the dialog has no message.
		if (params.messageId > 0) {
			builder.setMessage(params.messageId);
		} else {
			if (params.message != null) {
				builder.setMessage(params.message);
			}
		}

		if (params.positiveTextId > 0 && params.positiveListener != null) {
			builder.setPositiveButton(params.positiveTextId, params.positiveListener);
		}

		// Only this method supports a neutral button.
		if (params.neutralTextId > 0 && params.neutralListener != null) {
			builder.setNeutralButton(params.neutralTextId, params.neutralListener);
		}

		if (params.negativeTextId > 0 && params.negativeListener != null) {
			builder.setNegativeButton(params.negativeTextId, params.negativeListener);
		}

		if (params.cancelListener != null) {
			builder.setOnCancelListener(params.cancelListener);
		}

		dialog = builder.create();
		if (dialog != null) {
			dialog.show();
		}
		return dialog;
	}
}
