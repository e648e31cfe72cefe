/*
 * Looks up a project node id with a GETEX request to "GetProjectNodeId". The project, parent and
 * node ids are passed as three URL arguments. HttpIntentService performs the request and reports
 * it under the caller's responseAction.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class ProjectNodeIdRequest extends ServiceRequest {

	private static ProjectNodeIdRequest instance;

	private Context appContext;

	private ProjectNodeIdRequest(Context context) {

		super(context);
		this.appContext = context;
	}

	public static ProjectNodeIdRequest getInstance(Context context) {

		if ((null != context) && (null == instance)) {
			instance = new ProjectNodeIdRequest(context);
		}
		return instance;
	}

	@Override
	protected String getRelativePath() {

		return "GetProjectNodeId";
	}

	public void fetchProjectNodeId(long projectId, long parentId,
                                   long nodedId, int responseAction) {

		// All three ids are always added, in the order project, parent, node, with no filtering.
		// For example, 7, 0 and 3 give ["7", "0", "3"].
		List<String> list = new ArrayList<String>();
		list.add(String.valueOf(projectId));
		list.add(String.valueOf(parentId));
		list.add(String.valueOf(nodedId));

		// The Intent and startService use the inherited context field rather than appContext.
		Intent intent = new Intent(context, HttpIntentService.class);
		intent.putExtra("http_broadcast_original_callback", responseAction);
		intent.putExtra("http_url",
				buildServiceUrl(list));
		intent.putExtra("http_method", "GETEX");
		intent.putExtra("http_response_type", "http_response_type_json");
		context.startService(intent);
	}
}
