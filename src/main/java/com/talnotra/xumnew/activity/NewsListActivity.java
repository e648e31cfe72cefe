/*
 * Shows a paged news list that starts from cached items of type 1 and is refreshed from the
 * network. onCreate loads the cache into dataList. setup attaches the adapter and listeners, then
 * refreshData sets refresh state 2 and sends request 8 for page pageNumber, with a page size of
 * 10. The reply comes back through handleIntent, which replaces the list while refreshing (state 2
 * or 4) and otherwise appends to it, saves the items to the cache and advances pageNumber.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.dao.NewsDao;
import com.talnotra.xumnew.db.dao.impl.NewsDaoImpl;
import com.talnotra.xumnew.http.parser.NewsParser;
import com.talnotra.xumnew.http.request.NewsListRequest;
import com.talnotra.xumnew.ui.MyListView;
import com.talnotra.xumnew.ui.adapter.NewsListAdapter;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity {

	private NewsListRequest httpRequest;

	/**
	 * Next page to request; it grows only after a reply that holds items, so an empty reply makes
	 * the next request ask for the same page again.
	 */
	int pageNumber = 1;

	private MyListView listView;

	private NewsListAdapter adapter = null;

	/**
	 * The same list object is handed to the adapter, so changes made in handleIntent appear after
	 * notifyDataSetChanged.
	 */
	private List dataList = null;

	NewsDao newsCache = null;

	private void setup() {

		setListeners();

		refreshData();

	}

	private void setListeners() {
		if (listView != null) {
			initAdapter();
			listView.setonRefreshListener(new NewsListRefreshListener(this));
			listView.setonLoadingMoreListener(new NewsListLoadMoreListener(this));
			listView.setOnItemClickListener(new NewsListItemClickListener(this));
		}
	}

	private void initAdapter() {
		if (listView != null) {
			if (dataList == null) {
				// Covers a cache load that returned null, so handleIntent always has a list to
				// clear and fill.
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
			requestNews();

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
			// response to the news list request sent with id 8
			case 8:
				String response = intent.getStringExtra("http_broadcast_success_response");
				// Example: with 5 cached items, a refresh reply of 10 clears them and leaves 10
				// items, with pageNumber 2. A later load-more reply of 10 is appended, giving 20
				// items and pageNumber 3.
				List list = NewsParser.getInstance().parseNews(response, 1);

				if (list != null && list.size() > 0) {
					if (listView.getRefreshState() == 2
							|| listView.getRefreshState() == 4) {
						dataList.clear();
					}

					dataList.addAll(list);
					newsCache.saveAll(list);
					pageNumber++;
				} else {
					ToastUtils.showToast(context, Toast.LENGTH_SHORT, this
							.getString(R.string.no_data));
				}

				// Both spinners are stopped whether or not data arrived, so an empty reply still
				// ends the refresh or load-more.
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
		return R.string.service_news;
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

	public void requestNews() {
		httpRequest.fetchNewsList(session.getAreaCode(), pageNumber, 10,
				8);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so it is already true while the base class's onCreate runs.
		receiverEnabled = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baselist);
		newsCache = new NewsDaoImpl(context);
		initTitle();
		listView = (MyListView) findViewById(R.id.show_listview);
		httpRequest = NewsListRequest.getInstance(context);
		// Cached type-1 items are shown at once, before the network reply replaces them.
		dataList = newsCache.loadByType(1);
		setup();
	}

}
