/*
 * Holds one DAO per entity, all bound to one database and one identity-scope setting. The
 * constructor clones each config from DaoMaster's shared map, gives the clone its own identity
 * scope, and builds the DAO on that clone. It then maps each entity class to its DAO, so the
 * session's generic entity methods can find it. clear() empties every cache without touching the
 * database.
 */
package com.yn.mini.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.model.bookmark.BookMarkKind;
import com.yn.mini.model.history.History;
import com.yn.mini.model.home.HomeBookMark;
import com.yn.mini.model.home.NavigationGroupRecord;
import com.yn.mini.model.news.NewsChannel;
import com.yn.mini.model.search.SearchHistory;
import com.yn.mini.model.theme.Theme;
import com.yn.mini.model.userInfo.UserInfo;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Holds the session's private copies of the configs, whose identity scopes belong to this
     * session only.
     */
    private final DaoConfig bookMarkDaoConfig;
    private final DaoConfig bookMarkKindDaoConfig;
    private final DaoConfig historyDaoConfig;
    private final DaoConfig homeBookMarkDaoConfig;
    private final DaoConfig navigationGroupRecordDaoConfig;
    private final DaoConfig newsChannelDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig themeDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    /**
     * Each DAO is created once per session, so every getter returns the same instance for the
     * session's lifetime.
     */
    private final BookMarkDao bookMarkDao;
    private final BookMarkKindDao bookMarkKindDao;
    private final HistoryDao historyDao;
    private final HomeBookMarkDao homeBookMarkDao;
    private final NavigationGroupRecordDao navigationGroupRecordDao;
    private final NewsChannelDao newsChannelDao;
    private final SearchHistoryDao searchHistoryDao;
    private final ThemeDao themeDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Without the clone, initIdentityScope would change the config shared by every session of
        // the same DaoMaster. A class missing from the map would make get return null and this
        // line throw.
        bookMarkDaoConfig = daoConfigMap.get(BookMarkDao.class).clone();
        bookMarkDaoConfig.initIdentityScope(type);

        bookMarkKindDaoConfig = daoConfigMap.get(BookMarkKindDao.class).clone();
        bookMarkKindDaoConfig.initIdentityScope(type);

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        homeBookMarkDaoConfig = daoConfigMap.get(HomeBookMarkDao.class).clone();
        homeBookMarkDaoConfig.initIdentityScope(type);

        navigationGroupRecordDaoConfig = daoConfigMap.get(NavigationGroupRecordDao.class).clone();
        navigationGroupRecordDaoConfig.initIdentityScope(type);

        newsChannelDaoConfig = daoConfigMap.get(NewsChannelDao.class).clone();
        newsChannelDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        themeDaoConfig = daoConfigMap.get(ThemeDao.class).clone();
        themeDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs have scopes, because each DAO is constructed on
        // its config.
        bookMarkDao = new BookMarkDao(bookMarkDaoConfig, this);
        bookMarkKindDao = new BookMarkKindDao(bookMarkKindDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);
        homeBookMarkDao = new HomeBookMarkDao(homeBookMarkDaoConfig, this);
        navigationGroupRecordDao = new NavigationGroupRecordDao(navigationGroupRecordDaoConfig, this);
        newsChannelDao = new NewsChannelDao(newsChannelDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        themeDao = new ThemeDao(themeDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // The entity-to-DAO map lets session methods that take an entity, such as insert, find the
        // matching DAO.
        registerDao(BookMark.class, bookMarkDao);
        registerDao(BookMarkKind.class, bookMarkKindDao);
        registerDao(History.class, historyDao);
        registerDao(HomeBookMark.class, homeBookMarkDao);
        registerDao(NavigationGroupRecord.class, navigationGroupRecordDao);
        registerDao(NewsChannel.class, newsChannelDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(Theme.class, themeDao);
        registerDao(UserInfo.class, userInfoDao);
    }
    
    public void clear() {
        // Needed after changes made outside these DAOs; otherwise cached objects keep showing the
        // old rows.
        bookMarkDaoConfig.clearIdentityScope();
        bookMarkKindDaoConfig.clearIdentityScope();
        historyDaoConfig.clearIdentityScope();
        homeBookMarkDaoConfig.clearIdentityScope();
        navigationGroupRecordDaoConfig.clearIdentityScope();
        newsChannelDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        themeDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    public BookMarkDao getBookMarkDao() {
        return bookMarkDao;
    }

    public BookMarkKindDao getBookMarkKindDao() {
        return bookMarkKindDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public HomeBookMarkDao getHomeBookMarkDao() {
        return homeBookMarkDao;
    }

    public NavigationGroupRecordDao getNavigationGroupRecordDao() {
        return navigationGroupRecordDao;
    }

    public NewsChannelDao getNewsChannelDao() {
        return newsChannelDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public ThemeDao getThemeDao() {
        return themeDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
