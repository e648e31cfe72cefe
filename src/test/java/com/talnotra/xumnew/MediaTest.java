/*
 * Exercises the image browser, the video player and the video recorder by launching each screen
 * with an intent through the host, then inspecting its views and their Robolectric shadows. The
 * image test writes a real PNG to the cache directory and builds multi-touch events by hand to
 * pinch-zoom it. The recorder tests read private fields by reflection so that they can cancel the
 * real countdown Timer and run its task themselves. record() must fire the surface callbacks
 * before tapping start. A nested shadow, applied to one test through @Config, makes
 * MediaRecorder.prepare throw so that the failure path can be checked.
 */
package com.talnotra.xumnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.talnotra.xumnew.activity.MediaActivity;
import com.talnotra.xumnew.activity.MediaRecordActivity;
import com.talnotra.xumnew.activity.SingleImageBrowseActitvity;
import com.talnotra.xumnew.http.ServiceRequest;
import com.talnotra.xumnew.util.IntentKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;

/** The media screens: image browser, video player, video recorder. */
public class MediaTest extends AppTest {

	@Test
	public void imageBrowserShowsLocalAndNetworkImagesAndPinchZooms() throws Exception {
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		// ImageIO, from the desktop JVM, writes a real 40 by 30 PNG so the browser has an actual
		// file to decode.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
		ImageView image = browse(png.getPath(), false);
		assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		// The matrix is captured before the pinch, so the expected translation can be derived from
		// it.
		float[] m = values(image.getImageMatrix());
		pinch(image, 100, 200); // two fingers from 100 px to 200 px apart
		// The fingers move from 100 to 200 px apart, so the scale is 200 / 100 = 2.
		assertEquals(2f, values(image.getImageMatrix())[Matrix.MSCALE_X], 0.001f);
		// Scaling by s around the midpoint p = 150 maps a translation tx to s·tx + p·(1 − s),
		// which here is 2·tx + 150·(1 − 2) = 2·tx − 150.
		assertEquals(2 * m[Matrix.MTRANS_X] - 150, values(image.getImageMatrix())[Matrix.MTRANS_X], 0.001f);

		// a case attachment on the server, as the record detail opens it
		String url = ServiceRequest.buildUploadUrl("1") + "case1.png";
		image = browse(url, true);
		// The network image loads asynchronously. Pumping up to 50 times waits for a bitmap, and
		// the bound stops the test from hanging if one never arrives.
		for (int i = 0; i < 50 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
			host.pump();
		}
		// A width of 16 px tells this image apart from the 40 px local one.
		assertEquals(16, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		new File(String.valueOf(url.hashCode())).delete(); // DiskCache's file: no SD card here, so in the working directory

		// a missing file: error toast and the screen closes at once
		Activity before = host.top();
		// launch returns the top screen. Getting the previous screen back means the browser
		// finished while it was starting up.
		assertEquals(before, host.launch(SingleImageBrowseActitvity.class, new Intent().putExtra("img", "/nowhere/x.png")));
		assertEquals(text(R.string.imgerror), lastToast());
	}

	@Test
	public void videoPlayerPlaysALocalFileOnly() throws Exception {
		File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
		// An empty file is enough; only the file's existence matters to the player.
		new FileOutputStream(clip).close();
		ShadowVideoView video = play(clip.getPath());
		assertEquals(clip.getAbsolutePath(), video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// For a path that does not exist, the player is never given a video path.
		assertNull(play("/nowhere/clip.mp4").getVideoPath());
	}

	@Test
	public void recorderRecordsToThePathForTenSecondsAndReturnsOk() throws Exception {
		String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video.mp4").getPath();
		Activity rec = record(path);
		Button button = (Button) rec.findViewById(R.id.start);
		// After the start tap, the button reads stop, so a second tap would end the recording.
		assertEquals(text(R.string.stop), button.getText().toString());
		ShadowMediaRecorder recorder = shadowOf((android.media.MediaRecorder) field(rec, "recorder"));
		assertEquals(path, recorder.getOutputPath());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());

		// the countdown's ticks, run here instead of by its Timer in real time
		((java.util.Timer) field(rec, "timer")).cancel();
		TimerTask tick = (TimerTask) field(rec, "timerTask");
		TextView time = (TextView) rec.findViewById(R.id.time);
		// Nine ticks count the display down from 00:00:09 to 00:00:01 while the screen stays open.
		// The tenth tick releases the recorder and finishes the screen with RESULT_OK.
		for (int second = 9; second > 0; second--) {
			tick.run();
			host.pump();
			assertEquals(String.format("00:00:%02d", second), time.getText().toString());
			assertTrue(!rec.isFinishing());
		}
		tick.run();
		host.pump();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		assertTrue(rec.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(rec).getResultCode());

		// destroyed while recording, not through Back: the countdown and the recorder stop
		rec = record(path);
		recorder = shadowOf((android.media.MediaRecorder) field(rec, "recorder"));
		java.util.Timer timer = (java.util.Timer) field(rec, "timer");
		// finish followed by a pump destroys the screen without going through Back.
		rec.finish();
		host.pump();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		// java.util.Timer.schedule throws IllegalStateException once the timer has been cancelled,
		// which proves the destroy path cancelled it.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() { public void run() { } }, 60000)); // cancelled
	}

	/** A recorder whose prepare fails, as when another app holds the camera. */
	@Implements(android.media.MediaRecorder.class)
	public static class FailingRecorder extends ShadowMediaRecorder {
		@Implementation
		protected void prepare() {
			// Throwing here makes the start tap fail in the middle of preparing, after the
			// recorder has been created.
			throw new IllegalStateException("prepare failed");
		}
	}

	@Test
	@Config(shadows = FailingRecorder.class)
	public void recorderThatCannotStartLetsGoAndCanBeTappedAgain() throws Exception {
		Activity rec = record(new File(RuntimeEnvironment.getApplication().getCacheDir(), "video.mp4").getPath());
		Button button = (Button) rec.findViewById(R.id.start);
		// The button stays labelled start and enabled, and the recorder field is null, so the user
		// can tap again.
		assertEquals(text(R.string.start), button.getText().toString());
		assertTrue(button.isEnabled());
		assertNull(field(rec, "recorder")); // released
	}

	/** Opens the recorder for this path, brings its preview surface up and taps start. */
	private Activity record(String path) {
		Activity rec = host.launch(MediaRecordActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MediaRecordActivity.class).putExtra(IntentKeys.VIDEO_URL_KEY, path));
		// the window shows the preview surface
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) rec.findViewById(R.id.surfaceview)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		rec.findViewById(R.id.start).performClick();
		host.pump();
		return rec;
	}

	private ImageView browse(String img, boolean network) {
		Activity browser = host.launch(SingleImageBrowseActitvity.class,
				new Intent().putExtra("img", img).putExtra("isNetwork", network));
		// The first child of the content frame is taken as the screen's ImageView; the same holds
		// for the VideoView in play.
		return (ImageView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
	}

	private ShadowVideoView play(String path) {
		Activity player = host.launch(MediaActivity.class, new Intent().putExtra("video", path));
		return shadowOf((VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));
	}

	private static float[] values(Matrix matrix) {
		float[] v = new float[9];
		matrix.getValues(v);
		return v;
	}

	/** Two fingers on a horizontal line around x = 150, moving apart from one distance to another. */
	private static void pinch(ImageView view, float from, float to) {
		long t = SystemClock.uptimeMillis();
		// The first finger goes down alone, at half the starting distance left of x = 150.
		view.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 150 - from / 2));
		// The pointer index, 1, is shifted into the action bits, so this reports the second finger
		// coming down.
		view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150 - from / 2, 150 + from / 2));
		// A single move puts the two fingers at the target distance, still centred on 150.
		view.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, 150 - to / 2, 150 + to / 2));
		view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150 - to / 2, 150 + to / 2));
	}

	private static MotionEvent event(long time, int action, float... xs) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			// Pointer ids run 0 to n − 1 and every y is 100, so the distance between fingers is
			// just the gap in x.
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 100;
		}
		// The arguments are pointer count xs.length, meta and button state 0, x and y precision 1,
		// and device, edge flags, source and flags all 0.
		return MotionEvent.obtain(time, time, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** A package-private field of the screen, which the test cannot name. */
	private static Object field(Object owner, String name) throws ReflectiveOperationException {
		// getDeclaredField looks only at the runtime class itself, not its superclasses, so the
		// field must be declared on the screen class.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
