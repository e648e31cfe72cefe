/*
 * Lists the hotline contacts for the session's city. Cached rows from HotLineDao appear at once,
 * and a refresh with message code 6 is then requested. When the broadcast arrives, ContactParser
 * parses the response, the list is replaced or extended depending on the refresh state, and the
 * cache for the city is rewritten. hotLineDao must be created in onCreate before initHotLineList,
 * because that method loads from it. HotLineRefreshListener and HotLineItemClickListener receive
 * this activity for pull-to-refresh and item taps.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.dao.HotLineDao;
import com.talnotra.xumnew.db.dao.impl.HotLineDaoImpl;
import com.talnotra.xumnew.http.parser.ContactParser;
import com.talnotra.xumnew.http.request.DepartmentListRequest;
import com.talnotra.xumnew.ui.MyListView;
import com.talnotra.xumnew.ui.adapter.PhoneListAdapter;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 便民热线
 */
public class HotLineActivity extends BaseActivity {

  private HotLineDao hotLineDao = null;
  private List hotLines;
  private PhoneListAdapter hotLineAdapter = null;
  private MyListView hotLineListView;
  private DepartmentListRequest hotLineRequester;

  private void initHotLineList() {
    // The requester and list view are set before startRefresh, which needs both.
    hotLineRequester = DepartmentListRequest.getInstance(context);
    hotLineListView = (MyListView) findViewById(R.id.show_listview);
    hotLines = hotLineDao.loadByCity(session.getCityId());
    initListeners();
    startRefresh();
  }

  private void startRefresh() {
    if (hotLineListView != null) {
      // State 2 is one of the two states, 2 and 4, in which handleIntent replaces the list rather
      // than appending to it.
      hotLineListView.setRefreshState(2);
      requestHotLines();
    }
  }

  private void initListeners() {
    if (hotLineListView != null) {
      initAdapter();
      hotLineListView.setonRefreshListener(new HotLineRefreshListener(this));

      hotLineListView.setOnItemClickListener(new HotLineItemClickListener(this));
    }
  }

  private void initAdapter() {
    if (hotLineListView != null) {
      // A null result from loadByCity becomes an empty list, so the adapter and the later addAll
      // and clear calls always have a list.
      if (hotLines == null) {
        hotLines = new ArrayList();
      }
      hotLineAdapter = new PhoneListAdapter(this, hotLines);

      if (hotLineAdapter != null) {
        hotLineListView.setAdapter(hotLineAdapter);
      }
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
      case 6:
        String response = intent.getStringExtra("http_broadcast_success_response");
        List hotLineList = ContactParser.getInstance().parseContacts(response, session.getCityId());
        // In any state other than 2 or 4, the parsed rows are appended to the rows already shown.
        if (hotLineListView.getRefreshState() == 2
            || hotLineListView.getRefreshState() == 4) {
          hotLines.clear();
        }
        // The cache is rewritten with the whole shown list, not only the new rows. For example, 3
        // cached rows and a refresh that returns 5 leave 5 shown and 5 cached. An empty refresh
        // leaves the list empty on screen but the 3 cached rows untouched.
        if (hotLineList != null && hotLineList.size() > 0) {
          hotLines.addAll(hotLineList);
          // 先删除原有数据
          hotLineDao.deleteByCity(session.getCityId());
          // 存储数据
          hotLineDao.saveAll(hotLines);
        } else {
          ToastUtils.showToast(context, Toast.LENGTH_SHORT, getString(R.string.no_data));
        }
        hotLineAdapter.notifyDataSetChanged();
        // refreshComplete is only called for states 2 and 4, the same condition that cleared the
        // list.
        if (hotLineListView.getRefreshState() == 2
            || hotLineListView.getRefreshState() == 4) {
          // 刷新结束
          hotLineListView.refreshComplete();
        }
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
    return R.string.service_phone;
  }

  @Override
  protected void initViews() {
    if (hotLineListView.getRefreshState() == 2
        || hotLineListView.getRefreshState() == 4) {
      // 刷新结束
      hotLineListView.refreshComplete();
    }

  }

  /**
   * 请求热线数据
   */
  public void requestHotLines() {
    // 6 is the message code that handleIntent matches for this response.
    hotLineRequester.fetchDepartmentList(session.getCityId(), 6);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    receiverEnabled = true;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_baselist);// 加载布局
    hotLineDao = new HotLineDaoImpl(context);
    // 初始化顶部和左右按钮
    initTitle();
    // 初始化控件
    initHotLineList();
  }
}
