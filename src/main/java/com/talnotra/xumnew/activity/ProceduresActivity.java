/*
 * Lists the procedure steps of the project passed in the "project_model" extra. onCreate reads the
 * model, builds the title bar and attaches the adapter and refresh listener. It then calls
 * initTitleLayout, which sets refresh state 2 and sends request 23. handleIntent parses the reply
 * into action logs, clears the list during a refresh and fills it again. There is no paging or
 * load-more here.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.http.parser.ActionLogParser;
import com.talnotra.xumnew.http.request.ProceduresRequest;
import com.talnotra.xumnew.ui.MyListView;
import com.talnotra.xumnew.ui.adapter.ProcedureListAdapter;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProceduresActivity extends BaseActivity {
	private ProjectModel projectModel;
	private ProceduresRequest httpRequest = null;
	private MyListView listView;
	private ArrayList dataList;
	private ProcedureListAdapter adapter;

	private void initTitleLayout() {
		// State 2 marks this as a refresh, so the reply replaces dataList instead of appending to
		// it.
		listView.setRefreshState(2);
		loadProcedures();
	}

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_procedures_title;
	}

	@Override
	protected void setupLeftButton() {
		setReturnButton();
	}

	@Override
	protected void setupRightButton() {
		setTitleButtonRes(false, false, -1, null);
	}

	@Override
	protected int getTitleTextId() {
		return R.string.project_procedures;
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent != null) {
			int message = intent.getIntExtra("http_broadcast_message", -1);
			switch (message) {
			// response to the procedures request sent with id 23
			case 23:
				String response = intent
						.getStringExtra("http_broadcast_success_response");
				List actionLogs = ActionLogParser.getInstance().parseActionLogs(
						response);
				// The list is cleared before the reply is checked, so an empty reply during a
				// refresh leaves an empty list and shows the no-data toast.
				if (listView.getRefreshState() == 2
						|| listView.getRefreshState() == 4) {
					dataList.clear();
				}

				if (actionLogs != null && actionLogs.size() > 0) {
					dataList.addAll(actionLogs);
				} else {
					ToastUtils.showToast(context, Toast.LENGTH_SHORT, this
							.getString(R.string.no_data));
				}
				adapter.notifyDataSetChanged();
				if (listView.getRefreshState() == 2
						|| listView.getRefreshState() == 4) {
					listView.refreshComplete();
				}
				break;
			default:
				break;
			}

		}
	}

	private void setListeners() {
		initAdapter();
		listView.setonRefreshListener(new ProceduresRefreshListener(this));
	}

	private void initAdapter() {
		// dataList starts null and is created here; handleIntent depends on this list and the
		// adapter being set before any reply.
		if (dataList == null) {
			dataList = new ArrayList();
		}
		adapter = new ProcedureListAdapter(this, dataList);
		listView.setAdapter(adapter);

	}

	/**
	 * Sends the project's id and upload time as strings, together with its flow id and the session
	 * area code, tagged 23. Nothing is sent when no model was passed.
	 */
	final void loadProcedures() {
		if (projectModel != null) {
			httpRequest.fetchProcedures(String.valueOf(projectModel.getId()),
					String.valueOf(projectModel.getUploadTime()), projectModel.getFlowId(),
					session.getAreaCode(), 23);
		}
	}

	@Override
	protected void initViews() {
		if (listView != null) {
			if (listView.getRefreshState() == 2
					|| listView.getRefreshState() == 4) {
				listView.refreshComplete();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		receiverEnabled = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_procedures);
		projectModel = (ProjectModel) this.getIntent().getSerializableExtra(
				"project_model");
		initTitle();
		listView = (MyListView) findViewById(R.id.show_listview);
		httpRequest = ProceduresRequest.getInstance(context);
		// Must run before initTitleLayout, so the adapter exists when the first reply reaches
		// handleIntent.
		setListeners();
		initTitleLayout();
	}

}
