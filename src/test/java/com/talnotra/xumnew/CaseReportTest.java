/*
 * Exercises case reporting from the UI down to the StandInServer. It covers photo, voice and video
 * capture on the quick-upload screen opened from the home grid, the validation toasts, point
 * picking, and the older tabbed upload screens. Capture is simulated at the edges. Camera and
 * album results are fed back with receiveResult, and hold-to-record takes end by calling the
 * recorder view's listener through reflection. Video recording writes its file directly. After a
 * submit, stored() finds the row the record sync wrote locally, and uploaded() fetches the file
 * back from the server to compare bytes. Mic replaces MediaRecorder only in the hold-to-record
 * test.
 */
package com.talnotra.xumnew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.talnotra.xumnew.activity.ChoosePointOnMapActivity;
import com.talnotra.xumnew.activity.InitActivity;
import com.talnotra.xumnew.activity.MainActivity;
import com.talnotra.xumnew.activity.MainActivityold;
import com.talnotra.xumnew.activity.MediaActivity;
import com.talnotra.xumnew.activity.MediaRecordActivity;
import com.talnotra.xumnew.activity.ProjectUploadActivity;
import com.talnotra.xumnew.activity.SingleImageBrowseActitvity;
import com.talnotra.xumnew.activity.UploadProjectActivity;
import com.talnotra.xumnew.activity.VoiceUploadActivity;
import com.talnotra.xumnew.db.dao.impl.ProjectDaoImpl;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.util.ImageUtil;
import com.talnotra.xumnew.util.MediaPathManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Reporting a case: the quick-upload screen from the home grid, and the older upload screens. */
public class CaseReportTest extends AppTest {

