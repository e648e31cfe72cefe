/*
 * Drives the map screens under Robolectric the way a user would, and reads the results back from
 * the map view's overlay list. Each test starts from a screen launched through the shared host,
 * opens a home grid item, then clicks buttons, types into search fields or fills and confirms
 * dialogs. Every action is followed by host.pump() so that posted work and search callbacks finish
 * before anything is asserted. The overlay helper searches from the top of the list, so a test
 * always checks the overlay of that type added last. The static block sets a system property when
 * the class loads, and the parking test later expects the video screen to play that same stream.
 */
package com.talnotra.xumnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.talnotra.xumnew.activity.ChoosePointOnMapActivity;
import com.talnotra.xumnew.activity.InitActivity;
import com.talnotra.xumnew.activity.InternetVideoActivity;
import com.talnotra.xumnew.activity.InternetVideoOverlay;
import com.talnotra.xumnew.activity.SceneryActivity;
import com.talnotra.xumnew.activity.ServiceActivity;
import com.talnotra.xumnew.activity.ServiceparkMapActivity;
import com.talnotra.xumnew.activity.XumMapActivity;
import com.talnotra.xumnew.map.overlay.PoiOverlay;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The map jobs: nearby search, choosing a point, parking. */
public class MapTest extends AppTest {
	/** The camera stream InternetVideoActivity plays: on this machine, never the code's address. */
	static final String VIDEO_URL = "rtsp://127.0.0.1:8554/live/1.sdp";
	static {
		// This runs in a static initializer so the property is already set when the class loads,
		// before any test launches an activity.
		System.setProperty("xum.video.url", VIDEO_URL);
	}

	@Test
	public void nearbySearchFromHomeGrid() throws Exception {
		Activity home = host.launch(InitActivity.class);
		// openGridItem clicks this grid position, pumps, and returns whatever screen the host then
		// has on top.
		Activity map = openGridItem(home, 4); // 便民服务, isManagement 0
		assertEquals(XumMapActivity.class, map.getClass());

		TextView radius = (TextView) map.findViewById(R.id.activity_map_r_textview);
		assertEquals("1.5KM", radius.getText().toString());
		map.findViewById(R.id.activity_map_wc_btn).performClick();
		// The pump lets the search result arrive and its overlay be added before the titles are
		// read.
		host.pump();
		assertEquals(text(R.string.toilet), ((TextView) map.findViewById(R.id.module_activity_title_textView)).getText().toString());
		assertEquals(Arrays.asList("中山北路公厕", "彭城广场公厕"), titles(overlay(map, PoiOverlay.class))); // the third is 1.58 km off

		// radius dialog: asks again for more metres than it can hold, else draws its circle, and the searches
		// use the radius shown; a new fix keeps one circle
		map.findViewById(R.id.activity_map_graphics_layout).performClick();
		// Eleven nines is larger than an int can hold (2,147,483,647), so this input is expected
		// to be refused with the prompt toast.
		confirm(R.id.input_radii_edittext, "99999999999");
		assertEquals(text(R.string.input_r), lastToast());
		// The dialog is opened again because confirm always works on the most recently shown
		// dialog.
		map.findViewById(R.id.activity_map_graphics_layout).performClick();
		confirm(R.id.input_radii_edittext, "5000");
		// 5000 metres are shown as 5000 / 1000 = 5.0 kilometres.
		assertEquals("5.0KM", radius.getText().toString());
		map.findViewById(R.id.activity_map_locate_btn).performClick();
		host.pump();
		// Counting every GraphicsOverlay, not just the top one, proves that a new fix replaced the
		// radius circle rather than stacking a second one.
		int circles = 0;
		for (Object o : ((MapView) map.findViewById(R.id.bmapView)).getOverlays()) {
			circles += o instanceof GraphicsOverlay ? 1 : 0;
		}
		assertEquals(1, circles);
		map.findViewById(R.id.activity_map_wc_btn).performClick();
		host.pump();
		// With the 5 km radius the third toilet, which lies 1.58 km away, now falls inside.
		assertEquals(Arrays.asList("中山北路公厕", "彭城广场公厕", "淮海东路公厕"), titles(overlay(map, PoiOverlay.class)));

		// keyword: suggestions while typing, the search key runs the nearby search
		AutoCompleteTextView key = (AutoCompleteTextView) map.findViewById(R.id.activity_map_search_key_auto);
		assertEquals(Arrays.asList("彭城广场公厕", "彭城餐厅", "彭城广场站"), type(key, "彭城"));
		key.setText("餐厅");
		// Calling onEditorAction with IME_ACTION_SEARCH stands in for the search key on the soft
		// keyboard.
		key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		host.pump();
		assertEquals(Arrays.asList("彭城餐厅", "黄楼饭店", "云龙湖餐馆"), titles(overlay(map, PoiOverlay.class)));

		// scenery: a tap shows the popup; the two named spots open SceneryActivity
		map.findViewById(R.id.activity_map_scenic_spots_btn).performClick();
		host.pump();
		PoiOverlay scenery = overlay(map, PoiOverlay.class);
		assertEquals(Arrays.asList("六和塔", "都江堰景区", "云龙湖景区"), titles(scenery));
		// Index 2 only raises a popup and leaves the map on top. Index 0 is one of the named spots
		// and opens a new screen.
		tap(scenery, 2);
		assertEquals(map, host.top());
		assertNotNull(overlay(map, PopupOverlay.class));
		tap(scenery, 0);
		assertEquals(SceneryActivity.class, host.top().getClass());
		// Going back returns to the map so the bus section runs on the same screen.
		host.back();

		// bus: stations, a line, a transit route
		map.findViewById(R.id.activity_map_bus_btn).performClick();
		assertEquals(View.VISIBLE, map.findViewById(R.id.activity_map_bus_more_layout).getVisibility());
		map.findViewById(R.id.activity_map_bus_station_btn).performClick();
		host.pump();
		assertEquals("中山北路站", titles(overlay(map, PoiOverlay.class)).get(0));
		map.findViewById(R.id.activity_map_bus_routes_btn).performClick();
		// The entered line name comes back as the toast once its route overlay is drawn.
		confirm(R.id.bus_lines_edittext, "1路");
		assertNotNull(overlay(map, RouteOverlay.class));
		assertEquals("1路", lastToast());
		map.findViewById(R.id.activity_map_bus_way_btn).performClick();
		confirm(R.id.end_point_edit, "云龙湖站");
		// A positive latitude span means the transit route covers some area rather than a single
		// point.
		assertTrue(overlay(map, TransitOverlay.class).getLatSpanE6() > 0);

		// reset button (android:onClick="resetOverlay"): initMarkers keeps no items, so there is nothing to add back
		ArrayList<View> reset = new ArrayList<View>();
		// The reset button is located by its visible text rather than by an id.
		map.getWindow().getDecorView().findViewsWithText(reset, "重置", View.FIND_VIEWS_WITH_TEXT);
		reset.get(0).performClick();
		host.pump();
		assertNotNull(overlay(map, TransitOverlay.class));

		// 市场管理 (isManagement 2) runs its fixed search at once
		host.back();
		map = openGridItem(host.top(), 7);
		assertEquals(Arrays.asList("鼓楼农贸市场", "云龙农贸市场"), titles(overlay(map, PoiOverlay.class)));
		map.findViewById(R.id.activity_map_graphics_layout).performClick();
		confirm(R.id.input_radii_edittext, "1500"); // the radius is kept for the process: back to its start
	}

