/*
 * Gives every Robolectric test in this package a shared base. One StandInServer is started once
 * with argument 0, and the xum.service.url system property is pointed at its base URL. Each test
 * then gets a fresh Host after resetStatics has cleared the app's static singletons and static
 * collections. The helpers sign in through the real login screen, read the last toast, send raw
 * requests to HttpIntentService, and look up string resources. The nested shadows replace
 * Robolectric's tab handling so that MainActivityold's tabs start real activities.
 */
package com.talnotra.xumnew;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Base of the tests: one stand-in server for the run, the app pointed at it, and the app's static
 * singletons and lists emptied before each test, since Robolectric gives each test a new Application.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = { AppTest.RealActivityGroup.class, AppTest.RealTabActivity.class,
		AppTest.RealTabHost.class, AppTest.RealTabSpec.class, AppTest.TabActivities.class })
public abstract class AppTest {
	// Static, so the server and the data it holds outlive each test. Tests read and change that
	// data through server.data between calls into the app.
	protected static final StandInServer server = StandInServer.start(0);
	static {
		// Set in a static block, so the property already exists before any test method runs.
		System.setProperty("xum.service.url", server.baseUrl());
	}
	protected Host host;

	@Before
	public void resetApp() throws Exception {
		// The walk starts from the directory that holds MyApplication.class, so it covers that
		// package and every sub-package. Each subdirectory name is appended to the package name.
		resetStatics(new File(MyApplication.class.getResource("MyApplication.class").toURI()).getParentFile(),
				"com.talnotra.xumnew");
		// Created after the reset, so the Host starts from emptied statics.
		host = new Host();
	}

	/** Logs in through the login screen as a user does (the stand-in's seeded account by default). */
	protected void signIn() {
		signIn("13800000000", "123456");
	}

	protected android.app.Activity signIn(String account, String password) {
		android.app.Activity login = host.launch(com.talnotra.xumnew.activity.LoginActivity.class);
		((android.widget.EditText) login.findViewById(R.id.login_activity_account_edit)).setText(account);
		((android.widget.EditText) login.findViewById(R.id.login_activity_password_edit)).setText(password);
		login.findViewById(R.id.login_activity_login_button).performClick();
		// The click only starts the login. pump lets the queued work run before the caller checks
		// where the app went.
		host.pump();
		return login;
	}

	/** The text of the last toast the app showed (ToastUtils puts it in module_toast's view). */
	protected static String lastToast() {
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		// A toast with a custom view keeps its text in module_toast_content. A plain toast has no
		// view, so its text comes from the shadow instead.
		if (toast.getView() != null) {
			return ((android.widget.TextView) toast.getView().findViewById(R.id.module_toast_content)).getText().toString();
		}
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	/** Hands HttpIntentService a request as the request classes build it; returns its last broadcast. */
	protected android.content.Intent request(String method, String url, String dotnetMethod, String body) {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		// Builds the Intent with the same extras the request classes use and asks for a JSON
		// response. The service's reply only comes back as a broadcast.
		app.startService(new android.content.Intent(app, com.talnotra.xumnew.http.HttpIntentService.class)
				.putExtra("http_method", method).putExtra("http_url", url).putExtra("http_dotnet_method", dotnetMethod)
				.putExtra("http_put_extra", body).putExtra("http_response_type", "http_response_type_json"));
		host.pump();
		java.util.List<android.content.Intent> sent = org.robolectric.Shadows.shadowOf(app).getBroadcastIntents();
		// The newest broadcast is taken as the reply. If nothing was ever broadcast, get(-1)
		// throws IndexOutOfBoundsException.
		return sent.get(sent.size() - 1);
	}

	/** The text of a string resource, to compare with what the app shows. */
	protected static String text(int id) {
		return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
	}

	private static void resetStatics(File dir, String pkg) throws Exception {
		File[] files = dir.listFiles();
		// listFiles returns null when the path is not a readable directory, which ends that
		// branch.
		if (files == null) {
			return;
		}
		for (File f : files) {
			String name = f.getName();
			if (f.isDirectory()) {
				resetStatics(f, pkg + "." + name);
			} else if (name.endsWith(".class") && !name.startsWith("R$") && !name.equals("R.class")) {
				// The class name is the file name minus the 6 characters of ".class", so
				// Outer$Inner.class in pkg gives pkg.Outer$Inner. Passing false loads the class
				// without running its static initializer at this point.
				Class<?> type = Class.forName(pkg + "." + name.substring(0, name.length() - 6), false,
						AppTest.class.getClassLoader());
				for (Field field : type.getDeclaredFields()) {
					int mod = field.getModifiers();
					// Instance fields and synthetic statics are left untouched.
					if (!Modifier.isStatic(mod) || field.isSynthetic()) {
						continue;
					}
					field.setAccessible(true);
					// Fields named instance, progressDialog or sHelper are set to null. Other
					// static collections are emptied in place, which also works on final fields.
					// Every other static keeps its value.
					if (field.getName().equals("instance") || field.getName().equals("progressDialog") || field.getName().equals("sHelper")) {
						field.set(null, null);
					} else if (field.get(null) instanceof java.util.Collection) {
						((java.util.Collection<?>) field.get(null)).clear();
					}
				}
			}
		}
	}

	/*
	 * Tabs (MainActivityold): Robolectric's own shadows of TabActivity, ActivityGroup and TabHost fake the
	 * tabs (a detached TabHost that starts nothing) and its ActivityThread cannot start an embedded
	 * activity. These let Android's tab code run and start each tab's activity as LocalActivityManager
	 * does: created and resumed, its window handed to the tab.
	 */
	@org.robolectric.annotation.Implements(android.app.ActivityGroup.class)
	public static class RealActivityGroup extends org.robolectric.shadows.ShadowActivity {
	}

	@org.robolectric.annotation.Implements(android.app.TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@org.robolectric.annotation.Implements(android.widget.TabHost.class)
	public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
	}

	@org.robolectric.annotation.Implements(android.widget.TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@org.robolectric.annotation.Implements(android.app.LocalActivityManager.class)
	public static class TabActivities {
		/**
		 * Keyed by tab id, so switching back to a tab reuses the activity already started instead
		 * of building a second one.
		 */
		private final java.util.Map<String, android.app.Activity> started = new java.util.HashMap<String, android.app.Activity>();
		private android.app.Activity current;

		@org.robolectric.annotation.Implementation
		protected android.view.Window startActivity(String id, android.content.Intent intent) throws ClassNotFoundException {
			// current always follows the last requested tab, and getCurrentActivity reports it.
			current = started.get(id);
			if (current == null) {
				// Runs create, start, postCreate and resume with the tab's own intent, so the tab
				// activity sees the extras it was started with.
				current = org.robolectric.Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
						.asSubclass(android.app.Activity.class), intent).create().start().postCreate(null).resume().get();
				started.put(id, current);
			}
			// The tab shows the content of this window.
			return current.getWindow();
		}

		@org.robolectric.annotation.Implementation
		protected android.app.Activity getCurrentActivity() {
			return current;
		}
	}
}