	/** A device with an SD card whose player plays any clip. */
	@Before
	public void device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every clip reports 3000 ms with no preparation delay, so tapping a voice thumbnail can
		// start playing.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
	}

	@Test
	public void reportsPhotoCaseFromHomeGrid() throws Exception {
		UploadProjectActivity up = quickUpload();
		// Camera first and album second, so mediaPaths holds the camera path at 0 and the album
		// pick at 1.
		addPhoto(up, 1);
		addPhoto(up, 0);
		String camera = up.mediaPaths.get(0), gallery = up.mediaPaths.get(1);
		ViewGroup thumbs = up.findViewById(R.id.project_upload_picture_view);
		assertEquals(2, thumbs.getChildCount());
		// Both paths end in .jpg, and the album pick has a real file that the delete below must
		// remove.
		assertTrue(camera.endsWith(".jpg") && gallery.endsWith(".jpg") && new File(gallery).exists());

		thumbs.getChildAt(0).performClick();
		host.pump();
		assertEquals(SingleImageBrowseActitvity.class, host.top().getClass());
		assertEquals(camera, host.top().getIntent().getStringExtra("img"));
		host.back();
		// A long press and then confirm removes the second thumbnail, its path and its file, while
		// the camera photo stays.
		thumbs.getChildAt(1).performLongClick();
		confirm();
		assertEquals(1, thumbs.getChildCount());
		assertEquals(List.of(camera), up.mediaPaths);
		assertFalse(new File(gallery).exists());

		String address = choosePoint(up, R.id.upload_location_choose_layout, R.id.upload_project_address);
		((EditText) up.findViewById(R.id.upload_project_memo)).setText("井盖破损 & 积水");
		up.findViewById(R.id.upload_project_button).performClick();
		host.pump();
		assertEquals(text(R.string.upload_ok), lastToast());
		assertEquals(MainActivity.class, host.top().getClass());
		ProjectModel stored = stored(1, "井盖破损 & 积水", address);
		assertEquals(new File(camera).getName(), stored.getImageUrl());
		// The server must hold exactly the camera file's bytes under the image name stored for the
		// case.
		assertArrayEquals(Files.readAllBytes(new File(camera).toPath()), uploaded(stored, stored.getImageUrl()));
	}

	@Test
	public void sendsAPointSouthAndWestOfZero() throws Exception {
		UploadProjectActivity up = quickUpload("-34.6037,-58.3816"); // the device is located in Buenos Aires
		addPhoto(up, 1);
		((EditText) up.findViewById(R.id.upload_project_memo)).setText("井盖缺失");
		up.findViewById(R.id.upload_project_button).performClick();
		host.pump();
		assertEquals(text(R.string.upload_ok), lastToast());
		JSONArray cases = (JSONArray) server.data("cases");
		// The negative longitude reaches the server unchanged; the 1e-6 tolerance absorbs double
		// rounding.
		assertEquals(-58.3816, cases.getJSONObject(cases.length() - 1).getDouble("longitude"), 1e-6);
	}

	@Test
	public void refusesMissingMediaMemoOrPointAndExtraMediaThenSendsVideo() throws Exception {
		UploadProjectActivity up = quickUpload("0,0"); // the device has no location fix yet
		ViewGroup thumbs = up.findViewById(R.id.project_upload_picture_view);
		View add = up.findViewById(R.id.project_upload_picture_edit), submit = up.findViewById(R.id.upload_project_button);
		// The checks run in a fixed order: media, then count, then memo, then location. Each toast
		// therefore proves that the earlier checks passed.
		submit.performClick();
		assertEquals(text(R.string.upload_message_image), lastToast());
		for (int i = 0; i < 5; i++) {
			addPhoto(up, 1);
		}
		// Five photos fill the limit, so a sixth tap on add is refused with upload_img_num and
		// nothing is added.
		add.performClick();
		assertEquals(text(R.string.upload_img_num), lastToast());
		assertEquals(5, thumbs.getChildCount());
		submit.performClick();
		assertEquals(text(R.string.upload_message_memo), lastToast());
		((EditText) up.findViewById(R.id.upload_project_memo)).setText("路面塌陷");
		submit.performClick(); // no location fix yet, no point chosen
		assertEquals(text(R.string.upload_message_locate), lastToast());

		up.findViewById(R.id.upload_project_voicetab_layout).performClick();
		// Switching to the voice tab drops the photos already chosen.
		assertEquals(0, thumbs.getChildCount());
		// Five takes are tried, but four is the limit, so the fifth is refused and mediaPaths
		// holds four.
		for (int i = 0; i < 5; i++) {
			recordVoice(up.findViewById(R.id.project_upload_voice_edit));
		}
		assertEquals(text(R.string.upload_voice_num), lastToast());
		assertEquals(4, up.mediaPaths.size());
		thumbs.getChildAt(3).performClick();
		// Playback goes through the screen's own mediaPlayer field, which player() reads by
		// reflection.
		assertTrue(player(up).isPlaying());
		MediaPlayer first = player(up);
		thumbs.getChildAt(2).performClick(); // another clip: the first player is let go
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(player(up).isPlaying());

		up.findViewById(R.id.upload_project_vodtab_layout).performClick();
		// Switching to the video tab likewise clears the voice clips.
		assertEquals(0, thumbs.getChildCount());
		// Add opens MediaRecordActivity, which recordVideo drives; it returns the file that was
		// written.
		add.performClick();
		host.pump();
		String video = recordVideo();
		assertEquals(List.of(video), up.mediaPaths);
		// A second video is refused, because only one is allowed.
		add.performClick();
		assertEquals(text(R.string.upload_video_num), lastToast());
		thumbs.getChildAt(0).performClick();
		host.pump();
		assertEquals(MediaActivity.class, host.top().getClass());
		assertEquals(video, host.top().getIntent().getStringExtra("video"));
		host.back();

		String address = choosePoint(up, R.id.upload_location_choose_layout, R.id.upload_project_address);
		submit.performClick();
		host.pump();
		assertEquals(text(R.string.upload_ok), lastToast());
		// With a chosen point the submit succeeds, and the screen finishes itself.
		assertTrue(up.isFinishing());
		ProjectModel stored = stored(3, "路面塌陷", address);
		// The upload is fetched by the video's file name and compared byte for byte with the
		// recorded file.
		assertArrayEquals(Files.readAllBytes(new File(video).toPath()), uploaded(stored, new File(video).getName()));
	}

	@Test
	public void olderUploadTabsReportWithPointOnRightFields() throws Exception {
		host.launch(InitActivity.class);
		signIn();
		// Launched on its own after sign-in. Tab 1 holds the upload entries, and the TabActivities
		// shadow starts them.
		TabActivity old = (TabActivity) host.launch(MainActivityold.class);
		old.getTabHost().setCurrentTab(1);
		host.pump();
		// Served by TabActivities, which returns the activity started for tab 1.
		Activity tab = old.getCurrentActivity();
		tab.findViewById(R.id.activity_upload_imagetext_layout).performClick();
		host.pump();
		ProjectUploadActivity photo = (ProjectUploadActivity) host.top();
		// On the older screens, submit is the title's right button.
		View submit = photo.findViewById(R.id.module_activity_title_button_right);
		submit.performClick();
		assertEquals(text(R.string.upload_message_image), lastToast());
		addPhoto(photo, 1);
		String address = choosePoint(photo, R.id.activity_upload_project_choosemap, R.id.activity_upload_project_address);
		((EditText) photo.findViewById(R.id.upload_project_memo)).setText("占道经营");
		submit.performClick();
		host.pump();
		assertEquals(text(R.string.upload_ok), lastToast());
		// After a successful upload, the older screen closes back to the tabbed screen.
		assertEquals(old, host.top());
		// picturePaths holds untyped elements, hence the cast to String.
		assertEquals(new File((String) photo.picturePaths.get(0)).getName(), stored(1, "占道经营", address).getImageUrl());

		tab.findViewById(R.id.activity_upload_voice_layout).performClick();
		host.pump();
		VoiceUploadActivity voice = (VoiceUploadActivity) host.top();
		submit = voice.findViewById(R.id.module_activity_title_button_right);
		submit.performClick();
		assertEquals(text(R.string.upload_message_voice_error), lastToast());
		recordVoice(voice.findViewById(R.id.activity_upload_voice_button));
		View clip = ((ViewGroup) voice.findViewById(R.id.linearLayout_voice_list)).getChildAt(0);
		assertTrue(clip.performLongClick()); // consumed: lifting the finger does not play it
		// Answering negative keeps the clip, so it can still be played below.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		clip.performClick();
		MediaPlayer first = player(voice);
		clip.performClick(); // played again: the first player is let go
		// Playing the same clip again must release the first player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		// Only this path's next preparation throws, which gives play_fail and a null player field.
		ShadowMediaPlayer.addException(DataSource.toDataSource((String) voice.voiceList.get(0)), new IOException("corrupt"));
		clip.performClick();
		assertEquals(text(R.string.play_fail), lastToast());
		assertNull(player(voice));
		address = choosePoint(voice, R.id.activity_upload_project_voice_choosemap, R.id.activity_upload_project_voice_address);
		((EditText) voice.findViewById(R.id.activity_upload_voice_text)).setText("噪音扰民");
		submit.performClick();
		host.pump();
		assertEquals(text(R.string.upload_ok), lastToast());
		assertEquals(old, host.top());
		assertEquals(new File((String) voice.voiceList.get(0)).getName(), stored(2, "噪音扰民", address).getImageUrl());

		tab.findViewById(R.id.activity_upload_video_layout).performClick();
		host.pump();
		assertEquals(text(R.string.upload_video), // project_type 3
				((TextView) host.top().findViewById(R.id.module_activity_title_textView)).getText().toString());
		host.top().findViewById(R.id.module_activity_title_button_right).performClick();
		assertEquals(text(R.string.upload_message_video), lastToast());
	}

	/** Hold to record, on the quick upload's voice image and the older screen's voice button. */
	@Test
	@Config(shadows = Mic.class)
	public void holdToRecordAddsOnlyTakesThatWereRecorded() throws Exception {
		signIn();
		// Launched directly rather than through the home grid. Only the voice recording behaviour
		// is under test here.
		UploadProjectActivity up = (UploadProjectActivity) host.launch(UploadProjectActivity.class);
		up.findViewById(R.id.upload_project_voicetab_layout).performClick();
		holdToRecord(up.findViewById(R.id.project_upload_voice_edit), up.mediaPaths, R.drawable.icon_add_voice);
		VoiceUploadActivity voice = (VoiceUploadActivity) host.launch(VoiceUploadActivity.class);
		holdToRecord(voice.findViewById(R.id.activity_upload_voice_button), voice.voiceList, R.drawable.btn_normal_bg);
	}

	private static void holdToRecord(View button, List<?> takes, int unpressed) throws Exception {
		// Down and straight up means stop comes within 500 ms of start. Mic throws there, so the
		// take is dropped with upload_voice_toast_short.
		touch(button, MotionEvent.ACTION_DOWN);
		touch(button, MotionEvent.ACTION_UP); // let go at once: no audio yet
		assertEquals(text(R.string.upload_voice_toast_short), lastToast());
		touch(button, MotionEvent.ACTION_DOWN);
		// Holding for 2000 ms passes Mic's 500 ms threshold, so stop succeeds and exactly one take
		// is added.
		Thread.sleep(2000);
		touch(button, MotionEvent.ACTION_UP);
		assertEquals(1, takes.size());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED); // no take starts: none is added
		touch(button, MotionEvent.ACTION_DOWN);
		touch(button, MotionEvent.ACTION_UP);
		assertEquals(text(R.string.sd_card_not_exsit), lastToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Mic.unwritable = true; // nor when the recorder cannot open its file
		touch(button, MotionEvent.ACTION_DOWN);
		touch(button, MotionEvent.ACTION_UP);
		Mic.unwritable = false;
		assertEquals(1, takes.size());
		touch(button, MotionEvent.ACTION_DOWN);
		touch(button, MotionEvent.ACTION_CANCEL); // a parent took the touch
		// After a cancel, the button must return to its unpressed drawable, which differs per
		// screen and is passed in.
		assertEquals(unpressed, shadowOf(button.getBackground()).getCreatedFromResId());
	}

	private static void touch(View view, int action) {
		// obtain takes down time, event time, action, x, y and meta state; the point (10,10) lies
		// inside the view.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	/** The phone's recorder: prepare opens the file, start needs a prepared one, stop fails before audio came. */
	@Implements(MediaRecorder.class)
	public static class Mic {
		static boolean unwritable; // the output file cannot be opened
		private String path;
		/**
		 * -1 before prepare, 0 once prepared, then the start time in ms. start accepts only 0, and
		 * stop measures from that time.
		 */
		private long started = -1;

		@Implementation
		protected void setOutputFile(String path) {
			this.path = path;
		}

		@Implementation
		protected void prepare() throws Exception {
			if (unwritable) {
				// Thrown before any state changes, so started stays at its old value.
				throw new FileNotFoundException(path + ": open failed: EACCES");
			}
			// Creates or empties the output file, as a real prepare opens it.
			new FileOutputStream(path).close();
			started = 0;
		}

		@Implementation
		protected void start() {
			if (started != 0) {
				throw new IllegalStateException();
			}
			started = System.currentTimeMillis();
		}

		@Implementation
		protected void stop() {
			// Fewer than 500 ms since start throws, e.g. started at 1000 and stopped at 1300 gives
			// 300. With started still 0 the difference is the full clock value, so nothing is
			// thrown.
			if (System.currentTimeMillis() - started < 500) {
				throw new RuntimeException("stop failed.");
			}
		}
	}

	/** Opens the quick upload as quickUpload() does, the device located at fix ("lat,lng"). */
	private UploadProjectActivity quickUpload(String fix) {
		String old = System.getProperty("xum.location");
		System.setProperty("xum.location", fix);
		try {
			return quickUpload();
		} finally {
			// Restores the previous xum.location, or clears it if there was none, so later tests
			// start without this fix.
			if (old == null) {
				System.clearProperty("xum.location");
			} else {
				System.setProperty("xum.location", old);
			}
		}
	}

	/** Opens the quick upload from the home grid, signed in. */
	private UploadProjectActivity quickUpload() {
		// InitActivity's launch ends on the home screen, which is kept so its grid can be clicked
		// after sign-in.
		MainActivity main = (MainActivity) host.launch(InitActivity.class);
		signIn();
		((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		host.pump();
		return (UploadProjectActivity) host.top();
	}

	@Test
	public void photoCompressedOverALongerFileKeepsOnlyItsOwnBytes() throws Exception {
		String png = file(MediaPathManager.getInstance().newImagePath());
		File fresh = new File(png + ".a.jpg"), old = new File(png + ".b.jpg");
		// old starts as 100000 zero bytes, so any bytes left past the new end would make it differ
		// from fresh.
		Files.write(old.toPath(), new byte[100000]);
		assertTrue(ImageUtil.compressImage(png, fresh.getPath(), 640, 480, 0, "t"));
		assertTrue(ImageUtil.compressImage(png, old.getPath(), 640, 480, 0, "t"));
		// Equal contents show that compressing over a longer file truncates it.
		assertArrayEquals(Files.readAllBytes(fresh.toPath()), Files.readAllBytes(old.toPath()));
	}

	/** Taps add, picks the album (0) or the camera (1) and answers as that app would. */
	static void addPhoto(Activity screen, int source) throws Exception {
		screen.findViewById(R.id.project_upload_picture_edit).performClick();
		// Item 0 of the dialog is the album and item 1 is the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
		// Removes that outside app's launch from the application's list of started activities.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // another app's screen
		Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
		Intent answer = null;
		if (source == 1) {
			// Camera: the test writes the file where EXTRA_OUTPUT asked, and the result carries no
			// data.
			file(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		} else {
			// Album: the result's data is a file URI pointing to a new image.
			answer = new Intent().setData(Uri.fromFile(new File(file(MediaPathManager.getInstance().newImagePath()))));
		}
		shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, answer);
	}

	/** Ends a hold-to-record take as its recorder would, with a clip at the app's voice path. */
	static void recordVoice(View recorder) throws Exception {
		Field field = recorder.getClass().getDeclaredField("recordFinishedListener");
		field.setAccessible(true);
		Object listener = field.get(recorder);
		// The listener's first interface, and that interface's first method, are called as the
		// finish callback with a freshly written clip path.
		listener.getClass().getInterfaces()[0].getMethods()[0].invoke(listener, file(MediaPathManager.getInstance().newVoicePath()));
	}

	/** Records on the open MediaRecordActivity: the surface comes up, start, the camera writes, stop. */
	private String recordVideo() throws Exception {
		MediaRecordActivity recorder = (MediaRecordActivity) host.top();
		// surfaceCreated is called by hand, because no surface comes up on its own here.
		recorder.surfaceCreated(((SurfaceView) recorder.findViewById(R.id.surfaceview)).getHolder());
		recorder.findViewById(R.id.start).performClick();
		// Between the two taps on start, the test writes the file at the intent's video_url, as
		// the camera would.
		String video = file(recorder.getIntent().getStringExtra("video_url"));
		// The second tap on the same button stops the recording.
		recorder.findViewById(R.id.start).performClick();
		host.pump();
		return video;
	}

	/** Opens the map from the screen's button, confirms the located point; returns the address shown. */
	private String choosePoint(Activity screen, int button, int addressView) {
		screen.findViewById(button).performClick();
		host.pump();
		ChoosePointOnMapActivity map = (ChoosePointOnMapActivity) host.top();
		map.findViewById(R.id.module_activity_title_button_right).performClick();
		host.pump();
		String address = ((TextView) screen.findViewById(addressView)).getText().toString();
		// The address itself is the assertion message, so a failure shows what was actually filled
		// in.
		assertTrue(address, address.contains("鼓楼区"));
		return address;
	}

	private void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.pump();
	}

	static MediaPlayer player(Activity up) throws Exception {
		// Read by reflection, because the field is not reachable from the test.
		Field field = up.getClass().getDeclaredField("mediaPlayer");
		field.setAccessible(true);
		return (MediaPlayer) field.get(up);
	}

	static String file(String path) throws Exception {
		// Creates missing parent folders, then writes the path as the file's bytes, so every
		// file's content is unique and tells where it was made.
		new File(path).getParentFile().mkdirs();
		Files.write(new File(path).toPath(), path.getBytes());
		return path;
	}

	/** The case the record sync stored with this memo, checked for type, point and address. */
	private static ProjectModel stored(int type, String memo, String address) {
		// Searches the rows of user 1 and checks the first one with this memo.
		for (Object row : new ProjectDaoImpl(RuntimeEnvironment.getApplication()).loadByUser(1)) {
			ProjectModel p = (ProjectModel) row;
			if (memo.equals(p.getRemarksInfo())) {
				assertEquals(type, p.getProjectType());
				assertEquals(address, p.getAddressInfo());
				// A new report carries flow id 0.
				assertEquals(0, p.getFlowId());
				assertEquals(34.265, Double.parseDouble(p.getLatitude()), 1e-6); // latitude
				assertEquals(117.186, Double.parseDouble(p.getLongitude()), 1e-6); // longitude
				return p;
			}
		}
		throw new AssertionError("not stored: " + memo);
	}

	private static byte[] uploaded(ProjectModel p, String name) throws Exception {
		// Reads the file back from /uploadurl/<id>/<name>, and try-with-resources closes the
		// stream.
		try (InputStream in = new URL(server.baseUrl() + "/uploadurl/" + p.getId() + "/" + name).openStream()) {
			return in.readAllBytes();
		}
	}
}
