/*
 * Covers the profile screen and its editor, reached from the home screen. openProfile taps my-info
 * and checks that UserInfoDetailActivity is on top. pick chooses a named entry from a list dialog.
 * pickAvatar answers the gallery or camera request by writing a PNG where the app expects it and
 * delivering the result. The first test checks the seeded signed-in user's fields. The second
 * registers a fresh account, walks the validation toasts and the province, city and district
 * pickers, saves, then checks the reloaded profile, the local user and the avatar bytes the server
 * serves.
 */
package com.talnotra.xumnew;

import static com.talnotra.xumnew.AccountTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.talnotra.xumnew.activity.InitActivity;
import com.talnotra.xumnew.activity.SingleImageBrowseActitvity;
import com.talnotra.xumnew.activity.UserInfoDetailActivity;
import com.talnotra.xumnew.activity.UserInfoEditActivity;
import com.talnotra.xumnew.db.dao.impl.UserDao;
import com.talnotra.xumnew.db.model.UserModel;
import com.talnotra.xumnew.util.AppPreferences;
import com.talnotra.xumnew.util.MediaPathManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The profile screen and its editor. */
public class ProfileTest extends AppTest {
	/** A 16x16 PNG, as a gallery or camera would leave it. */
	private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mMwaDhAEmIY1TCqYfhqAAAUDXAQACCBbAAAAABJRU5ErkJggg==");

	/**
	 * Throws ClassCastException if the view with this id is not a TextView.
	 */
	private static String shown(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * True only for a BitmapDrawable with a bitmap, so a placeholder of any other drawable type
	 * counts as no image.
	 */
	private static boolean showsImage(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
	}

	/** Home -> my info, as a user opens the profile. */
	private Activity openProfile() {
		// Assumes the home screen is on top, since the my-info entry is looked up there.
		host.top().findViewById(R.id.main_myinfo_layout).performClick();
		host.pump();
		assertEquals(UserInfoDetailActivity.class, host.top().getClass());
		return host.top();
	}

	/** Taps a text that opens a list dialog and picks the entry with this name. */
	private void pick(Activity edit, int id, String name) {
		edit.findViewById(id).performClick();
		// Entries are compared by their toString against the wanted name.
		ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if (name.equals(items.getItem(i).toString())) {
				// Stops at the first match; a name not offered, including in an empty list, ends
				// in an AssertionError.
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
				return;
			}
		}
		throw new AssertionError(name + " not offered");
	}

