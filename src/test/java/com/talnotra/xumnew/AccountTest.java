/*
 * Robolectric tests that drive the account screens through their views, using server, host,
 * signIn, text and lastToast from AppTest. Each step clicks a view, calls host.pump, and then
 * checks the toast, the top activity, the stored session and the local database. register, type
 * and newPhone are package-visible static helpers.
 */
package com.talnotra.xumnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talnotra.xumnew.activity.AboutActivity;
import com.talnotra.xumnew.activity.ChangePswActivity;
import com.talnotra.xumnew.activity.InitActivity;
import com.talnotra.xumnew.activity.LoginActivity;
import com.talnotra.xumnew.activity.MainActivity;
import com.talnotra.xumnew.activity.PrivateActivity;
import com.talnotra.xumnew.activity.RegisterActivity;
import com.talnotra.xumnew.activity.ResetPswActivity;
import com.talnotra.xumnew.activity.SettingActivity;
import com.talnotra.xumnew.db.dao.impl.CityDaoImpl;
import com.talnotra.xumnew.db.dao.impl.TimeStampDaoImpl;
import com.talnotra.xumnew.db.dao.impl.UserDao;
import com.talnotra.xumnew.util.AppPreferences;

import java.util.Random;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log in, register, reset and change the password, session expiry, log out and clear cache. */
public class AccountTest extends AppTest {
	private AppPreferences session() {
		return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
	}

