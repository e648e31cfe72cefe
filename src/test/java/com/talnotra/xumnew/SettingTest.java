/*
 * Drives the settings screen's about, feedback and update items against the test server.
 * openFromSetting opens SettingActivity and taps an item. confirm presses the latest dialog's OK
 * and returns the next started intent. Tests that change the server's data restore it in finally,
 * so other tests see the original.
 */
package com.talnotra.xumnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talnotra.xumnew.activity.AboutActivity;
import com.talnotra.xumnew.activity.FeedbackActivity;
import com.talnotra.xumnew.activity.SettingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen's about, feedback and update check, against the stand-in server. */
public class SettingTest extends AppTest {

	private Activity openFromSetting(int item) {
		Activity setting = host.launch(SettingActivity.class);
		setting.findViewById(item).performClick();
		host.pump();
		return host.top();
	}

	/**
	 * Overloads AppTest's text(int), which reads a string resource, with one that reads a view's
	 * text.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the latest dialog's OK and returns the activity started from it, without running it. */
	private static Intent confirm(Activity activity) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the click's posted work before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aboutShowsVersionAndServiceContactsAndCalls() {
		signIn();
		Activity about = openFromSetting(R.id.setting_activity_about);
		assertEquals(AboutActivity.class, about.getClass());
		assertEquals("V1.0", text(about, R.id.about_activity_version_text));
		assertEquals("0516-12345678", text(about, R.id.service_tel_texview));
		assertEquals("http://www.example.com", text(about, R.id.about_url));
		assertEquals("100000001", text(about, R.id.about_qq));
		about.findViewById(R.id.service_tel_texview).performClick();
		// Tapping the phone number asks first; confirming starts ACTION_CALL with a tel: URI.
		Intent call = confirm(about);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0516-12345678", call.getDataString());
	}

	@Test
	public void feedbackRefusesEmptyTextAndSendsText() throws Exception {
		signIn();
		Activity feedback = openFromSetting(R.id.setting_activity_feedback);
		assertEquals(FeedbackActivity.class, feedback.getClass());
		// The server's live array, so new submissions show up in its length.
		JSONArray stored = (JSONArray) server.data("feedback");
		int before = stored.length();
		// An empty submit brings the input_content toast and adds no entry.
		feedback.findViewById(R.id.feedback_activity_submit_button).performClick();
		host.pump();
		assertEquals(text(R.string.input_content), lastToast());
		assertEquals(before, stored.length());

		EditText edit = (EditText) feedback.findViewById(R.id.feedback_edittext);
		// The &, +, % and full-width comma all need form encoding and must arrive unchanged.
		edit.setText("路灯修得很快 & 1+1=2，100% 谢谢");
		feedback.findViewById(R.id.feedback_activity_submit_button).performClick();
		host.pump();
		try {
			assertEquals(text(R.string.submit_success), lastToast());
			assertEquals("", edit.getText().toString());
			assertEquals(before + 1, stored.length());
			assertEquals("路灯修得很快 & 1+1=2，100% 谢谢", stored.getJSONObject(before).getString("feedbackContent"));
			// A raw POST straight to the server, bypassing the app, checks that a value ending in
			// = padding is stored as sent.
			request("POSTEX", server.baseUrl() + "/setting/feedback", null, "feedbackContent=YQ=="); // padded Base64
			assertEquals("YQ==", stored.getJSONObject(before + 1).getString("feedbackContent"));
		} finally {
			// Trims back to the old length even when an assertion failed.
			while (stored.length() > before) {
				stored.remove(before);
			}
		}
	}

	@Test
	public void updateCheckOffersNewerVersionOrSaysUpToDate() throws Exception {
		// No sign-in is needed for the update check.
		Activity setting = openFromSetting(R.id.setting_activity_check_update);
		AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(text(R.string.new_client_version) + "1.1", shadowOf(offer).getMessage().toString());
		Intent download = confirm(setting);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(server.baseUrl() + "/version/XUMNew_1.1.apk", download.getDataString());

		JSONObject version = (JSONObject) server.data("version");
		String newest = version.getString("version");
		// Setting the server version to 1.0, no newer than the app, gets the up-to-date answer.
		version.put("version", "1.0");
		try {
			// Reset, so the earlier offer dialog is not mistaken for the latest.
			ShadowAlertDialog.reset();
			setting.findViewById(R.id.setting_activity_check_update).performClick();
			host.pump();
			assertEquals(text(R.string.version_new_tips), lastToast());
			// The latest dialog is then the dismissed progress dialog, not a new offer.
			assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // only the dismissed progress
		} finally {
			version.put("version", newest);
		}
	}
}