	/** Taps the avatar, picks the album (0) or the camera (1) and answers as that app would. */
	private String pickAvatar(UserInfoEditActivity edit, int source) throws Exception {
		edit.findViewById(R.id.user_head_imageView).performClick();
		// Source is the item index in the avatar dialog: 0 album, 1 camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // meant for another app
		// The request the screen waits on is taken from the edit screen's own started-for-result
		// queue.
		Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
		// The camera writes to the path the app passed in EXTRA_OUTPUT. An album pick gets a fresh
		// path from MediaPathManager and returns it as the data Uri.
		String photo = source == 1 ? ((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()
				: MediaPathManager.getInstance().newImagePath();
		Files.write(new File(photo).toPath(), PNG);
		// A camera result carries no data, since the photo already sits at the output path.
		shadowOf(edit).receiveResult(asked, Activity.RESULT_OK, source == 1 ? null : new Intent().setData(Uri.fromFile(new File(photo))));
		host.pump();
		// headerImagePath must name an existing file after the result. It is returned so two picks
		// can be compared.
		assertTrue(new File(edit.headerImagePath).isFile());
		return edit.headerImagePath;
	}

	@Test
	public void profileShowsTheStoredUser() {
		host.launch(InitActivity.class);
		signIn();
		Activity detail = openProfile();
		assertEquals("张三", shown(detail, R.id.activity_userinformation_name_text));
		assertEquals(text(R.string.passer), shown(detail, R.id.activity_userinformation_level_text)); // userLevel 2 read as points: level 1
		assertEquals("120", shown(detail, R.id.activity_userinformation_score_text));
		assertEquals("13800000000", shown(detail, R.id.activity_userinformation_phone_text));
		assertEquals("张三", shown(detail, R.id.activity_userinformation_realname_text));
		assertEquals("zhangsan@example.com", shown(detail, R.id.activity_userinformation_email_text));
		assertEquals("江苏省徐州市中山北路1号", shown(detail, R.id.activity_userinformation_address_text));
	}

	@Test
	public void editProfileAndAvatar() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // images load before the app waits
		host.launch(InitActivity.class);
		// A new account leaves the seeded user 张三, whom profileShowsTheStoredUser reads,
		// unchanged.
		AccountTest.register(host, AccountTest.newPhone(), "pass01", true); // an account of its own
		openProfile().findViewById(R.id.module_activity_title_button_right).performClick();
		host.pump();
		UserInfoEditActivity edit = (UserInfoEditActivity) host.top();
		assertEquals("江苏省", shown(edit, R.id.user_province_text)); // the registered city 徐州市
		assertEquals("徐州市", shown(edit, R.id.user_city_text));

		String camera = pickAvatar(edit, 1);
		String avatar = pickAvatar(edit, 0);
		// The album pick gets its own path rather than overwriting the camera photo.
		assertNotEquals(camera, avatar);
		type(edit, R.id.user_name_edittext, "李四");
		type(edit, R.id.user_realname_edittext, "李四");
		type(edit, R.id.user_address_edittext, "文三路1号 & 2号");
		type(edit, R.id.user_phone_edittext, "1390000");
		edit.findViewById(R.id.user_activity_change_button).performClick();
		// The toast is read with no pump, so the phone check runs before any request is sent.
		assertEquals(text(R.string.account_check), lastToast());
		String phone = AccountTest.newPhone(); // the server finds accounts by phone too: one nobody uses
		type(edit, R.id.user_phone_edittext, phone);
		type(edit, R.id.user_email_edittext, "lisi@");
		edit.findViewById(R.id.user_activity_change_button).performClick();
		// "lisi@" fails the email check the same way.
		assertEquals(text(R.string.email_check), lastToast());
		type(edit, R.id.user_email_edittext, "lisi@example.com");
		pick(edit, R.id.user_province_text, "浙江省"); // another province: city and district are reset
		// Changing the province empties the city.
		assertEquals("", shown(edit, R.id.user_city_text));
		edit.findViewById(R.id.user_district_text).performClick(); // no district of 徐州市 is offered
		// With no city chosen, the district picker shows only the hint.
		assertEquals(text(R.string.city_hint), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		edit.findViewById(R.id.user_activity_change_button).performClick();
		// Saving without a city is refused with the same hint.
		assertEquals(text(R.string.city_hint), lastToast());
		pick(edit, R.id.user_city_text, "杭州市");
		pick(edit, R.id.user_province_text, "江苏省"); // and back: reset again
		assertEquals("", shown(edit, R.id.user_city_text));
		pick(edit, R.id.user_province_text, "浙江省");
		pick(edit, R.id.user_city_text, "杭州市");
		pick(edit, R.id.user_district_text, "西湖区");
		edit.findViewById(R.id.user_activity_change_button).performClick();
		host.pump();

		// The save returns to the profile, which shows the server's reply.
		Activity detail = host.top(); // back on the profile, reloaded from what the server returned
		assertEquals(UserInfoDetailActivity.class, detail.getClass());
		assertEquals("李四", shown(detail, R.id.activity_userinformation_name_text));
		assertEquals(phone, shown(detail, R.id.activity_userinformation_phone_text));
		assertEquals("lisi@example.com", shown(detail, R.id.activity_userinformation_email_text));
		// Shown as province, city, district and street joined: 浙江省 + 杭州市 + 西湖区 + 文三路1号 & 2号. The &
		// must come through the request unchanged.
		assertEquals("浙江省杭州市西湖区文三路1号 & 2号", shown(detail, R.id.activity_userinformation_address_text));
		UserModel user = new UserDao(detail).findById(AppPreferences.getInstance(detail).getUserId());
		assertEquals(22, user.getCity());
		// The server serves the avatar under /headerurl/ plus headerUrl. Its bytes must match the
		// album file, the last pick, not the camera photo.
		try (InputStream in = new URL(server.baseUrl() + "/headerurl/" + user.getHeaderUrl()).openStream()) {
			assertArrayEquals(Files.readAllBytes(new File(avatar).toPath()), in.readAllBytes());
		}
		ImageView head = (ImageView) detail.findViewById(R.id.activity_userinformation_head_imageView);
		assertTrue(showsImage(head));

		head.performClick();
		host.pump();
		Activity large = host.top();
		assertEquals(SingleImageBrowseActitvity.class, large.getClass());
		// Tapping the head passes the full avatar URL as the img extra.
		assertEquals(server.baseUrl() + "/headerurl/" + user.getHeaderUrl(), large.getIntent().getStringExtra("img"));
		// The browser's image is the first child of its content view.
		ImageView shown = (ImageView) ((ViewGroup) large.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(showsImage(shown));
	}
}