	/** A phone number nobody has registered yet: the server keeps accounts for the whole run. */
	static String newPhone() {
		// Builds 1391 followed by seven zero-padded random digits, so nextInt returning 42 gives
		// 13910000042. The 11 digits starting with 1 pass the account field's check.
		return String.format("1391%07d", new Random().nextInt(10000000));
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void confirm() {
		// Clicks the positive button of the latest dialog Robolectric recorded, which is the
		// confirmation opened by the preceding click.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Login -> Register as a user does: gets the SMS code and submits; returns the register screen. */
	static Activity register(Host host, String phone, String password, boolean withCode) throws Exception {
		Activity login = host.launch(LoginActivity.class);
		// The right title button of the login screen opens registration, which host.top() then
		// returns.
		login.findViewById(R.id.module_activity_title_button_right).performClick();
		host.pump();
		Activity reg = host.top();
		type(reg, R.id.register_account_edittext, phone);
		if (withCode) {
			reg.findViewById(R.id.register_getCode_btn).performClick();
			host.pump();
			// Runs right after the code request, so the countdown is cancelled before it can
			// re-enable the button.
			stopCountdown(reg);
		}
		type(reg, R.id.register_password, password);
		type(reg, R.id.register_confrim_psw, password);
		// Without a requested code, the fixed 000000 is sent, which the server answers as a wrong
		// code.
		type(reg, R.id.register_auth_code, withCode ? server.code(phone) : "000000");
		reg.findViewById(R.id.register_next_button).performClick();
		host.pump();
		return reg;
	}

	/** The countdown's Timer runs in real time: stop it so it does not outlive the test. */
	private static void stopCountdown(Activity reg) throws ReflectiveOperationException {
		// Reads the private timer field by name, so renaming that field in RegisterActivity breaks
		// this helper.
		java.lang.reflect.Field timer = RegisterActivity.class.getDeclaredField("timer");
		timer.setAccessible(true);
		((java.util.Timer) timer.get(reg)).cancel();
	}

	@Test
	public void logInSyncsAndStoresTheSession() {
		host.launch(InitActivity.class); // home: locates the city (鼓楼区, 徐州市)
		// signIn returns the login screen, which finishes after a successful login.
		Activity login = signIn("13800000000", "123456");
		assertTrue(login.isFinishing());
		assertEquals(MainActivity.class, host.top().getClass()); // LoginingActivity synced and closed
		assertFalse(session().isLoggedOut());
		// Login stored user 1 and that user's project timestamp in the local database.
		assertEquals("张三", new UserDao(login).findById(1).getNickname());
		assertNotNull(new TimeStampDaoImpl(login).findByIdAndTable(1, "project"));
		assertEquals("0,1,2,3,4,5,6,7,8", session().getCityFunction());
	}

	@Test
	public void logInRefusals() {
		// A wrong password and an unknown account both reach the server and leave the session
		// logged out.
		signIn("13800000000", "654321");
		assertEquals(text(R.string.login_password_failed), lastToast());
		assertTrue(session().isLoggedOut());
		signIn("10000000000", "123456");
		assertEquals(text(R.string.login_account_not_exist), lastToast());
		// An empty or too-short account fails validation before any request, so no service is
		// started. The field carries login_account_tip as its error, the same tip AccountEditText
		// shows.
		for (String account : new String[] { "", "1380000" }) {
			Activity login = host.launch(LoginActivity.class);
			type(login, R.id.login_activity_account_edit, account);
			type(login, R.id.login_activity_password_edit, "123456");
			login.findViewById(R.id.login_activity_login_button).performClick();
			assertNull(shadowOf(login.getApplication()).peekNextStartedService()); // no request
			assertEquals(text(R.string.login_account_tip),
					String.valueOf(((EditText) login.findViewById(R.id.login_activity_account_edit)).getError()));
		}
		assertTrue(session().isLoggedOut());
	}

	@Test
	public void registerWithSmsCode() throws Exception {
		String phone = newPhone();
		Activity reg = register(host, phone, "pass01", true);
		Button getCode = (Button) reg.findViewById(R.id.register_getCode_btn);
		// The countdown was cancelled, not finished, so the button is still disabled.
		assertFalse(getCode.isEnabled()); // the countdown runs
		assertEquals(text(R.string.register_success), lastToast());
		assertTrue(reg.isFinishing());
		// A successful registration also closes login, leaving no activity open.
		assertNull(host.top()); // back on Login, which the result closed too
		assertFalse(session().isLoggedOut());
		// The new account is stored locally under the session's user id.
		assertEquals(phone, new UserDao(reg).findById(session().getUserId()).getAccount());

		// Registering the same phone again is refused as a duplicate account.
		register(host, phone, "pass01", true);
		assertEquals(text(R.string.account_repeat), lastToast());
		// Closes the failed register screen before the next attempt starts from a fresh login.
		host.back();
		register(host, newPhone(), "pass01", false);
		assertEquals("验证码错误", lastToast()); // the server's message
		// The privacy link still works on the register screen left open after the failed attempt.
		host.top().findViewById(R.id.register_private_text).performClick();
		host.pump();
		assertEquals(PrivateActivity.class, host.top().getClass());
	}

	@Test
	public void resetPassword() throws Exception {
		String phone = newPhone();
		register(host, phone, "pass01", true);
		// Two cases: the registered phone gets operate_success, and an unregistered one gets
		// operate_failed.
		for (String[] c : new String[][] { { phone, text(R.string.operate_success) },
				{ newPhone(), text(R.string.operate_failed) } }) {
			Activity login = host.launch(LoginActivity.class);
			login.findViewById(R.id.login_activity_forgetpwd_text).performClick();
			host.pump();
			Activity reset = host.top();
			assertEquals(ResetPswActivity.class, reset.getClass());
			type(reset, R.id.reset_phonenum_edit, c[0]);
			reset.findViewById(R.id.reset_psw_button).performClick();
			host.pump();
			assertEquals(c[1], lastToast());
		}
		// After the reset, the password chosen at registration is refused.
		signIn(phone, "pass01");
		assertEquals(text(R.string.login_password_failed), lastToast()); // the old one no longer works
	}

	@Test
	public void changePassword() throws Exception {
		String phone = newPhone();
		register(host, phone, "pass01", true);
		Activity change = host.launch(ChangePswActivity.class);
		// A wrong old password keeps the change screen on top and shows the server's message.
		type(change, R.id.change_oldpassword_edit, "wrong1");
		type(change, R.id.change_newpassword_edit, "pass02");
		type(change, R.id.changepsw_confrim_psw, "pass02");
		change.findViewById(R.id.change_psw_button).performClick();
		host.pump();
		assertEquals("原密码错误", lastToast()); // the server's message
		assertEquals(change, host.top());

		type(change, R.id.change_oldpassword_edit, "pass01");
		change.findViewById(R.id.change_psw_button).performClick();
		host.pump();
		// A successful change logs out and returns to login, and only the new password signs in
		// afterwards.
		assertTrue(change.isFinishing());
		assertEquals(LoginActivity.class, host.top().getClass());
		assertTrue(session().isLoggedOut());
		signIn(phone, "pass02");
		assertFalse(session().isLoggedOut());
		// Shows that requests made with the stored new password are accepted: the about screen
		// stays on top and shows the service number it received.
		Activity about = host.launch(AboutActivity.class); // an EX request with the stored password
		assertEquals(about, host.top());
		assertEquals("0516-12345678", ((TextView) about.findViewById(R.id.service_tel_texview)).getText().toString());
	}

	@Test
	public void wrongAuthorizationExpiresTheSession() {
		host.launch(InitActivity.class);
		signIn();
		Activity main = host.top();
		// the password changed elsewhere: the stored one no longer matches
		session().saveUser(session().getUserId(), "0123456789abcdef0123456789abcdef", "张三");
		host.launch(AboutActivity.class); // GETEX setting/about, answered -4
		assertEquals(text(R.string.account_exception), lastToast());
		// The refused request closes the main screen, opens login, and logs the session out.
		assertTrue(main.isFinishing());
		assertEquals(LoginActivity.class, host.top().getClass());
		assertTrue(session().isLoggedOut());
	}

	@Test
	public void logOutAndClearCache() {
		host.launch(InitActivity.class);
		signIn();
		// The right title image on the main screen opens settings.
		host.top().findViewById(R.id.module_activity_title_image_right).performClick();
		host.pump();
		Activity setting = host.top();
		assertEquals(SettingActivity.class, setting.getClass());
		setting.findViewById(R.id.setting_activity_exit_button).performClick();
		// Exiting asks for confirmation, which confirm accepts.
		confirm();
		host.pump();
		assertTrue(session().isLoggedOut());
		// Logging out closes every screen.
		assertNull(host.top());

		signIn();
		setting = host.launch(SettingActivity.class);
		// Clearing the cache also logs out, resets the city id to -1, and deletes the stored user
		// and all cities.
		setting.findViewById(R.id.setting_activity_clear).performClick();
		confirm();
		host.pump();
		assertNull(host.top());
		assertTrue(session().isLoggedOut());
		assertEquals(-1, session().getCityId());
		assertNull(new UserDao(setting).findById(1));
		assertTrue(new CityDaoImpl(setting).loadAll().isEmpty());
	}
}
