package com.talnotra.xumnew.db.model;

import a.a.a.c_2;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * Holds one DAO per entity type. All of them share this session and its database.
 */
public class ModelDaoSession extends c_2 {

    private final a.a.a.b.a_2 userModelDaoConfig;
    private final a.a.a.b.a_2 projectModelDaoConfig;
    private final a.a.a.b.a_2 cityModelDaoConfig;
    private final a.a.a.b.a_2 timeStampModelDaoConfig;
    private final a.a.a.b.a_2 hotLineModelDaoConfig;
    private final a.a.a.b.a_2 newsModelDaoConfig;
    private final a.a.a.b.a_2 noticeModelDaoConfig;

    private final UserModelDao userModelDao;
    private final ProjectModelDao projectModelDao;
    private final CityModelDao cityModelDao;
    private final TimeStampModelDao timeStampModelDao;
    private final HotLineModelDao hotLineModelDao;
    private final NewsModelDao newsModelDao;
    private final NoticeModelDao noticeModelDao;

    /**
     * daoConfigMap must hold an entry for each of the seven DAO classes. A missing entry makes get
     * return null, and the constructor throws NullPointerException.
     */
    public ModelDaoSession(SQLiteDatabase db, a.a.a.a.d type, Map daoConfigMap) {
        super(db);

        userModelDaoConfig = ((a.a.a.b.a_2) daoConfigMap.get(UserModelDao.class)).a();
        userModelDaoConfig.a(type);

        projectModelDaoConfig = ((a.a.a.b.a_2) daoConfigMap.get(ProjectModelDao.class)).a();
        projectModelDaoConfig.a(type);

        cityModelDaoConfig = ((a.a.a.b.a_2) daoConfigMap.get(CityModelDao.class)).a();
        cityModelDaoConfig.a(type);

        timeStampModelDaoConfig = ((a.a.a.b.a_2) daoConfigMap.get(TimeStampModelDao.class)).a();
        timeStampModelDaoConfig.a(type);

        hotLineModelDaoConfig = ((a.a.a.b.a_2) daoConfigMap.get(HotLineModelDao.class)).a();
        hotLineModelDaoConfig.a(type);

        newsModelDaoConfig = ((a.a.a.b.a_2) daoConfigMap.get(NewsModelDao.class)).a();
        newsModelDaoConfig.a(type);

        noticeModelDaoConfig = ((a.a.a.b.a_2) daoConfigMap.get(NoticeModelDao.class)).a();
        noticeModelDaoConfig.a(type);

        // Configs are prepared before any DAO is built because each DAO takes its config at
        // construction. The DAOs receive this session while it is still being built.
        userModelDao = new UserModelDao(userModelDaoConfig, this);
        projectModelDao = new ProjectModelDao(projectModelDaoConfig, this);
        cityModelDao = new CityModelDao(cityModelDaoConfig, this);
        timeStampModelDao = new TimeStampModelDao(timeStampModelDaoConfig, this);
        hotLineModelDao = new HotLineModelDao(hotLineModelDaoConfig, this);
        newsModelDao = new NewsModelDao(newsModelDaoConfig, this);
        noticeModelDao = new NoticeModelDao(noticeModelDaoConfig, this);

        // Keys are entity classes and values are the DAO for that entity, one pair for each DAO
        // above.
        a(UserModel.class, userModelDao);
        a(ProjectModel.class, projectModelDao);
        a(CityModel.class, cityModelDao);
        a(TimeStampModel.class, timeStampModelDao);
        a(HotLineModel.class, hotLineModelDao);
        a(NewsModel.class, newsModelDao);
        a(NoticeModel.class, noticeModelDao);
    }
    
    /**
     * Each getter returns the same DAO instance for the life of this session.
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
