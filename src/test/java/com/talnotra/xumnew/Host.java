/*
 * Keeps its own back stack of ActivityControllers, with a parallel list recording which entries
 * were started for a result. open() pushes onto the stack and close() pops from it, always in the
 * pause, set-up, stop and restart order Android uses. pump() is the loop every action ends with:
 * it idles the main looper, runs queued service intents, opens started activities, closes
 * finishing ones and tears DbService down once its connections are gone. It returns after three
 * calm rounds in a row. The db field is null between a teardown and the next bind request, and
 * that null is what makes pump build a fresh service.
 */
package com.talnotra.xumnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.talnotra.xumnew.db.service.DbService;
import com.talnotra.xumnew.http.HttpIntentService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

/**
 * Does the Android host's part under Robolectric, which records startService, bindService and
 * startActivity but runs none of them: it hands each started intent to the real HttpIntentService,
 * each bind to the real DbService's binder, and each started activity its lifecycle, then idles
 * the loopers until the app waits for the user.
 */
public final class Host {
	private final Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = shadowOf(app);
	/**
	 * stack and forResult always have the same length and matching indexes; open adds to both and
	 * close removes from both.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Boolean> forResult = new ArrayList<>();
	/**
	 * Built on the first HTTP intent and reused for all later ones.
	 */
	private HttpIntentService http;
	private DbService db;

	public Host() {
		bindDbService();
	}

	/** Builds a DbService for the next binds: in Android a service nobody binds is destroyed. */
	private void bindDbService() {
		Intent intent = new Intent(app, DbService.class);
		db = Robolectric.buildService(DbService.class, intent).create().get();
		// Registering this binder makes every later bindService for DbService connect to this
		// instance.
		IBinder binder = db.onBind(intent);
		shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, DbService.class), binder);
	}

	public Activity launch(Class<? extends Activity> type) {
		return launch(type, new Intent(app, type));
	}

	/** Starts an activity as the launcher or a tap would; returns the top one once the app waits. */
	public Activity launch(Class<? extends Activity> type, Intent intent) {
		open(Robolectric.buildActivity(type, intent), false);
		pump();
		return top();
	}

	private void open(ActivityController<? extends Activity> controller, boolean result) {
		if (!stack.isEmpty()) {
			// The old top is paused before the new one is set up and stopped only after it,
			// matching the platform's order.
			stack.get(stack.size() - 1).pause();
		}
		stack.add(controller);
		forResult.add(result);
		// setup() takes the new activity through create, start and resume.
		controller.setup();
		if (stack.size() > 1) {
			stack.get(stack.size() - 2).stop();
		}
	}

	/** The activity on top of the back stack. */
	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Presses back on the top activity and runs until the app waits. */
	public void back() {
		// Whatever this finishes is closed by the pump that follows.
		top().onBackPressed();
		pump();
	}

	/** Runs services, binds, started and finished activities until nothing is left to do. */
	public void pump() {
		int quiet = 0;
		// At most 400 rounds with a 30 ms sleep each, roughly 12 seconds, before returning even if
		// work remains.
		for (int round = 0; round < 400; round++) {
			boolean busy = false;
			shadowOf(Looper.getMainLooper()).idle();
			// A new service is built only when a bind is pending and the previous instance was
			// torn down.
			if (db == null && !shadowApp.getBoundServiceConnections().isEmpty()) {
				bindDbService(); // before the requests: Android binds while the network answers
			}
			Intent service;
			// Drains every queued service start, idling after each one so the broadcasts it sends
			// are delivered before the next runs.
			while ((service = shadowApp.getNextStartedService()) != null) {
				busy = true;
				runService(service);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// Only one activity start is taken per round, so each new activity is set up before
			// the next start is examined.
			Intent started = shadowApp.getNextStartedActivity();
			if (started != null) {
				busy = true;
				Activity parent = top();
				boolean result = false;
				if (parent != null) {
					ShadowActivity.IntentForResult pending = shadowOf(parent).peekNextStartedActivityForResult();
					// Compared by identity: the start counts as for-result only when it is the
					// very intent the parent last started for a result.
					result = pending != null && pending.intent == started;
				}
				open(controllerFor(started), result);
			}
			// Walking from the top down keeps the indexes still to visit valid after close(i)
			// removes an entry.
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().isFinishing()) {
					busy = true;
					close(i);
				}
			}
			// Teardown runs only once no connection is still bound and at least one has unbound;
			// clearing the unbound list stops the next round from tearing down again.
			if (shadowApp.getBoundServiceConnections().isEmpty() && db != null
					&& !shadowApp.getUnboundServiceConnections().isEmpty()) {
				db.onUnbind(null);
				db.onDestroy();
				db = null;
				shadowApp.getUnboundServiceConnections().clear();
			}
			// background threads of the app post to the main looper: wait a little for them
			quiet = busy || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
			if (quiet == 3) {
				return;
			}
			sleep(30);
		}
	}

	@SuppressWarnings("unchecked")
	private ActivityController<? extends Activity> controllerFor(Intent intent) {
		try {
			// Expects an explicit component and loads the activity class by its name.
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private void close(int index) {
		ActivityController<? extends Activity> controller = stack.remove(index);
		boolean result = forResult.remove(index);
		if (index < stack.size()) {
			// An activity below the top has already been paused and stopped, so destroy is all
			// that remains.
			controller.destroy(); // below the top it is already paused and stopped
			return;
		}
		controller.pause();
		if (index > 0) {
			Activity finished = controller.get();
			Activity parent = stack.get(index - 1).get();
			// Only activities opened for a result pass their result code and data to the one
			// below.
			if (result) {
				ShadowActivity shadow = shadowOf(finished);
				shadowOf(parent).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
			}
			// The activity below is restarted and resumed before the finished one is stopped and
			// destroyed.
			stack.get(index - 1).restart().resume();
		}
		controller.stop().destroy();
	}

	private void runService(Intent intent) {
		// Intents for any other service are dropped from the queue without running.
		if (!HttpIntentService.class.getName().equals(intent.getComponent().getClassName())) {
			return;
		}
		try {
			if (http == null) {
				http = Robolectric.buildService(HttpIntentService.class, intent).create().get();
			}
			// onHandleIntent is protected, so it is called through reflection, synchronously on
			// the test thread.
			Method handle = HttpIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
			handle.setAccessible(true);
			handle.invoke(http, intent);
		} catch (ReflectiveOperationException e) {
			// Unwraps the invocation wrapper so the service's own exception is the one reported.
			throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag for the caller instead of swallowing it.
			Thread.currentThread().interrupt();
		}
	}

	/** Lays the top activity's window out on a 480x800 screen. */
	public View layout() {
		View root = top().getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		return root;
	}

	/** Writes a PNG of the top activity's window (needs GraphicsMode NATIVE). */
	public File screenshot(String name) throws Exception {
		View root = layout();
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("screens/" + name + ".png"); // the tests run in the build directory
		// Creates the screens folder on the first run.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
