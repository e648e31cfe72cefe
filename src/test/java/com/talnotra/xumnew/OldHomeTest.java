/*
 * Drives the older tab home, MainActivityold, through AppTest's host. Each test first launches
 * InitActivity and signs in, because the city picked or located on the home screen decides what
 * the tabs show. The tests cover the four tabs, the update dialog that appears once the tab home
 * starts, which service and upload entries the city allows, and that a tab home closed early
 * leaves no reply receiver behind. The push test calls BaiduPushRequest and NotificationHelper
 * directly, then reads back the server's accounts data, the local database and the posted
 * notification. shown reads seven visibilities in a fixed order, and account finds a server
 * account by userId.
 */
package com.talnotra.xumnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.talnotra.xumnew.activity.CityListActivity;
import com.talnotra.xumnew.activity.InitActivity;
import com.talnotra.xumnew.activity.MainActivityold;
import com.talnotra.xumnew.activity.RecordDetailActivity;
import com.talnotra.xumnew.activity.ServiceActivity;
import com.talnotra.xumnew.activity.SettingActivity;
import com.talnotra.xumnew.activity.UploadActivity;
import com.talnotra.xumnew.activity.UserActivity;
import com.talnotra.xumnew.activity.XumMapActivity;
import com.talnotra.xumnew.db.dao.impl.CityDaoImpl;
import com.talnotra.xumnew.db.dao.impl.NoticeDao;
import com.talnotra.xumnew.db.dao.impl.ProjectDaoImpl;
import com.talnotra.xumnew.db.model.CityModel;
import com.talnotra.xumnew.db.model.NoticeModel;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.http.ServiceRequest;
import com.talnotra.xumnew.http.request.BaiduPushRequest;
import com.talnotra.xumnew.util.DateFormatter;
import com.talnotra.xumnew.util.NotificationHelper;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The older tab home (MainActivityold), its tabs, update check and push (tabs: see AppTest's shadows). */
public class OldHomeTest extends AppTest {

	/**
	 * The update check runs as the tab home starts, so by the time launch returns its dialog is
	 * already the latest one.
	 */
	@Test
	public void tabsOpenAndTheUpdateCheckOffersTheNewVersion() throws Exception {
		host.launch(InitActivity.class); // home: locates 徐州市
		signIn(); // the city's functions: all
		TabActivity old = (TabActivity) host.launch(MainActivityold.class);
		TabHost tabs = old.getTabHost();
		assertEquals(4, tabs.getTabWidget().getTabCount());
		assertEquals(ServiceActivity.class, old.getCurrentActivity().getClass()); // the default tab

		// the update check's reply, through HttpBroadcastHandler
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		// The message is the new-version string with the server's version appended, here "1.1".
		assertEquals(text(R.string.new_client_version) + "1.1", shadowOf(update).getMessage().toString());
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work the click posted, so the download activity has been started before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ServiceRequest.SERVICE_URL + "/version/XUMNew_1.1.apk", download.getDataString());

		Activity service = old.getCurrentActivity();
		// All seven entries are visible because the located city allows every function.
		assertEquals(Arrays.asList(true, true, true, true, true, true, true), shown(service));
		// laid out, the tab's screen fills the window above the tab bar, down to its last entry
		host.layout();
		// A zero height would mean the tab content collapsed under the tab bar.
		assertTrue(old.findViewById(android.R.id.tabcontent).getHeight() > 0);
		Rect last = new Rect();
		assertTrue(service.findViewById(R.id.service_market_layout).getGlobalVisibleRect(last));
		// The market entry is visible and its bottom lies no lower than the tab bar's top, so the
		// bar does not cover it.
		assertTrue(last.bottom <= tabs.getTabWidget().getTop());
		service.findViewById(R.id.service_position_layout).performClick();
		host.pump();
		assertEquals(XumMapActivity.class, host.top().getClass());
		assertEquals(Arrays.asList("鼓楼区城管执法点"), // within the 1.5 km shown; 云龙区's is 2.2 km off
				MapTest.titles(MapTest.overlay(host.top(), com.talnotra.xumnew.map.overlay.PoiOverlay.class)));
		// Back returns to the tab home before the tabs are switched.
		host.back();

		// Tab indices 0 to 3 in order; index 2 is ServiceActivity, the tab shown by default.
		Class<?>[] screens = { UserActivity.class, UploadActivity.class, ServiceActivity.class, SettingActivity.class };
		for (int i = 0; i < screens.length; i++) {
			tabs.setCurrentTab(i);
			host.pump();
			assertEquals(screens[i], old.getCurrentActivity().getClass());
		}
		// closed before the update check is answered (turned, say): its reply receiver goes with it
		ActivityController<MainActivityold> early = Robolectric.buildActivity(MainActivityold.class).setup();
		// Idling sends the update request while the activity is still alive.
		shadowOf(Looper.getMainLooper()).idle();
		early.pause().stop().destroy();
		// No receiver left for the app's scheme may be the HTTP reply receiver; one left
		// registered would still get the reply after its activity is gone.
		for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("TALNOTRA_XUMNEW://"))) {
			assertNotEquals("HttpBroadcastReceiver", r.getClass().getSimpleName());
		}
	}

	@Test
	public void serviceAndUploadTabsShowWhatTheCityAllows() {
		Activity home = host.launch(InitActivity.class);
		home.findViewById(R.id.module_activity_title_button_left).performClick(); // pick the city 南京市
		host.pump();
		ListView cities = (ListView) host.top().findViewById(R.id.city_list);
		// Matched by name, so the test does not depend on the city's position in the list.
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			if ("南京市".equals(((CityModel) cities.getAdapter().getItem(i)).getName())) {
				// Clicks with no view, passing the position as the row id as well.
				cities.performItemClick(null, i, i);
			}
		}
		host.pump();
		signIn(); // 南京市's functions: 0,2,3,4,5
		TabActivity old = (TabActivity) host.launch(MainActivityold.class);
		// news, phone, notice shown; position, trip, park hidden; market always shown
		assertEquals(Arrays.asList(true, true, true, false, false, false, true), shown(old.getCurrentActivity()));
		// Tab 1 is UploadActivity. For this city the voice entry is hidden and image-text and
		// video are shown.
		old.getTabHost().setCurrentTab(1);
		host.pump();
		Activity upload = old.getCurrentActivity();
		assertEquals(View.GONE, upload.findViewById(R.id.activity_upload_voice_layout).getVisibility());
		assertEquals(View.VISIBLE, upload.findViewById(R.id.activity_upload_imagetext_layout).getVisibility());
		assertEquals(View.VISIBLE, upload.findViewById(R.id.activity_upload_video_layout).getVisibility());
	}

	@Test
	public void pushBindsTheChannelAndANoticeUpdatesItsCase() throws Exception {
		host.launch(InitActivity.class);
		signIn(); // syncs case 1
		Context app = RuntimeEnvironment.getApplication();
		// The server account for user 1 must then carry channel-7 as its channelid.
		BaiduPushRequest.getInstance(app).bindBaiduPush("channel-7", "1", 20);
		host.pump();
		assertEquals("channel-7", account(1).getString("channelid"));

		// The expected update time comes from the app's own DateFormatter, so the test fixes no
		// date format.
		long mctime = 1718000000000L;
		// The notice targets project 1, the case signIn synced, and moves it to flow 10.
		JSONObject notice = new JSONObject().put("id", 9).put("mctime", mctime).put("noticecontent", "案件已核查")
				.put("title", "案件进展").put("type", 1).put("url", "").put("userid", 1).put("projectid", 1).put("flowid", 10);
		// The notice travels under "data" as a push payload string.
		NotificationHelper.handleNotice(app, new JSONObject().put("data", notice).toString(), false);
		ProjectModel project = new ProjectDaoImpl(app).findById(1);
		assertEquals(DateFormatter.format(mctime), project.getUpdateTime());
		assertEquals(10, project.getFlowId());
		assertEquals("案件进展", ((NoticeModel) new NoticeDao(app).loadByUser(1).get(0)).getTitle());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification's content intent must open RecordDetailActivity for project 1.
		Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(RecordDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1L, open.getLongExtra("project_id", 0));
	}

	@Test
	public void aFixWhereNoStoredCityMatchesKeepsTheTabs() {
		host.launch(InitActivity.class);
		signIn();
		// Clearing the city table after sign-in leaves the stored user's city id without a match.
		new CityDaoImpl(RuntimeEnvironment.getApplication()).clear(); // the user's city id then matches no city
		System.setProperty("xum.location", "34.2700,117.1900"); // a new fix for the tab home
		try {
			// The test passes if the tab home still launches and pumping throws nothing.
			assertEquals(MainActivityold.class, host.launch(MainActivityold.class).getClass());
			host.pump();
		} finally {
			// The property is cleared even on failure, so later tests get the default location.
			System.clearProperty("xum.location");
		}
	}

	/** Which of ServiceActivity's entries are visible: news, phone, notice, position, trip, park, market. */
	private static List<Boolean> shown(Activity service) {
		Boolean[] shown = new Boolean[7];
		int[] ids = { R.id.service_news_layout, R.id.service_phone_layout, R.id.service_notice_layout,
				R.id.service_position_layout, R.id.service_trip_layout, R.id.service_park_layout, R.id.service_market_layout };
		for (int i = 0; i < ids.length; i++) {
			shown[i] = service.findViewById(ids[i]).getVisibility() == View.VISIBLE;
		}
		return Arrays.asList(shown);
	}

	/**
	 * Scans the server's accounts array for a matching userId and returns null when none matches,
	 * so a caller's getString would then throw NullPointerException.
	 */
	private JSONObject account(long userId) throws Exception {
		JSONArray accounts = (JSONArray) server.data("accounts");
		for (int i = 0; i < accounts.length(); i++) {
			if (accounts.getJSONObject(i).getLong("userId") == userId) {
				return accounts.getJSONObject(i);
			}
		}
		return null;
	}
}
