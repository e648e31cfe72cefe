/*
 * Stores notices through DbManager's notice DAO. It supports single or batch insert-or-replace,
 * deletion by the server notice id, and loading per user.
 */
package com.talnotra.xumnew.db.dao.impl;

import android.content.Context;

import com.talnotra.xumnew.db.manager.DbManager;
import com.talnotra.xumnew.db.model.NoticeModelDao;
import com.talnotra.xumnew.db.model.NoticeModel;

import java.util.List;

public class NoticeDao {

    private DbManager dbHelper = null;

    public NoticeDao(Context context) {
        dbHelper = new DbManager(context);
    }

    public List loadByUser(long userId) {
        // Newest first: the rows are sorted descending on mctime.
        List notices = dbHelper.getNoticeDao().queryBuilder().where(NoticeModelDao.Properties.userId.eq(userId))
                .orderDesc(NoticeModelDao.Properties.mctime).list();
        return notices != null ? notices : null;
    }

    public void save(NoticeModel notice) {
        // A notice whose key is already stored overwrites that row.
        dbHelper.getNoticeDao().insertOrReplace(notice);
    }

    public void saveAll(List notices) {
        dbHelper.getNoticeDao().insertOrReplaceInTx(notices);
    }

    /**
     * The id is the server's notice id (column NOTICE_ID), not the local key.
     */
    public void deleteById(long id) {
        dbHelper.getNoticeDao().deleteInTx(dbHelper.getNoticeDao().queryBuilder().where(NoticeModelDao.Properties.noticeId.eq(id)).list());
    }
}
