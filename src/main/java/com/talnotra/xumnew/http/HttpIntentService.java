package com.talnotra.xumnew.http;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.talnotra.xumnew.http.parser.ResponseParser;
import com.talnotra.xumnew.util.NetworkUtil;
import com.talnotra.xumnew.util.PipeStrings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class HttpIntentService extends IntentService {
	private JsonHttpClient jsonClient;
	/**
	 * Written by forwardToDatabase and read by DbServiceBroadcastReceiver in the same process.
	 * Each city-list reply overwrites the previous one, and the field is never cleared here.
	 */
	public static String cityListJson = null;

	public HttpIntentService() {
		super("\tXUMHttpIntentService");
	}

	/**
	 * Builds a multipart entity from "key=value&..." pairs, the values URL-encoded;
	 * keys prefixed with "file://" carry a list of file paths to attach.
	 */
	private MultipartEntity buildMultipartEntity(String extra) {
		MultipartEntity params = new MultipartEntity();
		if ((params == null) || (extra == null)) {
			params = null;
		} else {
			// Each pair splits on its first '=', so values may contain '=', and segments without
			// '=' are dropped. For example, "a=x%20y" adds string part a with value "x y" after
			// Uri.decode.
			String[] values = extra.split("&");
			try {
				for (int i = 0; i < values.length; i++) {
					String s = values[i];
					if (s != null && s.contains("=")) {
						String[] kv = s.split("=", 2);
						String key = kv[0];
						String value = "";
						if (kv.length > 1)
							value = kv[1];
						if (key.contains("file://")) {
							String k = key.replace("file://", "");
							// File paths are split by PipeStrings.splitPipe and are not
							// URL-decoded.
							List<String> files = PipeStrings.splitPipe(value);
							if (files != null && files.size() > 0) {
								for (String f : files) {
									if (f != null && f.length() > 0) {
										File file = new File(f);
										// Paths that do not exist are skipped without error.
										if (file.exists()) {
											params.addPart(k, new FileBody(file));
										}
									}
								}
							}
						} else {
							if (value != null)
								params.addPart(key, new StringBody(Uri.decode(value),
										Charset.forName("UTF-8")));
						}
					}
				}
			} catch (Exception e) {
				// A failure stops adding parts, but the partly built entity is still returned.
				e.printStackTrace();
			}
		}
		return params;
	}

	/**
	 * Builds the SOAP request parameters; files are sent as a JSON array of
	 * Base64 encoded contents. Null when a file cannot be read.
	 */
	private SoapObject buildRequestParams(String url, String func,
			String extra) {
		SoapObject params = new SoapObject(url, func);
		if ((params == null) || (extra == null)) {
			params = null;
		} else {
			String[] values;
			if (extra != null) {
				// The format is the same as the multipart body, but string values are added as
				// they stand, without Uri.decode.
				values = extra.split("&");
				try {
					for (int i = 0; i < values.length; i++) {
						String s = values[i];
						if (s != null && s.contains("=")) {
							String[] kv = s.split("=", 2);
							String key = kv[0];
							String value = "";
							if (kv.length > 1)
								value = kv[1];
							if (key.contains("file://")) {
								String k = key.replace("file://", "");
								List<String> files = PipeStrings
										.splitPipe(value);
								if (files != null && files.size() > 0) {
									JSONArray array = new JSONArray();
									for (String f : files) {
										if (f != null && f.length() > 0) {
											File file = new File(f);
											if (file.exists()) {
												FileInputStream fileInputStream = null;
												byte[] bFile = null;

												fileInputStream = new FileInputStream(
														f);

												int size = 0;
												ByteArrayOutputStream bos = new ByteArrayOutputStream();
												byte[] buf = new byte[1024];
												try {
													// Reads until read returns -1. The finally block
													// closes the stream even when a read throws.
													while ((size = fileInputStream
															.read(buf)) >= 0) {
														bos.write(buf, 0, size);
													}
												} finally {
													fileInputStream.close();
												}
												bFile = bos.toByteArray();
												// Each file becomes one Base64 string in the array.
												// All files under one key travel as a single
												// property holding the array's JSON text.
												array.put(new String(Base64
														.encode(bFile)));
											}
										}
									}
									params.addProperty(k, array.toString());
								}
							} else {
								if (value != null)
									params.addProperty(key, value);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure, including an unreadable file, discards the whole parameter
					// object.
					params = null;
				}
			}
		}
		return params;
	}

	private String requestWithEntity(String url,
			MultipartEntity entity, boolean needAuth) {
		JSONObject json = jsonClient.postEntity(url, entity, needAuth);
		String json_str = null;
		// The reply is re-serialized as JSON text, or stays null when JsonHttpClient returned no
		// object.
		if (json != null)
			json_str = json.toString();
		return json_str;
	}

	private String requestSoap(String url, String func,
			SoapObject params) {
		JSONObject json = jsonClient.postJson(url, func, params);
		String json_str = null;
		if (json != null)
			json_str = json.toString();
		return json_str;
	}

	private String requestGet(String url, boolean needAuth) {
		JSONObject json = jsonClient.getJson(url, needAuth);
		String str = null;
		if (json != null)
			str = json.toString();
		return str;
	}

	private void sendErrorBroadcast(Intent intent, int errorCode) {
		// Defaults to -1 when the caller supplied no callback id.
		int originalCallback = intent.getIntExtra(
				"http_broadcast_original_callback", -1);
		Intent errorIntent = new Intent("TALNOTRA_XUMNEW://");
		errorIntent.putExtra("http_broadcast_error_code", errorCode);
		errorIntent.putExtra("http_broadcast_message", originalCallback);
		sendBroadcast(errorIntent);
	}

	private void dispatchResponse(Intent intent, String response) {
		try {
			JSONObject json = new JSONObject(response);
			int code = ResponseParser.getResponseCode(json);
			// Code -4 short-circuits before any routing. A body that is not valid JSON is only
			// logged and still flows on.
			if (code == -4) {
				sendErrorBroadcast(intent, -4);
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The presence of a database method decides the route. When it is present, the database
		// receiver sends its own boolean result.
		if (intent.hasExtra("http_broadcast_database_method")) {
			forwardToDatabase(intent, response);
		} else {
			sendResultBroadcast(intent, response);
		}
	}

	private void handleGet(Intent intent, boolean needAuth) {
		String url = intent
				.getStringExtra("http_response_type");
		// Only the presence of "http_response_type" is checked. Its value is replaced by the URL
		// right after.
		if (url == null)
			sendErrorBroadcast(intent, -1);
		else {
			url = intent.getStringExtra("http_url");
			if (url == null)
				sendErrorBroadcast(intent, -1);
			else {
				String result = requestGet(url, needAuth);
				if (result == null || result.length() == 0)
					sendErrorBroadcast(intent, -2);
				else
					dispatchResponse(intent, result);
			}
		}
	}

	private void sendResultBroadcast(Intent intent, String response) {
		int originalCallback = intent.getIntExtra(
				"http_broadcast_original_callback", -1);
		Intent resultIntent = new Intent("TALNOTRA_XUMNEW://");
		resultIntent.putExtra("http_broadcast_success_response",
				response);
		try {
			JSONObject json = new JSONObject(response);
			int code = ResponseParser.getResponseCode(json);
			String msg = ResponseParser.getMessage(json);
			resultIntent.putExtra("http_broadcast_result_status",
					code);
			resultIntent.putExtra("http_broadcast_result_message",
					msg);
			// Server code 0 marks success. For example, code 3 still broadcasts, with result
			// false, the code and the message.
			if (code == 0)
				resultIntent.putExtra("http_broadcast_result", true);
			else if (code == -4) {
				sendErrorBroadcast(intent, -4);
				return;
			} else
				resultIntent.putExtra("http_broadcast_result", false);
			resultIntent.putExtra("http_broadcast_message", originalCallback);
			sendBroadcast(resultIntent);
		} catch (JSONException e) {
			// When the reply is not JSON, no broadcast is sent at all, so the caller gets no
			// answer.
			e.printStackTrace();
		}
	}

	private void handlePost(Intent intent, boolean needAuth) {
		String url = intent
				.getStringExtra("http_response_type");
		if (url == null)
			sendErrorBroadcast(intent, -1);
		else {
			url = intent.getStringExtra("http_url");
			if (url == null)
				sendErrorBroadcast(intent, -1);
			else {
				String finalString = intent.getStringExtra(
						"http_put_extra");
				if (finalString == null)
					sendErrorBroadcast(intent, -1);
				else {
					// The entity is not null here because the extra was already checked. POST and
					// POSTEX differ only in the auth header flag.
					MultipartEntity entity = buildMultipartEntity(finalString);
					finalString = requestWithEntity(url, entity, needAuth);
					if (finalString == null || finalString.length() == 0)
						sendErrorBroadcast(intent, -2);
					else
						dispatchResponse(intent, finalString);
				}
			}
		}
	}

	private void forwardToDatabase(Intent intent, String response) {
		Intent dbIntent = new Intent(
				"xum_db_service_broadcaster_filter");
		// The callback id is copied so the database receiver can tag its own result broadcast.
		dbIntent.putExtra(
				"http_broadcast_original_callback",
				intent.getIntExtra(
						"http_broadcast_original_callback", -1));
		String method = intent
				.getStringExtra("http_broadcast_database_method");
		dbIntent.putExtra("db_service_broadcast_method", method);
		// The city list is handed over through a static field instead of an extra
		if ((method
				.equals("db_service_broadcast_method_get_city_list"))) {
			cityListJson = response;
		} else {
			dbIntent.putExtra("db_service_broadcast_json_data",
					response);
		}
		sendBroadcast(dbIntent);
	}

	private void handleDotnetPost(Intent intent, boolean needAuth) {
		String url = intent
				.getStringExtra("http_response_type");
		if (url == null)
			sendErrorBroadcast(intent, -1);
		else {
			url = intent.getStringExtra("http_url");
			if (url == null)
				sendErrorBroadcast(intent, -1);
			else {
				String method = intent.getStringExtra("http_dotnet_method");
				if (method == null)
					sendErrorBroadcast(intent, -1);
				else {
					// The SOAP action becomes this namespace string followed by the method name.
					String namespace = "http://tempuri.org/";
					String extra = intent.getStringExtra("http_put_extra");
					SoapObject params = buildRequestParams(namespace, method,
							extra);
					// no request when the body's files could not be read
					method = params == null && extra != null ? null
							: requestSoap(url, namespace + method, params);
					if (method == null || method.length() == 0)
						sendErrorBroadcast(intent, -2);
					else
						dispatchResponse(intent, method);
				}
			}
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (jsonClient == null)
			jsonClient = JsonHttpClient.getInstance(getApplicationContext());
		String method = intent.getStringExtra("http_method");
		// A missing method gives -1 and no network gives -3. After that, names are matched
		// exactly, the EX forms of GET and POST request the auth header, and an unknown name gets
		// no reply.
		if (method == null)
			sendErrorBroadcast(intent, -1);
		else if (!NetworkUtil.isNetworkAvailable(this))
			sendErrorBroadcast(intent, -3);
		else if (method.compareTo("GET") == 0)
			handleGet(intent, false);
		else if (method.compareTo("GETEX") == 0)
			handleGet(intent, true);
		else if (method.compareTo("POST") == 0)
			handlePost(intent, false);
		else if (method.compareTo("POSTEX") == 0)
			handlePost(intent, true);
		else if (method.compareTo("DOTNET_POSTEX") == 0)
			handleDotnetPost(intent, true);
		else if (method.compareTo("DOTNET_POST") == 0)
			handleDotnetPost(intent, false);
	}
}
