package com.talnotra.xumnew.db.dao.impl;

import android.content.Context;

import com.talnotra.xumnew.db.manager.DbManager;
import com.talnotra.xumnew.db.model.NoticeModelDao;
import com.talnotra.xumnew.db.model.NoticeModel;

import java.util.List;

/**
 * Implements no interface. NotificationHelper calls save once for every parsed notice.
 */
public class NoticeDao {

    private DbManager dbHelper = null;

    public NoticeDao(Context context) {
        dbHelper = new DbManager(context);
    }

    public List loadByProject(long projectId) {
        List notices = dbHelper.getNoticeDao().h().a(NoticeModelDao.Properties.userId.a(projectId))
                .b(NoticeModelDao.Properties.mctime).b();
        return notices != null ? notices : null;
    }

    public void save(NoticeModel notice) {
        dbHelper.getNoticeDao().b(notice);
    }

    public void saveAll(List notices) {
        dbHelper.getNoticeDao().a(notices);
    }

    /**
     * The id is the server's notice id (column NOTICE_ID), not the local key.
     */
    public void deleteById(long id) {
        dbHelper.getNoticeDao().b(dbHelper.getNoticeDao().h().a(NoticeModelDao.Properties.noticeId.a(Long.valueOf(id))).b());
    }
}
