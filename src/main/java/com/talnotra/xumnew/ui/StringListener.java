/*
 * Callback that passes a single string result back to its registrant.
 */
package com.talnotra.xumnew.ui;

public interface StringListener {
    void onResult(String result);
}
