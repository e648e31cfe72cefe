/*
 * Drives the app through Host the way a user would. Each test launches InitActivity, and the host
 * pumps until the start chain settles, normally on MainActivity. The test then clicks grid tiles,
 * entries, the city button or the back key, and checks which activity opens, its extras, the last
 * toast and the stored preferences. open() is the step every check shares: it clicks, pumps,
 * captures the new top and presses back, then asserts that home is on top again, so each check
 * starts from the same screen. The server field and signIn() come from the base class.
 */
package com.talnotra.xumnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnotra.xumnew.activity.CityListActivity;
import com.talnotra.xumnew.activity.InitActivity;
import com.talnotra.xumnew.activity.LoginActivity;
import com.talnotra.xumnew.activity.MainActivity;
import com.talnotra.xumnew.activity.MessageActivity;
import com.talnotra.xumnew.activity.RecordListActivity;
import com.talnotra.xumnew.activity.UploadProjectActivity;
import com.talnotra.xumnew.activity.UserInfoDetailActivity;
import com.talnotra.xumnew.activity.WebActivity;
import com.talnotra.xumnew.activity.XumMapActivity;
import com.talnotra.xumnew.db.dao.impl.CityDaoImpl;
import com.talnotra.xumnew.db.manager.DbManager;
import com.talnotra.xumnew.db.model.CityModel;
import com.talnotra.xumnew.ui.MyLetterListView;
import com.talnotra.xumnew.util.AppPreferences;

import java.time.Duration;

import org.junit.Test;

/** The start chain's later runs, the home screen and picking a city, as a user runs them. */
public class HomeTest extends AppTest {

	private MainActivity home() {
		// The cast holds only when the start chain ends on MainActivity; with the server down the
		// chain stays on the splash instead.
		return (MainActivity) host.launch(InitActivity.class);
	}

	private static String title(MainActivity home) {
		// The left button shows the name of the current area.
		return home.leftButton.getText().toString();
	}

	/** Opens a screen from home with the given click and returns it; then goes back home. */
	private Activity open(MainActivity home, Runnable click) {
		click.run();
		host.pump();
		Activity opened = host.top();
		// Returning through back, not by finishing the screen directly, also exercises the host's
		// pause and restart of home.
		host.back();
		assertTrue(host.top() == home);
		return opened;
	}

	@Test
	public void restartSendsSyncTimeAndServerDownKeepsSplash() {
		MainActivity first = home();
		new DbManager(first).getCityDao().deleteByKey(2L); // 南京市 gone locally: only a reseed or a full list brings it back
		first.finish();
		host.pump();

		// A later start still reaches home but leaves row 2 missing, so the splash did not
		// reimport the seed files and did not receive a full city list.
		assertEquals(MainActivity.class, host.launch(InitActivity.class).getClass());
		assertNull(new CityDaoImpl(host.top()).findById(2));
		host.top().finish();
		host.pump();

		server.down = true;
		// The finally block restores the flag even when an assertion fails, so the server does not
		// stay down for later code.
		try {
			// With no reply the splash stays on top and shows the network error toast.
			assertEquals(InitActivity.class, host.launch(InitActivity.class).getClass());
			assertEquals(text(R.string.network_abnormal), lastToast());
		} finally {
			server.down = false;
		}
	}

