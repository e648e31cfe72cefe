/*
 * Shows a paged notice list that starts from cached items of type 2 and is refreshed from the
 * network. It keeps the same flow as the news list but with its own request class and listeners.
 * onCreate loads the cache. setup attaches the adapter and listeners, then refreshData sets
 * refresh state 2 and sends request 9 for page pageNumber, with a page size of 10. handleIntent
 * parses the reply as type 2, replaces the list during a refresh or appends to it otherwise,
 * caches the items and advances pageNumber.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.dao.NewsDao;
import com.talnotra.xumnew.db.dao.impl.NewsDaoImpl;
import com.talnotra.xumnew.http.parser.NewsParser;
import com.talnotra.xumnew.http.request.NoticeListRequest;
import com.talnotra.xumnew.ui.MyListView;
import com.talnotra.xumnew.ui.adapter.NewsListAdapter;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {

	private NoticeListRequest httpRequest;
	/**
	 * Page to request next; only a reply with items moves it forward.
	 */
	int pageNumber = 1;
	private MyListView listView;
	private NewsListAdapter adapter = null;

	private List dataList = null;
	NewsDao noticeCache = null;

	private void setup() {

		setListeners();

		refreshData();

	}

	private void setListeners() {
		if (listView != null) {
			initAdapter();
			listView.setonRefreshListener(new NoticeRefreshListener(this));
			listView.setonLoadingMoreListener(new NoticeLoadMoreListener(this));
			listView.setOnItemClickListener(new NoticeItemClickListener(this));
		}
	}

	private void initAdapter() {
		if (listView != null) {
			if (dataList == null) {
				// Needed when the cache returned null, because handleIntent calls clear and addAll
				// on this list.
				dataList = new ArrayList();
			}

			adapter = new NewsListAdapter(this, dataList);
			if (adapter != null) {
				listView.setAdapter(adapter);
			}
		}
	}

	private void refreshData() {
		if (listView != null) {
			listView.setRefreshState(2);
			requestNotices();

		}
	}

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_list_title;
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent != null) {
			int message = intent.getIntExtra("http_broadcast_message", -1);
			switch (message) {
			// response to the notice list request sent with id 9
			case 9:
				String response = intent.getStringExtra("http_broadcast_success_response");
				List list = NewsParser.getInstance().parseNews(response, 2);

				if (list != null && list.size() > 0) {
					// States 2 and 4 mean a refresh, which replaces the old items; any other state
					// appends, as for load-more.
					if (listView.getRefreshState() == 2
							|| listView.getRefreshState() == 4) {
						dataList.clear();
					}

					dataList.addAll(list);
					noticeCache.saveAll(list);
					pageNumber++;
				} else {
					ToastUtils.showToast(context, Toast.LENGTH_SHORT, this
							.getString(R.string.no_data));
				}

				adapter.notifyDataSetChanged();
				if (listView.getRefreshState() == 2
						|| listView.getRefreshState() == 4) {
					listView.refreshComplete();
				}
				if (listView.isLoadingMore()) {
					listView.loadMoreComplete();
				}

				break;
			default:
				break;
			}
		}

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
		return R.string.service_notice;
	}

	@Override
	protected void initViews() {
		if (listView.getRefreshState() == 2
				|| listView.getRefreshState() == 4) {
			listView.refreshComplete();
		}
		if (listView.isLoadingMore()) {
			listView.loadMoreComplete();
		}
	}

	public void requestNotices() {
		httpRequest.fetchNoticeList(session.getAreaCode(), pageNumber, 10,
				9);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the value is in place during the base class's onCreate.
		receiverEnabled = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baselist);
		noticeCache = new NewsDaoImpl(context);
		initTitle();
		httpRequest = NoticeListRequest.getInstance(context);
		listView = (MyListView) findViewById(R.id.show_listview);
		// Type-2 cached notices fill the list until the first reply arrives.
		dataList= noticeCache.loadByType(2);
		setup();
	}

}
