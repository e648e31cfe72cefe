/*
 * Lists the current user's notices from NoticeDao in a pull-to-refresh list with tap, long-press
 * and delete-confirmation handlers. requestMessages asks the server with id 18. A broadcast result
 * of 18 reloads the list from the database, and a result of 19 does the same after a delete. The
 * adapter holds the messages list itself, so each change edits that list in place and then
 * notifies the adapter.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.dao.impl.NoticeDao;
import com.talnotra.xumnew.db.model.NoticeModel;
import com.talnotra.xumnew.http.request.AllNoticeRequest;
import com.talnotra.xumnew.http.request.DeleteNoticeRequest;
import com.talnotra.xumnew.ui.MyListView;
import com.talnotra.xumnew.ui.adapter.NoticeListAdapter;
import com.talnotra.xumnew.util.AlertDialogParams;
import com.talnotra.xumnew.util.DialogUtils;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

	/**
	 * This same object is given to the adapter, so after initAdapter it must be changed with clear
	 * and addAll, never reassigned.
	 */
	private List messages = null;
	private MyListView listView;
	private NoticeListAdapter adapter;
	private NoticeDao messageDao = null;
	private AllNoticeRequest messageRequest;
	DeleteNoticeRequest deleteRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both list updates arrive as broadcasts to handleIntent, so this flag is raised before
		// super.onCreate runs the base setup.
		receiverEnabled = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baselist);
		initTitle();
		listView = (MyListView) findViewById(R.id.show_listview);
		messageDao = new NoticeDao(context);
		messageRequest = AllNoticeRequest.getInstance(context);
		deleteRequest = DeleteNoticeRequest.getInstance(context);
		// Uses listView and messageDao, so it must run after both are set above.
		initTitleLayout();

	}

	private void initTitleLayout() {
		messages = messageDao.loadByUser(session.getUserId());
		initAdapter();
		listView.setonRefreshListener(new MessageRefreshListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
	}

	private void initAdapter() {
		// A null result from loadByUser becomes an empty list, so the adapter and handleIntent
		// always have a list to work on.
		if (messages == null) {
			this.messages = new ArrayList();
		}
		adapter = new NoticeListAdapter(this, this.messages);
		this.listView.setAdapter(adapter);
	}

	/**
	 * Builds a dialog with the delete title and the message_delete_notify text. OK passes the
	 * notice to MessageDeleteClickListener, while Cancel and a back-dismiss each have their own
	 * listener.
	 */
	void showDeleteDialog(final NoticeModel notice) {
		AlertDialogParams params = new AlertDialogParams();
		params.titleId = R.string.delete;
		params.positiveTextId = android.R.string.ok;
		params.positiveListener = new MessageDeleteClickListener(this, notice);
		params.negativeTextId = android.R.string.cancel;
		params.negativeListener = new CancelDialogClickListener(this);
		params.cancelListener = new MessageDialogCancelListener(this);
		params.messageId = R.string.message_delete_notify;
		DialogUtils.showConfirmDialog(this, params);
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent != null) {
			int message = intent.getIntExtra(
					"http_broadcast_message", -1);
			// Defaults to false, so a broadcast without this extra counts as a failure.
			boolean result = intent.getBooleanExtra(
					"http_broadcast_result", false);
			List notices = null;
			switch (message) {
			case 18:
				if (result) {
					notices = messageDao.loadByUser(session.getUserId());
					if (notices != null && notices.size() > 0) {
						// The reload holds every notice, so it replaces the list in any refresh
						// state. An empty reload keeps the old items and shows no_data.
						messages.clear();

						messages.addAll(notices);
					} else {
						ToastUtils.showToast(context,
								Toast.LENGTH_SHORT, getString(R.string.no_data));
					}
					adapter.notifyDataSetChanged();
					// Only refresh states 2 and 4 are ended with refreshComplete. Any other state
					// is left as it is.
					if (this.listView.getRefreshState() == 2
							|| this.listView.getRefreshState() == 4) {
						this.listView.refreshComplete();
					}
				} else {
					ToastUtils.showToast(context,
							Toast.LENGTH_SHORT, getString(R.string.load_fail));
				}
				break;
			case 19:
				if (result) {
					ToastUtils.showToast(context,
							Toast.LENGTH_SHORT, getString(R.string.message_delete_ok));
					// Unlike the reload for 18, this one always clears first, so an empty result
					// after a delete leaves the list empty.
					messages.clear();
					notices = messageDao.loadByUser(session.getUserId());
					if (notices != null) {
						messages.addAll(notices);
					}
					adapter.notifyDataSetChanged();
				}else{
					ToastUtils.showToast(context,
							Toast.LENGTH_SHORT, getString(R.string.message_delete_fail));
				}
				break;
			default:
				break;
			}
		}
	}

	final void requestMessages() {
		// The id 18 is the message value handleIntent checks to reload the list.
		messageRequest.fetchAllNotices(18);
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
	protected int getTitleLayoutId() {
		return R.id.activity_list_title;
	}

	@Override
	protected int getTitleTextId() {
		return R.string.my_message;
	}

	@Override
	protected void initViews() {
		
	}
}
