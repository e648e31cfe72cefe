/*
 * Builds one DAO per entity for a single session. The constructor takes the DaoConfig map filled
 * by ModelDaoMaster, clones each entry and gives the clone an identity scope of the requested
 * type. It then creates each DAO from its clone and registers it under its entity class, so the
 * base session's generic calls can find it. Configs must be set up before the DAOs that use them,
 * which is why the clone block comes first.
 */
package com.talnotra.xumnew.db.model;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class ModelDaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies, so each session's identity scope is its own and is not shared
     * with other sessions built from the same master.
     */
    private final DaoConfig userModelDaoConfig;
    private final DaoConfig projectModelDaoConfig;
    private final DaoConfig cityModelDaoConfig;
    private final DaoConfig timeStampModelDaoConfig;
    private final DaoConfig hotLineModelDaoConfig;
    private final DaoConfig newsModelDaoConfig;
    private final DaoConfig noticeModelDaoConfig;

    private final UserModelDao userModelDao;
    private final ProjectModelDao projectModelDao;
    private final CityModelDao cityModelDao;
    private final TimeStampModelDao timeStampModelDao;
    private final HotLineModelDao hotLineModelDao;
    private final NewsModelDao newsModelDao;
    private final NoticeModelDao noticeModelDao;

    public ModelDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // get returns null for a class the master did not register, and clone would then throw
        // NullPointerException. initIdentityScope has to run here so that the DAO built below gets
        // the scope.
        userModelDaoConfig = daoConfigMap.get(UserModelDao.class).clone();
        userModelDaoConfig.initIdentityScope(type);

        projectModelDaoConfig = daoConfigMap.get(ProjectModelDao.class).clone();
        projectModelDaoConfig.initIdentityScope(type);

        cityModelDaoConfig = daoConfigMap.get(CityModelDao.class).clone();
        cityModelDaoConfig.initIdentityScope(type);

        timeStampModelDaoConfig = daoConfigMap.get(TimeStampModelDao.class).clone();
        timeStampModelDaoConfig.initIdentityScope(type);

        hotLineModelDaoConfig = daoConfigMap.get(HotLineModelDao.class).clone();
        hotLineModelDaoConfig.initIdentityScope(type);

        newsModelDaoConfig = daoConfigMap.get(NewsModelDao.class).clone();
        newsModelDaoConfig.initIdentityScope(type);

        noticeModelDaoConfig = daoConfigMap.get(NoticeModelDao.class).clone();
        noticeModelDaoConfig.initIdentityScope(type);

        userModelDao = new UserModelDao(userModelDaoConfig, this);
        projectModelDao = new ProjectModelDao(projectModelDaoConfig, this);
        cityModelDao = new CityModelDao(cityModelDaoConfig, this);
        timeStampModelDao = new TimeStampModelDao(timeStampModelDaoConfig, this);
        hotLineModelDao = new HotLineModelDao(hotLineModelDaoConfig, this);
        newsModelDao = new NewsModelDao(newsModelDaoConfig, this);
        noticeModelDao = new NoticeModelDao(noticeModelDaoConfig, this);

        // registerDao maps the entity class to its DAO, so session-level calls such as
        // insert(entity) pick the DAO by the entity's class.
        registerDao(UserModel.class, userModelDao);
        registerDao(ProjectModel.class, projectModelDao);
        registerDao(CityModel.class, cityModelDao);
        registerDao(TimeStampModel.class, timeStampModelDao);
        registerDao(HotLineModel.class, hotLineModelDao);
        registerDao(NewsModel.class, newsModelDao);
        registerDao(NoticeModel.class, noticeModelDao);
    }
    
    /**
     * Each getter returns the same DAO instance on every call for the life of this session.
     */
    public UserModelDao getUserModelDao() {
        return userModelDao;
    }

    public ProjectModelDao getProjectModelDao() {
        return projectModelDao;
    }

    public CityModelDao getCityModelDao() {
        return cityModelDao;
    }

    public TimeStampModelDao getTimeStampModelDao() {
        return timeStampModelDao;
    }

    public HotLineModelDao getHotLineModelDao() {
        return hotLineModelDao;
    }

    public NewsModelDao getNewsModelDao() {
        return newsModelDao;
    }

    public NoticeModelDao getNoticeModelDao() {
        return noticeModelDao;
    }

}