	@Test
	public void searchesWithoutMatchesShowNotFound() throws Exception {
		Activity map = openGridItem(host.launch(InitActivity.class), 4);
		AutoCompleteTextView key = (AutoCompleteTextView) map.findViewById(R.id.activity_map_search_key_auto);
		key.setText("加油站");
		key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		host.pump();
		// A keyword with no matches shows only this toast and draws nothing, so overlay returns
		// null.
		assertEquals("抱歉，未找到结果", lastToast());
		assertNull(overlay(map, PoiOverlay.class));

		// a bus line that does not exist: not found, and the next category search still draws
		map.findViewById(R.id.activity_map_bus_btn).performClick();
		map.findViewById(R.id.activity_map_bus_routes_btn).performClick();
		confirm(R.id.bus_lines_edittext, "99路");
		assertEquals("抱歉，未找到结果", lastToast());
		map.findViewById(R.id.activity_map_wc_btn).performClick();
		host.pump();
		// Two toilets are drawn, so the failed line search did not stop later searches from
		// drawing.
		assertEquals(2, titles(overlay(map, PoiOverlay.class)).size());
	}

	@Test
	public void choosePointReturnsItToTheReport() throws Exception {
		host.launch(InitActivity.class);
		// Sign-in happens before the report item is opened.
		signIn();
		Activity report = openGridItem(host.top(), 0); // 快速上报
		report.findViewById(R.id.upload_location_choose_layout).performClick();
		host.pump();
		Activity choose = host.top();
		assertEquals(ChoosePointOnMapActivity.class, choose.getClass());
		TextView address = (TextView) choose.findViewById(R.id.activity_map_center_address_txt);
		assertEquals("徐州市鼓楼区中山北路", address.getText().toString()); // my location, reverse-geocoded

		AutoCompleteTextView key = (AutoCompleteTextView) choose.findViewById(R.id.activity_map_search_key_auto);
		// Typing sets the prefixes one at a time. The suggestions it returns are not needed here,
		// only the map's move.
		type(key, "黄楼");
		assertEquals("徐州市鼓楼区黄河南路", address.getText().toString()); // the map moved to the POI found
		// The locate button brings the centre and its address back to the user's own position.
		choose.findViewById(R.id.activity_map_locate_btn).performClick();
		host.pump();
		assertEquals("徐州市鼓楼区中山北路", address.getText().toString());
		assertEquals(Arrays.asList("彭城广场公厕", "彭城餐厅", "彭城广场站"), type(key, "彭城"));
		assertEquals(Arrays.asList("彭城广场公厕", "彭城餐厅", "彭城广场站"), titles(overlay(choose, PoiOverlay.class)));
		assertEquals("徐州市鼓楼区彭城路", address.getText().toString());

		// The right title button accepts the point; the screen then finishes with a result intent.
		choose.findViewById(R.id.module_activity_title_button_right).performClick();
		host.pump();
		Intent result = shadowOf(choose).getResultIntent();
		// The extra keys must match the screen's own spelling, "latitu" included. A missing key
		// would fall back to the default 0 and fail the check.
		assertEquals(34262000, result.getIntExtra("latitu", 0));
		assertEquals(117190000, result.getIntExtra("longitude", 0));
		assertEquals(report, host.top());
		// The report screen shows the address of the point that was chosen.
		assertEquals("徐州市鼓楼区彭城路", ((TextView) report.findViewById(R.id.upload_project_address)).getText().toString());
	}

