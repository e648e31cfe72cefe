/*
 * Process-wide JSON client. getInstance keeps one instance built from the first non-null context,
 * holding an HttpClientWrapper, the shared JsonResponseParser and preferences. getJson and
 * postEntity optionally add an authorization header, send through the wrapper and parse the
 * response into a JSONObject. postJson instead makes a .NET-style SOAP call and parses the first
 * body property as JSON. Every method returns null on failure rather than throwing.
 */
package com.talnotra.xumnew.http;

import android.content.Context;

import com.talnotra.xumnew.request.TimedRequest;
import com.talnotra.xumnew.util.AppPreferences;

import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class JsonHttpClient {
	private static JsonHttpClient instance = null;
	protected AppPreferences appConfig = null;
	protected HttpClientWrapper httpClient = null;
	protected JsonResponseParser responseParser = null;

	protected Context context = null;

	public JsonHttpClient(Context ctx) {
		if (ctx == null) {
			// A null context leaves every field null, so getJson and postEntity return null and
			// addAuthHeader does nothing.
			return;
		}

		context = ctx;
		httpClient = new HttpClientWrapper(context.getApplicationContext());
		responseParser = JsonResponseParser.getInstance();
		appConfig = AppPreferences.getInstance(context.getApplicationContext());

	}

	public static JsonHttpClient getInstance(Context ctx) {
		// A null context before the first creation returns null. Once an instance exists, later
		// arguments are ignored.
		if (instance == null && ctx != null) {
			instance = new JsonHttpClient(ctx);
		}

		return instance;
	}

	public JSONObject postJson(String url, String func, SoapObject params) {
		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			envelope.dotNet = true;
			if (params != null) {
				envelope.setOutputSoapObject(params);
			}

			TimedRequest transport = new TimedRequest(url, 80000);
			transport.call(func, envelope);
			// Expects the reply body's first property to hold JSON text. Any cast, index or parse
			// error is caught and yields null.
			String str = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
			return new JSONObject(str);
		} catch (Exception exc) {
			exc.printStackTrace();
		}

		return null;
	}

	/**
	 * Send request with custom parameter entity
	 * 
	 * @param url
	 *            request url
	 * @param entity
	 *            request entity
	 * @param includingAuthHeader
	 *            whether or not to including authorization parameter in HTTP
	 *            header
	 * @return response json object
	 */
	public JSONObject postEntity(String url, HttpEntity entity,
			boolean includingAuthHeader) {
		if (httpClient == null || responseParser == null || url == null) {
			return null;
		}

		HttpResponse httpResponse;
		HashMap<String, String> headers = null;
		JSONObject jsonObject = null;

		if (includingAuthHeader) {
			headers = new HashMap<String, String>();
			addAuthHeader(headers);
		}

		httpResponse = httpClient.post(url, entity, headers);
		if (httpResponse != null) {
			// The parser's result is returned as is, so it may be null even when a response
			// arrived.
			jsonObject = responseParser.parse(httpResponse);
		}

		return jsonObject;
	}

	/**
	 * Send GET request to server
	 * 
	 * @param url
	 *            The request url
	 * @param includingAuthHeader
	 *            whether or not to include authorization ID in HTTP Header
	 * @return the response of the request
	 */
	public JSONObject getJson(String url, boolean includingAuthHeader) {
		if (httpClient == null || responseParser == null || url == null) {
			return null;
		}

		HttpResponse httpResponse;
		HashMap<String, String> headers = null;
		JSONObject jsonObject = null;

		if (includingAuthHeader) {
			headers = new HashMap<String, String>();
			addAuthHeader(headers);
		}

		httpResponse = httpClient.get(url, headers);
		if (httpResponse != null) {
			jsonObject = responseParser.parse(httpResponse);
		}

		return jsonObject;
	}

	/**
	 * Add additional information to HTTP header
	 * 
	 * @param headers
	 *            current HTTP headers
	 */
	public void addAuthHeader(HashMap headers) {
		String str;
		if (headers == null || appConfig == null) {
			return;
		}

		// The header value is the bare Base64 of "userId:password" with no scheme prefix. For
		// example, user 7 with password x encodes "7:x".
		str = appConfig.getUserId() + ":" + appConfig.getPassword();
		if (str != null) {
			str = Base64.encodeString(str);
			if (str != null) {
				headers.put("Authorization", str);
			}
		}
	}
}
