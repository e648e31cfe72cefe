/*
 * Callback interface that hands one boolean result to whoever registered it.
 */
package com.talnotra.xumnew.ui;

public interface BooleanListener {
    void onToggle(boolean result);
}
