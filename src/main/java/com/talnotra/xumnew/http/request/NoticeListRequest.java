/*
 * Requests one page of the notice list from the user service URL in AppPreferences, using
 * DOTNET_POSTEX. "GetNoticeList" goes as the dotnet method name, and the paging values go in a
 * form-style body whose keyword is always empty. HttpIntentService performs the call and reports
 * it under the caller's responseAction.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.util.AppPreferences;
import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

public class NoticeListRequest extends ServiceRequest {
	private static NoticeListRequest instance;

	private Context appContext;
	private NoticeListRequest (Context context) {

		super(context);
		appContext = context;
	}

	public static NoticeListRequest getInstance(Context context) {

		if ((null == instance) && (null != context)) {
			instance = new NoticeListRequest(context);
		}
		return instance;
	}

	/**
	 * For pageSize 10 and pageIndex 2 the body is "pageSize=10&curPage=2&KeyStr=". Values are
	 * appended as is, without encoding.
	 */
	private String buildBody(int pageSize, int pageIndex, String KeyStr) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("pageSize").append("=").append(pageSize).append("&")
				.append("curPage").append("=").append(pageIndex).append("&")
				.append("KeyStr").append("=").append(KeyStr);
		return buffer.toString();
	}
	@Override
	protected String getRelativePath() {

		return "GetNoticeList";
	}
	public void fetchNoticeList(long categoryId, int pageIndex, int pageSize,
			int responseAction) {

		// An index of 0 or a negative size returns without sending anything, so no callback
		// arrives. A size of 0 passes this check.
		if (pageSize < 0 || pageIndex <= 0) {
			return;
		}
		String body = buildBody(pageSize, pageIndex,"");
		Intent intent = new Intent(appContext, HttpIntentService.class);

		intent.putExtra("http_broadcast_original_callback", responseAction);
        // getRelativePath is sent as the method name, not turned into a URL path.
        intent.putExtra("http_dotnet_method", getRelativePath());
		String url = AppPreferences.getInstance(appContext).getUserNetUrl();

		intent.putExtra("http_put_extra", body);
		intent.putExtra("http_url",
				url);
		intent.putExtra("http_method", "DOTNET_POSTEX");
		intent.putExtra("http_response_type", "http_response_type_json");
		appContext.startService(intent);
	}


}
