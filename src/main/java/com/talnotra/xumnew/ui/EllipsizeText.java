/*
 * A TextView that sets end ellipsizing in both constructors, so inflated and code-built instances
 * behave alike. The truncation shows only when a line limit applies.
 */
package com.talnotra.xumnew.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 超出最大行数时以省略号结尾的文本。
 */
public class EllipsizeText extends TextView {

	public EllipsizeText(Context context) {
		super(context);
		setEllipsize(TextUtils.TruncateAt.END);
	}

	public EllipsizeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEllipsize(TextUtils.TruncateAt.END);
	}
}
