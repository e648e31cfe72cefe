/*
 * Opens every activity in turn, signed in, and gathers every problem into one list rather than
 * stopping at the first. A problem is a launch that throws, ends on another screen than expected,
 * or ends finishing; an uncaught exception on any thread; or a non-static View field left null.
 * screens builds each intent with the extras its caller supplies, optionally followed by the
 * screen expected on top, where null means the screen closes itself. trace shortens each failure
 * to its causes and the first app frame. mainScreensDrawTheirLabels only saves screenshots.
 */
package com.talnotra.xumnew;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talnotra.xumnew.activity.*;
import com.talnotra.xumnew.db.dao.impl.ProjectDaoImpl;
import com.talnotra.xumnew.db.model.NewsModel;
import com.talnotra.xumnew.db.model.NoticeModel;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Every screen of the manifest opens, signed in, with the extras its caller gives it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest extends AppTest {
	/** View fields that the screens fill only later (a picked thumbnail) or never use. */
	private static final String LATER_VIEWS = " pictureItem currentThumb voiceIcon ";

	private static Intent screen(Class<? extends Activity> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	/** Each screen's intent as its caller builds it; then the screen on top once the app waits, if another. */
	private Object[][] screens() throws Exception {
		// An empty temporary file that only has to exist at the given path.
		String video = File.createTempFile("clip", ".mp4").getPath();
		File photo = File.createTempFile("photo", ".png"); // a picture just taken, as a report previews it
		// A 40x30 black RGB image written as PNG, so the photo is a picture that decodes.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
		return new Object[][] {
			{ screen(AboutActivity.class) },
			{ screen(ChangePswActivity.class) },
			{ screen(ChoosePointOnMapActivity.class) },
			{ screen(CityListActivity.class) },
			{ screen(FeedbackActivity.class) },
			{ screen(HotLineActivity.class) },
			{ screen(InitActivity.class), MainActivity.class }, // the splash hands over to home
			{ screen(InternetVideoActivity.class) },
			{ screen(LoginActivity.class) },
			{ screen(LoginingActivity.class), null }, // loads the user's data, then closes
			{ screen(MainActivity.class) },
			{ screen(MainActivityold.class) },
			{ screen(MediaActivity.class).putExtra("video", video) },
			{ screen(MediaRecordActivity.class).putExtra("video_url", video) },
			{ screen(MessageActivity.class) },
			{ screen(MessageDetailActivity.class).putExtra("notice_model",
					new NoticeModel(1L, 1L, 1, 1717574400000L, "案件已结案", "已结案", "", 0, 0)) },
			{ screen(NewsDetailActivity.class).putExtra("newsModel",
					new NewsModel(1L, "标题", "2024-06-03 08:00", "<p>正文</p>", "", 0)) },
			{ screen(NewsListActivity.class) },
			{ screen(NoticeActivity.class) },
			{ screen(PrivateActivity.class) },
			{ screen(ProceduresActivity.class).putExtra("project_model",
					new ProjectDaoImpl(RuntimeEnvironment.getApplication()).findById(1L)) },
			{ screen(ProjectUploadActivity.class).putExtra("project_type", 1) },
			{ screen(RecordDetailActivity.class).putExtra("project_id", 1L) },
			{ screen(RecordListActivity.class).putExtra("Type_Name", R.string.my_baoliao) },
			{ screen(RegisterActivity.class) },
			{ screen(ResetPswActivity.class) },
			{ screen(SceneryActivity.class) },
			{ screen(ServiceActivity.class) },
			{ screen(ServiceparkMapActivity.class) },
			{ screen(SettingActivity.class) },
			{ screen(SingleImageBrowseActitvity.class).putExtra("isNetwork", true)
					.putExtra("img", server.baseUrl() + "/uploadurl/1/case1.png") },
			{ screen(SingleImageBrowseActitvity.class).putExtra("img", photo.getPath()) },
			{ screen(UploadActivity.class) },
			{ screen(UploadProjectActivity.class) },
			{ screen(UserActivity.class) },
			{ screen(UserInfoDetailActivity.class) },
			{ screen(UserInfoEditActivity.class).putExtra("userinfo_activity_type", 2) },
			{ screen(VoiceUploadActivity.class) },
			{ screen(WebActivity.class).putExtra("isManagement", 1) },
			{ screen(XumMapActivity.class).putExtra("isManagement", 0) },
		};
	}

	@SuppressWarnings("unchecked")
	@Test
	public void everyScreenOpens() throws Exception {
		// Signs in once; every screen then opens as the signed-in user.
		signIn();
		// Synchronized, since the handler below may add from other threads.
		List<String> faults = Collections.synchronizedList(new ArrayList<>());
		// The previous handler is restored in finally, so later tests do not report into this
		// list.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> faults.add(thread.getName() + " " + trace(e)));
		try {
			for (Object[] row : screens()) {
				Intent intent = (Intent) row[0];
				Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
				try {
					// Each row gets its own Host.
					Activity top = new Host().launch(type, intent);
					// The second column counts even when it is null. Without one, the launched
					// type is expected. For example, InitActivity expects MainActivity and
					// LoginingActivity expects null.
					Object expected = row.length > 1 ? row[1] : type;
					// A finishing top is a fault even when its class matches.
					if ((top == null ? null : top.getClass()) != expected || top != null && top.isFinishing()) {
						faults.add(type.getSimpleName() + " -> " + top);
					}
					// Walks from top's class up to, not including, Activity. When top is null the
					// walk starts at Activity and checks nothing.
					for (Class<?> c = top == null ? Activity.class : top.getClass(); c != Activity.class; c = c.getSuperclass()) {
						for (Field f : c.getDeclaredFields()) {
							if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())
									&& !LATER_VIEWS.contains(" " + f.getName() + " ")) {
								f.setAccessible(true);
								// A null field means the screen never assigned that view.
								if (f.get(top) == null) {
									faults.add(type.getSimpleName() + "." + f.getName() + " not found");
								}
							}
						}
					}
				} catch (Throwable e) {
					// Catching Throwable also records errors, and the loop goes on to the next
					// screen.
					faults.add(type.getSimpleName() + trace(e));
				}
			}
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		// Joining the faults shows all of them in one failure message; an empty string means none.
		assertEquals("", String.join("\n", faults));
	}

	/** Each cause with the app's own line it came from. */
	private static String trace(Throwable e) {
		StringBuilder at = new StringBuilder();
		for (Throwable c = e; c != null; c = c.getCause()) {
			at.append(" / ").append(c);
			for (StackTraceElement el : c.getStackTrace()) {
				if (el.getClassName().startsWith("com.talnotra")) {
					at.append(" at ").append(el);
					break;
				}
			}
		}
		return at.toString();
	}

	/** The screens a user sees most, as PNGs under the build directory's screens/ (looked at by eye). */
	@Test
	public void mainScreensDrawTheirLabels() throws Exception {
		assertEquals(MainActivity.class, host.launch(InitActivity.class).getClass());
		host.screenshot("home");
		host.launch(LoginActivity.class);
		host.screenshot("login");
		signIn();
		host.launch(UploadProjectActivity.class);
		host.screenshot("report");
		// The map needs the same isManagement extra its caller gives it.
		host.launch(XumMapActivity.class, screen(XumMapActivity.class).putExtra("isManagement", 0));
		host.screenshot("map");
	}
}
