/*
 * Base for requests whose URLs are built under SERVICE_URL. SERVICE_URL can be overridden through
 * the xum.service.url system property.
 */
package com.talnotra.xumnew.http;

import android.content.Context;

import com.talnotra.xumnew.util.AppPreferences;

import java.util.List;

public abstract class ServiceRequest
{
	public static final String SERVICE_URL = System.getProperty("xum.service.url", "http://203.0.113.10:8005/XUMNewService");

	public static String buildUploadUrl(String relativePath) {
		if (relativePath == null) {
			return null;
		}
		
		// The result keeps the double slash before the path and adds a trailing slash after it.
		return SERVICE_URL + "/uploadurl//"
					+ relativePath + "/";
	}

	protected AppPreferences appConfig = null;
	protected UrlBuilder urlBuilder = null;
	protected Context context = null;

	public ServiceRequest(Context ctx) {
		if (ctx == null) {
			return;
		}
		context = ctx;
		appConfig = AppPreferences.getInstance(context.getApplicationContext());
		urlBuilder = UrlBuilder.getInstance();
	}

	protected void appendRequestPath(List pathList) {
		if (pathList == null) {
			return;
		}

		// The relative path goes last in the list, so UrlBuilder's reversal puts it first. For
		// example, ["a"] plus "orders" gives SERVICE_URL/orders/a.
		pathList.add(getRelativePath());
	}

	protected String buildServiceUrl(List pathList) {
		if (urlBuilder == null || pathList == null) {
			return null;
		}

		String url = null;
		appendRequestPath(pathList);
		url = urlBuilder.buildUrl(SERVICE_URL, pathList);

		return url;
	}

	protected abstract String getRelativePath();
}
