/*
 * Keeps one process-wide database session. The static INSTANCE exists from class load. init opens
 * product.db through ProductDaoMaster's open helper and makes a session from it. Each getter then
 * hands out one DAO of that session. init must run before any getter: a getter called earlier
 * dereferences a null daoSession and throws a NullPointerException.
 */
package com.eldero.android.product.core;

import android.app.Application;

import com.eldero.android.product.ChannelBeanDao;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ProductDaoMaster;
import com.eldero.android.product.ProductDaoSession;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.SCInfoBeanDao;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.UserInfoBeanDao;

/**
 * Started once by the Application: opens the app's one database and holds its DAO session.
 */
public class AppInitializer {

    private static final String DB_NAME = "product.db";
    /**
     * Built eagerly at class load, so getInstance needs no locking.
     */
    private static final AppInitializer INSTANCE = new AppInitializer();

    /**
     * Written only inside the synchronized init and never replaced once set. The getters read it
     * without the lock.
     */
    private ProductDaoSession daoSession;

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /** Opens the database, creating its tables the first time. Later calls keep the open session. */
    public synchronized void init(Application application) {
        // The null check makes every call after the first keep the session it opened. synchronized
        // stops two threads from opening two sessions at once.
        if (daoSession == null) {
            ProductDaoMaster.OpenHelper helper = new ProductDaoMaster.OpenHelper(application, DB_NAME);
            // getWritableDb opens the file for reading and writing, and every DAO below comes from
            // this one session.
            daoSession = new ProductDaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public InfoBeanDao getInfoBeanDao() {
        return daoSession.getInfoBeanDao();
    }

    public ResourceBeanDao getResourceBeanDao() {
        return daoSession.getResourceBeanDao();
    }

    public LightAppBeanDao getLightAppBeanDao() {
        return daoSession.getLightAppBeanDao();
    }

    /** The favourites (FavoriteBean) table. */
    public SCInfoBeanDao getSCInfoBeanDao() {
        return daoSession.getSCInfoBeanDao();
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return daoSession.getSearchHistoryBeanDao();
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return daoSession.getUserInfoBeanDao();
    }

    public ChannelBeanDao getChannelBeanDao() {
        return daoSession.getChannelBeanDao();
    }
}
