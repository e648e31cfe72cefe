/*
 * Stores project rows through DbManager's project DAO, found by id and listed per user with the
 * newest upload first. Saves use insert-or-replace, so saving a loaded project after changing its
 * fields updates its row.
 */
package com.talnotra.xumnew.db.dao.impl;

import android.content.Context;

import com.talnotra.xumnew.db.dao.ProjectDao;
import com.talnotra.xumnew.db.manager.DbManager;
import com.talnotra.xumnew.db.model.ProjectModelDao;
import com.talnotra.xumnew.db.model.ProjectModel;

import java.util.List;

public class ProjectDaoImpl implements ProjectDao {

    private DbManager dbHelper = null;

    public ProjectDaoImpl(Context context) {
        dbHelper = new DbManager(context);
    }

    /**
     * An order (uploadTime) is given even though the lookup is by id. Whatever comes back, null included, is
     * returned unchanged.
     */
    @Override
    public ProjectModel findById(long id) {
        ProjectModel project = dbHelper.getProjectDao().queryBuilder()
                .where(ProjectModelDao.Properties.id.eq(id)).orderDesc(ProjectModelDao.Properties.uploadTime).unique();
        return project != null ? project : null;
    }

    public void save(ProjectModel project) {
        // The single project is wrapped in an array so it goes through the same transactional
        // insert-or-replace as saveAll.
        dbHelper.getProjectDao().insertOrReplaceInTx(new ProjectModel[] { project });
    }

    public void saveAll(List projects) {
        dbHelper.getProjectDao().insertOrReplaceInTx(projects);
    }

    public List loadByUser(long id) {
        // Filters on userId and sorts by uploadTime descending, so the latest upload comes first.
        List projects = dbHelper.getProjectDao().queryBuilder().where(ProjectModelDao.Properties.userId.eq(id))
                .orderDesc(ProjectModelDao.Properties.uploadTime).list();
        return projects != null ? projects : null;
    }

    public void delete(ProjectModel project) {
        // Deletes by the model's key. deleteAll does the same for a whole list in one transaction.
        dbHelper.getProjectDao().delete(project);
    }

    public void deleteAll(List projects) {
        dbHelper.getProjectDao().deleteInTx(projects);
    }
}
