/*
 * Caches the four text views of a procedure row for reuse through the row's tag.
 */
package com.talnotra.xumnew.ui.adapter;

import android.widget.TextView;

class ProcedureViewHolder {
    TextView operatorText;
    TextView phaseText;
    TextView opinionText;
    TextView timeText;
}
