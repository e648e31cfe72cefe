/*
 * Black placeholder drawable holding a weak reference to an ImageLoadTask; getTask returns null
 * once that task is collected.
 */
package com.talnotra.xumnew.cache;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

class TaskDrawable extends ColorDrawable {
  private final WeakReference taskRef;

  @SuppressWarnings("unchecked")
  public TaskDrawable(ImageLoadTask imageloadtask) {
    super(Color.BLACK);
    taskRef = new WeakReference(imageloadtask);
  }
  public ImageLoadTask getTask() {
    return (ImageLoadTask) taskRef.get();
  }
}
