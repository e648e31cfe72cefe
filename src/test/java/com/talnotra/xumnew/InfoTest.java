/*
 * Runs the service tab's screens against the test server. startService() launches the start chain,
 * so the city's .NET URL is stored, then puts ServiceActivity on top. open() clicks a tile, pumps
 * and returns the new top. News, notices and hotlines are checked both on screen and in their DAO
 * caches, so each test can tell whether a reply replaced rows or added to them. Other tests drive
 * MyListView's pull and load-more states directly, send a SOAP request with file parts and check
 * it closes its files, and open every WebActivity page by its "isManagement" number.
 */
package com.talnotra.xumnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnotra.xumnew.activity.HotLineActivity;
import com.talnotra.xumnew.activity.InitActivity;
import com.talnotra.xumnew.activity.NewsDetailActivity;
import com.talnotra.xumnew.activity.NewsListActivity;
import com.talnotra.xumnew.activity.NoticeActivity;
import com.talnotra.xumnew.activity.PrivateActivity;
import com.talnotra.xumnew.activity.ServiceActivity;
import com.talnotra.xumnew.activity.WebActivity;
import com.talnotra.xumnew.db.dao.impl.HotLineDaoImpl;
import com.talnotra.xumnew.db.dao.impl.NewsDaoImpl;
import com.talnotra.xumnew.db.model.HotLineModel;
import com.talnotra.xumnew.db.model.NewsModel;
import com.talnotra.xumnew.ui.MyListView;
import com.talnotra.xumnew.util.AppPreferences;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The city's .NET pages (news, notices, hotlines) from the service tab, and the portal pages. */
public class InfoTest extends AppTest {

	/** Starts the app (city sync, location) and opens the service tab's screen. */
	private ServiceActivity startService() {
		host.launch(InitActivity.class);
		// 2568 is the located city's id; the service screens build their requests from this URL.
		assertEquals(server.baseUrl() + "/net/2568", AppPreferences.getInstance(host.top()).getUserNetUrl());
		return (ServiceActivity) host.launch(ServiceActivity.class);
	}

