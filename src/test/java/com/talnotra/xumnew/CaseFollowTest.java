/*
 * Drives the follow-up screens for reported cases end to end against the StandInServer. Each test
 * signs in, reports cases through AddProjectRequest, and edits the server's stored JSON for them
 * through stored(). It then opens the lists from the home screen and checks what the list, detail,
 * evaluation and handling-log screens show. The server's case array decides what the app displays,
 * so tests change it first and only then open or refresh a screen. List positions start at 1
 * because position 0 is the pull header.
 */
package com.talnotra.xumnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnotra.xumnew.activity.InitActivity;
import com.talnotra.xumnew.activity.MediaActivity;
import com.talnotra.xumnew.activity.ProceduresActivity;
import com.talnotra.xumnew.activity.RecordDetailActivity;
import com.talnotra.xumnew.activity.SingleImageBrowseActitvity;
import com.talnotra.xumnew.cache.DiskCache;
import com.talnotra.xumnew.db.dao.impl.ProjectDaoImpl;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.http.ServiceRequest;
import com.talnotra.xumnew.http.request.AddProjectRequest;
import com.talnotra.xumnew.ui.VolumeDialog;
import com.talnotra.xumnew.util.MediaPathManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Following reported cases: the two case lists, detail with flow state, evaluation and handling log. */
public class CaseFollowTest extends AppTest {

