/*
 * Splash screen. On first launch, it clears the city table, runs eight SQL scripts from raw
 * resources inside one transaction, passes all cities back to saveAll and marks first entry as
 * done. On every launch, it requests the city list with code 2, and when the broadcast with
 * message 2 arrives it opens MainActivity and finishes. DbService is bound in onStart and unbound
 * in onStop through InitServiceConnection.
 */
package com.talnotra.xumnew.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.dao.CityDao;
import com.talnotra.xumnew.db.dao.impl.CityDaoImpl;
import com.talnotra.xumnew.db.manager.DbManager;
import com.talnotra.xumnew.db.manager.DbTransaction;
import com.talnotra.xumnew.db.service.DbService;
import com.talnotra.xumnew.http.request.CityListRequest;
import com.talnotra.xumnew.util.RawResourceReader;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.List;

/**
 * 欢迎页
 */
public class InitActivity extends BaseNoTitleActivity {
  public TextView loadingText;
  private CityDao cityDao;
  Boolean serviceBound;
  DbService dbService;
  /** 数据库操作类 */
  private DbTransaction importWriter = null;
  private ServiceConnection serviceConnection = new InitServiceConnection(this);

  /**
   * 初始化数据
   */
  private void initData() {
    // Both helpers are created here because initDatabase, called next, uses them.
    importWriter = new DbManager(context);
    cityDao = new CityDaoImpl(context);
    loadingText.setText(R.string.app_init_loading);
    boolean isInit = initDatabase();
    if (isInit) {
      List list = cityDao.loadAll();
      cityDao.saveAll(list);
      session.markFirstEntryDone();

    } else {
      // finish() does not end this method, so the city list request below is still made after a
      // failed init.
      ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.app_init_failed);
      finish();
    }
    // 获取城市列表
    CityListRequest.getInstance(context).fetchCityList(2);
  }

  /**
   * 初始化数据库
   */
  private boolean initDatabase() {
    try {
      // 初始化数据库
      cityDao.clear();
      String sql = RawResourceReader.readRawResource(context, R.raw.init);
      String sql1 = RawResourceReader.readRawResource(context, R.raw.init1);
      String sql2 = RawResourceReader.readRawResource(context, R.raw.init2);
      String sql3 = RawResourceReader.readRawResource(context, R.raw.init3);
      String sql4 = RawResourceReader.readRawResource(context, R.raw.init4);
      String sql5 = RawResourceReader.readRawResource(context, R.raw.init5);
      String sql6 = RawResourceReader.readRawResource(context, R.raw.init6);
      String sql7 = RawResourceReader.readRawResource(context, R.raw.init7);
      importWriter.beginTransaction();
      importWriter.execSql(sql);
      importWriter.execSql(sql1);
      importWriter.execSql(sql2);
      importWriter.execSql(sql3);
      importWriter.execSql(sql4);
      importWriter.execSql(sql5);
      importWriter.execSql(sql6);
      importWriter.execSql(sql7);
      // Marked successful only after all eight scripts have run; endTransaction in finally runs
      // whether a script failed or not.
      importWriter.setTransactionSuccessful();
    } catch (Exception e) {
      return false;

    } finally {
      importWriter.endTransaction();
    }
    return true;
  }

  private void bindDbService() {
    Intent dbIntent = new Intent(this, DbService.class);
    bindService(dbIntent, serviceConnection, Context.BIND_AUTO_CREATE);
  }

  @Override
  protected void handleIntent(Intent intent) {
    if (intent != null) {
      int message = intent.getIntExtra("http_broadcast_message", -1);
      switch (message) {
      case 2:
        goToMain();
        break;
      }
    }
  }

  /**
   * 进入首页
   */
  public void goToMain() {
    Intent intent = new Intent(context, MainActivity.class);
    startActivity(intent);
    // The splash screen finishes so that Back from MainActivity does not return here.
    finish();
  }

  @Override
  protected void initViews() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    receiverEnabled = true;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_initing);
    // 获取控件
    loadingText = (TextView) findViewById(R.id.logining_textView_notice);
    // 判断是否需要初始化数据
    if (!session.isFirstEntry()) {
      // 获取城市列表
      CityListRequest.getInstance(context).fetchCityList(2);
    } else {
      // 初始化数据
      initData();
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // 绑定服务
    bindDbService();
  }

  @Override
  protected void onStop() {
    // 解绑服务
    unbindService(serviceConnection);
    super.onStop();
  }
}