	private Activity open(Activity from, int tile) {
		from.findViewById(tile).performClick();
		host.pump();
		return host.top();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void newsAndNoticesPageFromTheCityService() throws Exception {
		ServiceActivity service = startService();
		Activity news = open(service, R.id.service_news_layout);
		assertEquals(NewsListActivity.class, news.getClass());
		MyListView list = (MyListView) news.findViewById(R.id.show_listview);
		NewsDaoImpl cache = new NewsDaoImpl(news);
		// The adapter also counts a header and a footer row, so 5 means 3 news items.
		assertEquals(3, list.getAdapter().getCount() - 2); // header and footer rows
		assertEquals(3, cache.loadByType(1).size());
		// Position 0 is the header, so the first news item is at position 1.
		NewsModel first = (NewsModel) list.getItemAtPosition(1);
		assertEquals("我市启动城市道路照明改造", first.getTitle());

		// scrolling to the end asks for page 2, which is empty, once while it loads
		int toasts = ShadowToast.shownToastCount();
		// First visible 0 with visible count equal to total count means the last row is on screen.
		list.onScroll(list, 0, list.getCount(), list.getCount());
		// Two idle events arrive before the pump runs the request, so the second one lands while
		// page 2 is still loading.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		host.pump();
		assertEquals(text(R.string.no_data), lastToast());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		// The empty page adds no rows and clears the loading flag.
		assertEquals(3, list.getCount() - 2);
		assertFalse(list.isLoadingMore());

		// a pull reloads page 1 and replaces the cache
		MessageTest.pull(list);
		host.pump();
		assertEquals(3, list.getCount() - 2);
		// Still 3 cached rows of type 1, so the reload replaced the cache instead of appending to
		// it.
		assertEquals(3, cache.loadByType(1).size());

		list.performItemClick(list.getChildAt(1), 1, 0);
		host.pump();
		Activity detail = host.top();
		assertEquals(NewsDetailActivity.class, detail.getClass());
		assertEquals("我市启动城市道路照明改造", text(detail, R.id.news_detail_title));
		assertEquals("2024-06-03 08:00", text(detail, R.id.news_detail_time));
		assertEquals("今年将完成主城区120条道路的照明改造。", text(detail, R.id.news_detail_content).trim());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.news_detail_image_layout).getVisibility());
		// Two images give two pager pages and two children in the bottom strip.
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.news_detail_image_viewpager)).getAdapter().getCount());
		assertEquals(2, ((LinearLayout) detail.findViewById(R.id.news_detail_image_bottom_layout)).getChildCount());
		// The first back closes the detail screen and the second closes the news list, leaving the
		// service screen on top.
		host.back();
		host.back();

		Activity notices = open(service, R.id.service_notice_layout);
		assertEquals(NoticeActivity.class, notices.getClass());
		ListView noticeList = (ListView) notices.findViewById(R.id.show_listview);
		assertEquals("关于中山北路施工的公告", ((NewsModel) noticeList.getItemAtPosition(1)).getTitle());
		// Notices are cached as type 2, next to the news rows; the type 1 count is unchanged at 3.
		assertEquals(2, cache.loadByType(2).size());
		assertEquals(3, cache.loadByType(1).size());
	}

	@Test
	public void listWithOnlyLoadMoreTakesNoPullAfterLoading() {
		// A bare list outside any activity, with a load-more listener but no refresh listener.
		MyListView list = new MyListView(org.robolectric.RuntimeEnvironment.getApplication());
		list.setonLoadingMoreListener(() -> { });
		list.loadMoreComplete();
		MessageTest.pull(list);
		assertEquals(3, list.getRefreshState()); // done: no refresh that nothing would end
	}

	@Test
	public void hotlinesAreStoredForTheCityAndDialled() throws Exception {
		ServiceActivity service = startService();
		Activity hotlines = open(service, R.id.service_phone_layout);
		assertEquals(HotLineActivity.class, hotlines.getClass());
		ListView list = (ListView) hotlines.findViewById(R.id.show_listview);
		long city = AppPreferences.getInstance(hotlines).getCityId();
		assertEquals(3, new HotLineDaoImpl(hotlines).loadByCity(city).size());
		// Three hotlines plus one extra row at position 0, so the first number is at position 1.
		assertEquals(4, list.getCount());
		assertEquals("12345", ((HotLineModel) list.getItemAtPosition(1)).getPhoneNumber());

		list.performItemClick(list.getChildAt(1), 1, 0);
		// The click asks for confirmation instead of dialling at once.
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(text(R.string.dail_call) + "12345", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the positive button's handler run and start the call.
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(hotlines).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:12345", call.getDataString());

		// the next visit shows the stored rows (the reply replaces them, not adds to them)
		host.back();
		Activity again = open(service, R.id.service_phone_layout);
		// After the second reply the city still has 3 rows, not 6.
		assertEquals(3, new HotLineDaoImpl(again).loadByCity(city).size());
		assertEquals(4, ((ListView) again.findViewById(R.id.show_listview)).getCount());
	}

	@Test
	public void soapFilesAreClosedAndAnUnreadableOneFailsTheRequest() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		// The file part lists the temporary photo and then its folder, separated by "|"; reading
		// the folder fails, so the request fails.
		Intent reply = request("DOTNET_POST", server.baseUrl() + "/net/2568", "GetDepartmentList",
				"file://imgs=" + photo + "|" + photo.getParent() + "&Appcode=x"); // a folder cannot be read
		assertEquals(-2, reply.getIntExtra("http_broadcast_error_code", 0));
		// Lists every open descriptor of this process through /proc/self/fd (Linux only); none may
		// resolve to the photo, so its stream was closed even though the request failed.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertNotEquals(photo.getCanonicalPath(), fd.getCanonicalPath());
		}
	}

	@Test
	public void portalPagesLoadInTheWebView() throws Exception {
		int[] titles = {R.string.service_news, R.string.service_notice, R.string.web_interaction, R.string.web_complaint,
				R.string.web_message, R.string.web_investigation, R.string.web_ethos, R.string.web_wen, R.string.web_mail,
				R.string.service_phone};
		// Pages 1 to 10 map to titles[page - 1].
		for (int page = 1; page <= 10; page++) {
			Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebActivity.class);
			Activity web = host.launch(WebActivity.class, intent.putExtra("isManagement", page));
			assertEquals(text(titles[page - 1]), text(web, R.id.module_activity_title_textView));
			String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
			// Page 2 loads the bundled lists.html asset; every other page loads over http.
			assertTrue(url, page == 2 ? url.equals("file:///android_asset/lists.html") : url.startsWith("http://"));
			host.back();
		}
		// The asset page 2 points to must really be among the app's assets.
		assertNotNull(org.robolectric.RuntimeEnvironment.getApplication().getAssets().open("lists.html"));

		Activity privacy = host.launch(PrivateActivity.class);
		assertEquals(text(R.string.private_title), text(privacy, R.id.module_activity_title_textView));
		// The scroll view is the second child of the title's parent, and its first child holds the
		// privacy text, which must not be empty.
		ViewGroup scroll = (ScrollView) ((ViewGroup) privacy.findViewById(R.id.activity_private_title).getParent()).getChildAt(1);
		assertTrue(((TextView) scroll.getChildAt(0)).getText().length() > 0);
	}
}