	@Test
	public void homeShowsLocatedCityOpensModulesAndLeaves() {
		MainActivity home = home();
		AppPreferences session = AppPreferences.getInstance(home);
		assertEquals("鼓楼区", title(home)); // the fix's district matches one row of the table
		// The stored id is the district's own id (2569), while the net URL below is keyed by its
		// parent city 2568.
		assertEquals(2569, session.getCityId());
		assertEquals(server.baseUrl() + "/net/2568", session.getUserNetUrl());

		GridView grid = (GridView) home.findViewById(R.id.gridview);
		// Each pair is the expected screen and its "isManagement" extra; null means the intent
		// carries no extras at all. Tile 0 opens login because nobody is signed in yet.
		Object[][] modules = { { LoginActivity.class, null }, { WebActivity.class, 1 }, { WebActivity.class, 10 },
				{ WebActivity.class, 2 }, { XumMapActivity.class, 0 }, { WebActivity.class, 3 }, { WebActivity.class, 4 },
				{ XumMapActivity.class, 2 } };
		assertEquals(modules.length, grid.getCount());
		for (int i = 0; i < modules.length; i++) {
			// A copy of i is needed because the lambda can only capture an effectively final
			// variable.
			int position = i;
			Activity opened = open(home, () -> grid.performItemClick(null, position, position));
			assertEquals(modules[i][0], opened.getClass());
			assertEquals(modules[i][1], opened.getIntent().getExtras() == null ? null
					: opened.getIntent().getExtras().get("isManagement"));
			if (opened instanceof WebActivity) { // portal pages load without file access
				assertFalse(((android.webkit.WebView) opened.findViewById(R.id.webView)).getSettings().getAllowFileAccess());
			}
		}
		int[] entries = { R.id.main_myupload_layout, R.id.main_myrecord_layout, R.id.main_mymessage_layout,
				R.id.main_myinfo_layout, R.id.main_sign_layout };
		for (int id : entries) { // logged out: every entry asks for the login
			assertEquals(LoginActivity.class, open(home, () -> home.findViewById(id).performClick()).getClass());
		}

		signIn();
		assertTrue(host.top() == home);
		assertFalse(session.isLoggedOut());
		// Once signed in, tile 0 opens the upload screen instead of login.
		assertEquals(UploadProjectActivity.class, open(home, () -> grid.performItemClick(null, 0, 0)).getClass());
		Activity mine = open(home, () -> home.findViewById(R.id.main_myupload_layout).performClick());
		assertEquals(RecordListActivity.class, mine.getClass());
		// Both record entries open RecordListActivity; they are told apart only by the string
		// resource id passed as "Type_Name".
		assertEquals(R.string.my_baoliao, mine.getIntent().getIntExtra("Type_Name", 0));
		Activity supervised = open(home, () -> home.findViewById(R.id.main_myrecord_layout).performClick());
		assertEquals(R.string.my_jilu, supervised.getIntent().getIntExtra("Type_Name", 0));
		assertEquals(MessageActivity.class, open(home, () -> home.findViewById(R.id.main_mymessage_layout).performClick()).getClass());
		assertEquals(UserInfoDetailActivity.class, open(home, () -> home.findViewById(R.id.main_myinfo_layout).performClick()).getClass());
		// Signing in does not open a screen; the pump runs the request and its reply ends in a
		// toast.
		home.findViewById(R.id.main_sign_layout).performClick();
		host.pump();
		assertEquals("签到成功！", lastToast());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back is consumed and only shows the exit hint.
		assertTrue(home.dispatchKeyEvent(back));
		assertEquals(text(R.string.press_exit), lastToast());
		SecurityManager before = System.getSecurityManager();
		// This manager allows every permission check but turns System.exit into an exception, so
		// the second back can be observed without ending the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			home.dispatchKeyEvent(back);
			// Thrown when the second back does not exit; it is not a SecurityException, so the
			// catch below lets it through and the test fails.
			throw new AssertionError("no exit");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Puts the previous manager back so later code can exit normally.
			System.setSecurityManager(before);
		}
		assertTrue(home.isFinishing());
	}

	@Test
	public void pickCityFromIndexedListUpdatesHome() {
		MainActivity home = home();
		// The left button opens the city picker.
		home.leftButton.performClick();
		host.pump();
		CityListActivity picker = (CityListActivity) host.top();
		ListView list = (ListView) picker.findViewById(R.id.city_list);
		String names = "";
		for (int i = 0; i < list.getCount(); i++) {
			names += ((CityModel) list.getItemAtPosition(i)).getName();
		}
		assertEquals("北京市杭州市南京市徐州市", names); // cities and municipalities by initial
		// The located-city button shows the fix's city, and the text beside it shows the district.
		assertEquals("徐州市", ((Button) picker.findViewById(R.id.citylist_locationcity_button)).getText().toString());
		assertEquals("鼓楼区", ((TextView) picker.findViewById(R.id.citylist_thiscity_text)).getText().toString());

		MyLetterListView letters = (MyLetterListView) picker.findViewById(R.id.cityLetterListView);
		// The letter bar is split into 27 equal rows; y = 14.5 rows is the middle of the row at
		// index 14.
		float row = letters.getHeight() / 27f;
		letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, row * 14.5f, 0)); // "N"
		TextView letter = (TextView) picker.findViewById(R.id.cityletter_text);
		assertEquals("N", letter.getText().toString());
		assertEquals(View.VISIBLE, letter.getVisibility());
		// Position 2 is 南京市, the first "N" entry in the list read above (北京市, 杭州市, 南京市, 徐州市).
		assertEquals(2, list.getSelectedItemPosition());
		// Advancing the looper's clock by two seconds lets the delayed hide of the overlay letter
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, letter.getVisibility());

		// Picking 南京市 closes the picker; home then takes its name, and the preferences take city
		// id 2, area code 25 and both URLs keyed by 2.
		list.performItemClick(null, 2, 2);
		host.pump();
		assertTrue(host.top() == home);
		assertEquals("南京市", title(home));
		AppPreferences session = AppPreferences.getInstance(home);
		assertEquals(2, session.getCityId());
		assertEquals(25, session.getAreaCode());
		assertEquals(server.baseUrl() + "/net/2", session.getUserNetUrl());
		assertEquals(server.baseUrl() + "/park/2", session.getParkingNetUrl());
	}
}
