/*
 * Builds one DAO per entity for a single session, each on its own copy of the master's DaoConfig
 * with the requested identity scope set on that copy. Each DAO is then registered under its entity
 * class, so the base session can route calls made with an entity or entity class to the matching
 * DAO. The getters hand out the same DAO instances for the whole life of the session. FavoriteBean
 * is served by SCInfoBeanDao, whose name does not follow the entity's.
 */
package com.eldero.android.product;

import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.favorite.FavoriteBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.user.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session over the app's database, holding one DAO per entity.
 */
public class ProductDaoSession extends AbstractDaoSession {

    /**
     * Each DAO is created once in the constructor and shared by every caller of this session.
     */
    private final InfoBeanDao infoBeanDao;
    private final ResourceBeanDao resourceBeanDao;
    private final LightAppBeanDao lightAppBeanDao;
    private final SCInfoBeanDao sCInfoBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final ChannelBeanDao channelBeanDao;

    public ProductDaoSession(Database db, IdentityScopeType type,
                             Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs) {
        super(db);
        // All DAOs are built before any registerDao call, and each one receives this session as
        // its owner.
        infoBeanDao = new InfoBeanDao(config(configs, InfoBeanDao.class, type), this);
        resourceBeanDao = new ResourceBeanDao(config(configs, ResourceBeanDao.class, type), this);
        lightAppBeanDao = new LightAppBeanDao(config(configs, LightAppBeanDao.class, type), this);
        sCInfoBeanDao = new SCInfoBeanDao(config(configs, SCInfoBeanDao.class, type), this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(config(configs, SearchHistoryBeanDao.class, type), this);
        userInfoBeanDao = new UserInfoBeanDao(config(configs, UserInfoBeanDao.class, type), this);
        channelBeanDao = new ChannelBeanDao(config(configs, ChannelBeanDao.class, type), this);
        registerDao(InfoBean.class, infoBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
        registerDao(LightAppBean.class, lightAppBeanDao);
        // Entity class and DAO name differ here: favourites are stored by SCInfoBeanDao in its
        // "scinfo" table.
        registerDao(FavoriteBean.class, sCInfoBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(ChannelBean.class, channelBeanDao);
    }

    /** A copy of the master's config for this session, with its own identity scope. */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // configs.get returns null for a DAO class the master never registered, and the clone call
        // then throws; working on the clone means initIdentityScope below changes only this
        // session's config, not the entry in the map every session reads.
        DaoConfig config = configs.get(daoClass).clone();
        // With IdentityScopeType.None, the default used by ProductDaoMaster.newSession, no
        // identity cache is kept for this DAO.
        config.initIdentityScope(type);
        return config;
    }

    public InfoBeanDao getInfoBeanDao() {
        return infoBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

    public LightAppBeanDao getLightAppBeanDao() {
        return lightAppBeanDao;
    }

    public SCInfoBeanDao getSCInfoBeanDao() {
        return sCInfoBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }
}