	/** A device with an SD card whose player plays any clip; home screen shown and signed in. */
	@Before
	public void signedIn() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// MediaInfo(3000, 0) makes the shadow player treat any clip as 3000 ms long with no
		// preparation delay, so playback can start without real media.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		// The home screen is launched before signing in, because open() later taps its entries
		// through host.top().
		host.launch(InitActivity.class);
		signIn();
	}

	@Test
	public void myCasesListNewestFirstRefreshAndDeleteOnServer() throws Exception {
		long a = report(1, "垃圾满溢");
		// The reused-row check further down depends on a's row having no update time.
		stored(a).put("updatetime", ""); // not handled yet
		ListView list = open(R.id.main_myupload_layout);
		assertEquals(text(R.string.my_baoliao), title(host.top()));
		// Case a was reported last, so its upload time must equal the newest one at position 1.
		// last is the index of the final row, the oldest seeded case.
		int at = position(list, a), last = list.getCount() - 1;
		assertEquals(item(list, 1).getUploadTime(), item(list, at).getUploadTime()); // newest first
		assertEquals(text(R.string.flowcode_posted), row(list, at, R.id.record_state));
		assertEquals(stored(a).get("projectCode").toString(), row(list, at, R.id.record_files_num));
		assertEquals("路口路灯不亮", row(list, last, R.id.record_upload_content)); // case 1, the oldest
		assertEquals(text(R.string.flowcode_jiean), row(list, last, R.id.record_state));
		// a's freshly built row is passed as convertView for the last row. The adapter must
		// therefore bring back the update-time layout and text that a's row had hidden.
		View reused = list.getAdapter().getView(last, list.getAdapter().getView(at, null, list), list); // a's row, no update time
		assertEquals(View.VISIBLE, reused.findViewById(R.id.updatetime_layout).getVisibility());
		assertEquals("2024-06-05 16:00:00", text(reused, R.id.record_update_time));
		// Checks every neighbouring pair as strings, so the whole list must be in non-increasing
		// upload-time order.
		for (int i = 2; i <= last; i++) {
			assertTrue(item(list, i - 1).getUploadTime().compareTo(item(list, i).getUploadTime()) >= 0);
		}

		long b = report(1, "违章停车");
		// A pull-to-refresh through MessageTest's helper reloads from the server. Afterwards there
		// is exactly one row more, and b sits at the newest time.
		MessageTest.pull(list);
		host.pump();
		assertEquals(last + 1, list.getCount() - 1);
		at = position(list, b);
		assertEquals(item(list, 1).getUploadTime(), item(list, at).getUploadTime());

		// Long-pressing b asks for confirmation, and the positive button sends the delete.
		list.getOnItemLongClickListener().onItemLongClick(list, null, at, b);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.pump();
		assertEquals(text(R.string.project_delete_ok), lastToast());
		// The server keeps the deleted case but sets its flowid to -1. The app's following sync
		// then removes the local row, and the list loses exactly that one row.
		assertEquals(-1, stored(b).getInt("flowid"));
		assertNull(new ProjectDaoImpl(host.top()).findById(b)); // the next sync listed it as deleted
		assertEquals(-1, position(list, b));
		assertEquals(last, list.getCount() - 1);
	}

	@Test
	public void deletingTheLastCaseEmptiesTheList() throws Exception {
		// A freshly registered account owns no cases, so the single case reported below is the
		// whole list.
		AccountTest.register(host, AccountTest.newPhone(), "pass01", true); // an account of its own
		long only = report(1, "井盖缺失");
		ListView list = open(R.id.main_myupload_layout);
		assertEquals(only, item(list, 1).getId());
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, only)); // consumed: no detail opens
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.pump();
		// Deleting the only case leaves nothing to show, which the app reports with the no_data
		// toast instead of a row.
		assertEquals(text(R.string.no_data), lastToast());
		assertEquals(1, list.getCount()); // the pull header only
	}

	@Test
	public void caseDetailShowsFieldsAttachmentsAndStoresFlowState() throws Exception {
		long voice = report(2, "夜间施工噪音"), video = report(3, "占道堆物"), spaced = report(2, "犬吠扰民");
		stored(spaced).put("imageUrl", "clip 1.amr"); // a name no URL can carry as it is
		// The pipe separates two attachment names, which is why the picture view holds two
		// children below.
		stored(1).put("imageUrl", "case1.png|readme").put("mtime", System.currentTimeMillis()); // a name with no file type
		ListView list = open(R.id.main_myupload_layout);

		Activity detail = detail(list, 1L);
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.record_detail_picture_view)).getChildCount());
		assertEquals("1001", text(detail, R.id.record_detail_files_num));
		assertEquals(text(R.string.upload_image), text(detail, R.id.record_detail_type));
		assertEquals("2024-06-01 09:00:00", text(detail, R.id.record_detail_upload_time));
		assertEquals("2024-06-05 16:00:00", text(detail, R.id.record_detail_update_time));
		assertEquals("徐州市鼓楼区中山北路1号", text(detail, R.id.record_detail_upload_address));
		assertEquals("路口路灯不亮", text(detail, R.id.record_detail_upload_content));
		assertEquals(text(R.string.flowcode_jiean), text(detail, R.id.record_detail_state));
		// A BitmapDrawable shows that the image was fetched and decoded, not left as a
		// placeholder.
		assertTrue(((ImageView) attachment(detail)).getDrawable() instanceof BitmapDrawable); // loaded from the server
		DiskCache cache = new DiskCache(detail);
		// The buffered stream is closed before use, so reading it throws IOException.
		InputStream dropped = new BufferedInputStream(new ByteArrayInputStream(new byte[9]));
		dropped.close(); // the connection drops after the first bytes: no broken image is kept
		// The sequence yields 9 good bytes from the first array and then fails on the closed
		// stream. saveStream must keep no file for that URL.
		cache.saveStream("http://x/cut.png", new SequenceInputStream(new ByteArrayInputStream(new byte[9]), dropped));
		assertFalse(cache.getCacheFile("http://x/cut.png").exists());
		attachment(detail).performClick();
		host.pump();
		assertEquals(SingleImageBrowseActitvity.class, host.top().getClass());
		// The browser receives the server's upload URL for case 1 plus the first name before the
		// pipe.
		assertEquals(ServiceRequest.buildUploadUrl("1") + "case1.png", host.top().getIntent().getStringExtra("img"));
		// The first back leaves the image browser and the second leaves the detail, returning to
		// the list.
		host.back();
		host.back();

		stored(voice).put("flowid", 8); // the handling side works on it
		detail = detail(list, voice);
		assertEquals(text(R.string.upload_voice), text(detail, R.id.record_detail_type));
		// flowid 8 shows the handling state, and opening the detail also writes that flow id into
		// the local row.
		assertEquals(text(R.string.flowcode_chuzhi), text(detail, R.id.record_detail_state));
		assertEquals(8, new ProjectDaoImpl(detail).findById(voice).getFlowId());
		// The double slash is harmless, because java.io.File collapses repeated separators.
		File clip = downloaded("/sdcard/talnotra/xum/voice//", voice);
		attachment(detail).performClick();
		host.pump();
		assertTrue(ShadowDialog.getLatestDialog() instanceof VolumeDialog);
		MediaPlayer first = CaseReportTest.player(detail);
		ShadowDialog.getLatestDialog().cancel(); // closed, then tapped again: the first player is let go
		attachment(detail).performClick();
		host.pump();
		// END is the state the shadow reports for a released player, so the first player was let
		// go before the second started.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		// Only the next preparation of this exact path throws. Playback then fails with play_fail,
		// and the player field is left null.
		ShadowMediaPlayer.addException(DataSource.toDataSource(clip.getAbsolutePath()), new IOException("corrupt"));
		attachment(detail).performClick();
		host.pump();
		assertEquals(text(R.string.play_fail), lastToast());
		assertNull(CaseReportTest.player(detail));
		host.back();

		detail = detail(list, spaced); // its download fails at once: the voice tile shows it
		ImageView tile = (ImageView) attachment(detail);
		// Polls for up to 50 pumps while the tile still shows the loading drawable. A failed
		// download must switch the tile to the usable voice icon rather than leave it loading.
		for (int i = 0; i < 50 && shadowOf(tile.getDrawable()).getCreatedFromResId() == R.drawable.mc_forum_volume_loading; i++) {
			host.pump();
		}
		assertEquals(R.drawable.mc_forum_volume_use, shadowOf(tile.getDrawable()).getCreatedFromResId());
		host.back();

		detail = detail(list, video);
		File film = downloaded("/sdcard/talnotra/xum/video//", video);
		attachment(detail).performClick();
		host.pump();
		assertEquals(MediaActivity.class, host.top().getClass());
		// Compared through getPath so that the double slash in the folder does not affect
		// equality.
		assertEquals(film.getPath(), new File(host.top().getIntent().getStringExtra("video")).getPath());
		// The voice clip downloaded earlier is still on disk after the other details were opened.
		assertTrue(clip.exists());
	}

	@Test
	public void evaluatesClosedCaseFromSupervisedList() throws Exception {
		long own = report(1, "树木倒伏");
		stored(own).put("flowid", 12).put("mtime", System.currentTimeMillis()); // the case was closed
		// The supervised list is opened from a different home entry but shows the same cases.
		ListView list = open(R.id.main_myrecord_layout);
		assertEquals(text(R.string.my_jilu), title(host.top()));
		Activity detail = detail(list, own);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.add_evaluate_layout).getVisibility());
		View submit = detail.findViewById(R.id.add_evaluate_btn);
		// With the text box still empty, the submit is refused with the evaluate_txt toast.
		submit.performClick();
		assertEquals(text(R.string.evaluate_txt), lastToast());

		// The space and the slash check that the text survives the trip to the server and back
		// unchanged.
		String evaluation = "处理及时 很满意/谢谢";
		((EditText) detail.findViewById(R.id.add_evaluate_text)).setText(evaluation);
		stored(own).put("userid", 2); // the server no longer has the case under this user
		submit.performClick();
		host.pump();
		// While the server does not list the case under this user, submitting reports an error and
		// leaves the form open.
		assertEquals(text(R.string.evaluate_subimt_error), lastToast());
		stored(own).put("userid", 1);
		submit.performClick();
		host.pump();
		assertEquals(text(R.string.evaluate_subimt_ok), lastToast());
		assertEquals(evaluation, text(detail, R.id.record_evaluate_state));
		assertEquals(View.GONE, detail.findViewById(R.id.add_evaluate_layout).getVisibility());
		// The server's record now carries the exact text, so the detail below can be rebuilt from
		// it.
		assertEquals(evaluation, stored(own).getString("evaluate"));

		host.back();
		detail = detail(list, own); // shown again from the server's record
		assertEquals(evaluation, text(detail, R.id.record_evaluate_state));
		// The saved evaluation now appears in the read-only layout, and the form stays hidden.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.git_evaluate_layout).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.add_evaluate_layout).getVisibility());
	}

	@Test
	public void handlingLogFromDetailOrNoData() throws Exception {
		long own = report(1, "广告乱贴");
		ListView list = open(R.id.main_myupload_layout);
		// Seeded case 1 has four log entries, so the count is 4 once the header is subtracted.
		ListView log = procedures(detail(list, 1L));
		assertEquals(4, log.getCount() - 1);
		View first = log.getAdapter().getView(1, null, log);
		assertEquals("张三", text(first, R.id.operator));
		assertEquals("案件上报", text(first, R.id.phase));
		assertEquals("2024-06-01 09:00:00", text(first, R.id.time));
		// Position 4 is the last entry, the closing step with its opinion.
		View closed = log.getAdapter().getView(4, null, log);
		assertEquals("结案", text(closed, R.id.phase));
		assertEquals("核查属实，予以结案", text(closed, R.id.opinion));
		host.back();
		host.back();

		// An empty log array on the server must give a list with only its header, plus the no_data
		// toast.
		stored(own).put("log", new JSONArray());
		log = procedures(detail(list, own));
		assertEquals(text(R.string.no_data), lastToast());
		assertEquals(0, log.getCount() - 1);
	}

	/** Reports a case of the signed-in user as the upload screens send it, with one new file; returns its id. */
	private long report(int type, String memo) throws Exception {
		MediaPathManager paths = MediaPathManager.getInstance();
		// Chooses the path by type: 2 is voice, 3 is video, and any other value is an image.
		// file() writes the path itself as the file's content.
		String path = CaseReportTest.file(type == 2 ? paths.newVoicePath() : type == 3 ? paths.newVideoPath() : paths.newImagePath());
		ProjectModel p = new ProjectModel();
		p.setCityId(2568);
		// The user id comes from the preferences saved at sign-in, so the case belongs to whoever
		// signIn or register last logged in.
		p.setUserId(com.talnotra.xumnew.util.AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getUserId());
		p.setAddressInfo("徐州市鼓楼区中山北路8号");
		p.setRemarksInfo(memo);
		p.setLongitude("117.186");
		p.setLatitude("34.265");
		p.setProjectType(type);
		p.setImageUrl(path);
		AddProjectRequest.getInstance(RuntimeEnvironment.getApplication()).addProject(p, 11);
		host.pump();
		new File(path).delete(); // on this phone only the server has it from now on
		JSONArray cases = (JSONArray) server.data("cases");
		// The last element of the server's case array is taken to be the one just reported.
		return cases.getJSONObject(cases.length() - 1).getLong("id");
	}

	/**
	 * Returns the JSONObject held inside the server's array, so put on it changes what the server
	 * serves next. Returns null when no case has that id.
	 */
	private static JSONObject stored(long id) throws Exception {
		JSONArray cases = (JSONArray) server.data("cases");
		for (int i = 0; i < cases.length(); i++) {
			if (cases.getJSONObject(i).getLong("id") == id) {
				return cases.getJSONObject(i);
			}
		}
		return null;
	}

	/** Taps a list entry of the home screen; returns the case list it opened, synced. */
	private ListView open(int entry) {
		host.top().findViewById(entry).performClick();
		host.pump();
		return (ListView) host.top().findViewById(R.id.show_listview);
	}

	private Activity detail(ListView list, long id) {
		ShadowToast.reset(); // lastToast() is then what this screen showed
		// The click goes with a null view, the list position (header included) and the case id as
		// the item id.
		list.performItemClick(null, position(list, id), id);
		host.pump();
		assertEquals(RecordDetailActivity.class, host.top().getClass());
		return host.top();
	}

	/** Where the case is listed (after the pull header), or -1. */
	private static int position(ListView list, long id) {
		// Starts at 1 to skip the pull header at position 0.
		for (int i = 1; i < list.getCount(); i++) {
			if (item(list, i).getId() == id) {
				return i;
			}
		}
		return -1;
	}

	private ListView procedures(Activity detail) {
		// The right title button on the detail opens the handling log.
		detail.findViewById(R.id.module_activity_title_button_right).performClick();
		host.pump();
		assertEquals(ProceduresActivity.class, host.top().getClass());
		return (ListView) host.top().findViewById(R.id.show_listview);
	}

	/** Waits for the background download of the detail's one attachment; returns the local file. */
	private File downloaded(String folder, long id) throws Exception {
		String name = stored(id).getString("imageUrl");
		File file = new File(folder + name);
		// Pumps up to 100 times until the last toast is the message the app shows after the
		// attachment download finishes.
		for (int i = 0; i < 100 && !"附件下载成功，请再次点击播放".equals(lastToast()); i++) {
			host.pump();
		}
		// file() wrote each clip's own path as its content, so bytes ending in "/" plus the name
		// prove this is the reported clip.
		assertTrue(new String(Files.readAllBytes(file.toPath())).endsWith("/" + name)); // the reported clip
		return file;
	}

	private static View attachment(Activity detail) {
		// The first child of the picture view is the case's first attachment.
		return ((ViewGroup) detail.findViewById(R.id.record_detail_picture_view)).getChildAt(0);
	}

	private static ProjectModel item(ListView list, int position) {
		return (ProjectModel) list.getItemAtPosition(position);
	}

	private static String row(ListView list, int position, int view) {
		// Builds a new row view without convertView, so each read reflects only that position's
		// data.
		return text(list.getAdapter().getView(position, null, list), view);
	}

	private static String title(Activity a) {
		return text(a.getWindow().getDecorView(), R.id.module_activity_title_textView);
	}

	private static String text(Activity a, int view) {
		return text(a.getWindow().getDecorView(), view);
	}

	private static String text(View parent, int view) {
		return ((TextView) parent.findViewById(view)).getText().toString();
	}
}