	@Test
	public void parkingShowsTheCityParksAndOpensTheirVideo() throws Exception {
		Activity service = host.launch(ServiceActivity.class); // no city located yet: no parking service
		assertEquals(View.GONE, service.findViewById(R.id.service_park_layout).getVisibility());
		host.launch(InitActivity.class); // home locates 徐州市 and keeps its parking service address
		service = host.launch(ServiceActivity.class);
		service.findViewById(R.id.service_park_layout).performClick();
		host.pump();
		Activity park = host.top();
		assertEquals(ServiceparkMapActivity.class, park.getClass());
		InternetVideoOverlay markers = overlay(park, InternetVideoOverlay.class);
		assertEquals(Arrays.asList("彭城广场地下停车场", "鼓楼公共停车场"), titles(markers));
		// The expected coordinates are degrees multiplied by 1e6 and cast to int, which truncates
		// toward zero.
		assertEquals((int) (34.2612 * 1e6), ((OverlayItem) markers.getItem(0)).g.getLatitudeE6());
		assertEquals((int) (117.1823 * 1e6), ((OverlayItem) markers.getItem(0)).g.getLongitudeE6());

		// Tapping the second marker opens the video screen for that park.
		tap(markers, 1);
		Activity video = host.top();
		assertEquals(InternetVideoActivity.class, video.getClass());
		// The player must hold the URL that the static block set as a system property.
		assertEquals(VIDEO_URL, shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString());
	}

	/**
	 * Passes the position as both the position and the id; no child view is needed for the click.
	 */
	private Activity openGridItem(Activity home, int position) {
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		grid.performItemClick(null, position, position);
		host.pump();
		return host.top();
	}

	/** Types text one character at a time, as a user does; returns the drop-down's suggestions. */
	List<String> type(AutoCompleteTextView field, String text) {
		// Each prefix is set and pumped on its own, so the work posted by every text change
		// finishes before the next one. "彭城" is sent as "彭" and then "彭城".
		for (int i = 1; i <= text.length(); i++) {
			field.setText(text.substring(0, i));
			host.pump();
		}
		List<String> shown = new ArrayList<String>();
		// Items are converted with String.valueOf, so suggestions that are not strings are
		// compared through their toString.
		for (int i = 0; i < field.getAdapter().getCount(); i++) {
			shown.add(String.valueOf(field.getAdapter().getItem(i)));
		}
		return shown;
	}

	/** Types into the latest dialog's field and presses its OK button. */
	private void confirm(int editId, String value) {
		// The caller must have opened the dialog just before, or a stale earlier dialog would be
		// filled in.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(editId)).setText(value);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.pump();
	}

	/** The topmost overlay of this type on the activity's map, or null. */
	static <T> T overlay(Activity activity, Class<T> type) {
		List<?> overlays = ((MapView) activity.findViewById(R.id.bmapView)).getOverlays();
		// The scan runs backwards, so the overlay added last wins. Null means no overlay of that
		// type is on the map, which tests use to assert that nothing was drawn.
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (type.isInstance(overlays.get(i))) {
				return type.cast(overlays.get(i));
			}
		}
		return null;
	}

	/**
	 * Lists the item titles in the order getAllItem returns them, which is the order the
	 * assertions compare.
	 */
	static List<String> titles(ItemizedOverlay<?> overlay) {
		List<String> titles = new ArrayList<String>();
		for (OverlayItem item : overlay.getAllItem()) {
			titles.add(item.getTitle());
		}
		return titles;
	}

	/** A tap on a marker, as the map delivers it to the overlay. */
	void tap(ItemizedOverlay<?> overlay, int index) throws Exception {
		// onTap(int) is not public on ItemizedOverlay, hence the reflection. Invoking it still
		// dispatches to the subclass's override.
		Method onTap = ItemizedOverlay.class.getDeclaredMethod("onTap", int.class);
		onTap.setAccessible(true);
		onTap.invoke(overlay, index);
		host.pump();
	}
}
