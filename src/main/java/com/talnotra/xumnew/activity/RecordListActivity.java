/*
 * Lists the signed-in user's project records, read from ProjectDaoImpl, in a pull-to-refresh
 * MyListView. onCreate reads the local rows and binds RecordListAdapter. onResume and a successful
 * delete (message 17) call restartRefresh, which sets refresh state 2 and asks RecordListRequest
 * for fresh data. The server reply arrives as message 10 in handleIntent, which reloads rows from
 * the database into the shared records list and ends the refresh. confirmDelete builds the delete
 * dialog, whose OK handler is RecordDeleteConfirmListener.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.dao.impl.ProjectDaoImpl;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.http.request.RecordListRequest;
import com.talnotra.xumnew.ui.MyListView;
import com.talnotra.xumnew.ui.adapter.RecordListAdapter;
import com.talnotra.xumnew.util.AlertDialogParams;
import com.talnotra.xumnew.util.DialogUtils;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordListActivity extends BaseActivity {

	private MyListView listView;
	/**
	 * 我的记录请求对象
	 */
	private RecordListRequest listRequest;
	/**
	 * 记录列表适配器
	 */
	private RecordListAdapter listAdapter = null;
	
	/**
	 * 记录集合
	 */
	private List records = null;
		
	/**
	 * 记录数据访问对象
	 */
	private ProjectDaoImpl recordDao;
	
	/**
	 * 当前页数
	 */
	int pageCount = 0;
	
	/**
	 * Holds a string resource id from the "Type_Name" extra that getTitleTextId returns, so
	 * onCreate reads it before initTitle.
	 */
	int typeId = -1 ;
	/**
	 * 记录删除确认对话框
	 * 
	 * @param recordModel
	 *            ProjectModel
	 */
	void confirmDelete(final ProjectModel recordModel) {
		AlertDialogParams params = new AlertDialogParams();
		
		// 标题
		params.titleId = R.string.delete;
		
		// 确定按钮
		params.positiveTextId = android.R.string.ok;
		params.positiveListener = 
				new RecordDeleteConfirmListener(this,recordModel);
		
		// 取消按钮
		params.negativeTextId = android.R.string.cancel;
		params.negativeListener = new RecordDeleteCancelListener(this);
		
		// 关闭清理
		params.cancelListener = new RecordDeleteDismissListener(this);
		
		params.messageId = R.string.project_delete_notify;
		
		// 显示对话框
		DialogUtils.showConfirmDialog(this, params);
	}
	
	/**
	 * 加载数据
	 */
	private void loadRecords() {
		refreshList();
	}
	/**
	 * 刷新列表
	 */
	private void refreshList() {		
		// Does nothing until listView is bound, which is why onCreate calls loadRecords after
		// findViewById.
		if (listView != null) {
			records = recordDao.loadByUser(session.getUserId());
			// 绑定并刷新适配器
			bindAdapter();
			
			// 设置下拉刷新
			listView.setonRefreshListener(new RecordListRefreshListener(this));
			
			// 设置点击事件
			listView.setOnItemClickListener(new RecordListItemClickListener(this));
			
			// 设置长按事件
			listView.setOnItemLongClickListener(new RecordListItemLongClickListener(this));
					
		}
	}
	
	/**
	 * 显示列表数据
	 */
	private void bindAdapter() {
		if (records == null) {
			records = new ArrayList();
		}
		// The adapter wraps the records list itself. handleIntent later clears and fills that same
		// list and calls notifyDataSetChanged, so records must not be replaced without rebinding.
		listAdapter = new RecordListAdapter(RecordListActivity.this, records);
		
		if (listAdapter == null) {
			return;
		}
		
		listView.setAdapter(listAdapter);
		
	}
	
	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_list_title;
	}

	@Override
	protected int getTitleTextId() {
		return typeId;
	}
	@Override
	protected void setupRightButton() {
		setTitleButtonRes(false,
				false, -1, null);
		
	}
	@Override
	protected void setupLeftButton() {
		setReturnButton();
	}

	@Override
	protected void initViews() {}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent != null) {
			// 消息种类
			int whatValue = intent.getIntExtra(
					"http_broadcast_message", -1);
			
			boolean isSuccess = intent.getBooleanExtra(
					"http_broadcast_result", false);
			
			switch (whatValue) {
				case 10:
					if (isSuccess) {
						List list = new ProjectDaoImpl(context).loadByUser(session.getUserId());
						// In refresh states 2 or 4 the old rows are cleared first so the reload
						// replaces them. For example, with 3 rows in the database, the list ends
						// with 3 entries instead of 6.
						if (listView.getRefreshState() == 2 ||
			    				listView.getRefreshState() == 4) {
							records.clear();
						}
						if(list != null && list.size()>0){
							
							records.addAll(list);
							// pageCount grows by one for each reply that returned rows.
							pageCount++;
							
						}else {
							ToastUtils.showToast(context, Toast.LENGTH_SHORT, getString(R.string.no_data));
						}
						listAdapter.notifyDataSetChanged();
						if (listView.getRefreshState() == 2 ||
			    				listView.getRefreshState() == 4) {
		    				listView.refreshComplete();
		    			}
						
					} else {
						ToastUtils.showToast(context, Toast.LENGTH_SHORT, getString(R.string.load_fail));
					}
					break;
					
				case 17:
					if (isSuccess) {
						ToastUtils.showToast(context, Toast.LENGTH_SHORT, getString(R.string.project_delete_ok));
						// After a delete is confirmed, restartRefresh reloads the list from the
						// server.
						restartRefresh();
					} else {
						ToastUtils.showToast(context, Toast.LENGTH_SHORT, getString(R.string.project_delete_false));
					}
					break;
			}
		}
	}
	
	/**
	 * 创建 Activity
	 * 
	 * @param savedInstanceState
	 *            Bundle
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 启用广播接收器
		this.receiverEnabled = true;
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_baselist);
		typeId = getIntent().getIntExtra("Type_Name", -1);
		initTitle();
		
		listRequest = RecordListRequest.getInstance(context);
		recordDao = new ProjectDaoImpl(context);
		listView = (MyListView) findViewById(R.id.show_listview);
		
		
		loadRecords();
	}
	/**
	 * 重新开始刷新
	 */
	private void restartRefresh() {
		if (listView != null) {
			// State 2 makes the next message-10 reply clear the list before refilling it and then
			// call refreshComplete.
			listView.setRefreshState(2);
			requestRecords();
		}
	}
	
	public void requestRecords() {
		listRequest.requestRecordList(session.getUserId(),
				session.getCityId(), 10);
	}
	
	@Override
	public void onResume() {
		// Runs on every resume, including the first one right after onCreate, so the local list is
		// always followed by a server refresh.
		restartRefresh();
		
		super.onResume();
	}

	
}
