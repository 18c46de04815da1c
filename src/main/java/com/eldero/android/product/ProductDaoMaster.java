/*
 * Ties the seven DAOs into one schema at version 1. The constructor registers every DAO class so
 * the base master holds one DaoConfig per class in daoConfigMap. newSession passes that map to
 * ProductDaoSession, which builds the DAOs from it. OpenHelper calls createAllTables when the
 * database file is first created, and the static bind, str and lng helpers are shared by all DAOs
 * to turn null into NULL cells and back.
 */
package com.eldero.android.product;

import android.content.Context;
import android.database.Cursor;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema: registers every DAO and creates their tables.
 */
public class ProductDaoMaster extends AbstractDaoMaster {
    /**
     * Read by both the master and OpenHelper, so the version they use cannot differ.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates every table of the schema. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        InfoBeanDao.createTable(db, ifNotExists);
        ResourceBeanDao.createTable(db, ifNotExists);
        LightAppBeanDao.createTable(db, ifNotExists);
        SCInfoBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
        ChannelBeanDao.createTable(db, ifNotExists);
    }

    public ProductDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // A DAO class left out here has no entry in daoConfigMap, and ProductDaoSession.config
        // would then fail when it looks up the missing config.
        registerDaoClass(InfoBeanDao.class);
        registerDaoClass(ResourceBeanDao.class);
        registerDaoClass(LightAppBeanDao.class);
        registerDaoClass(SCInfoBeanDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(UserInfoBeanDao.class);
        registerDaoClass(ChannelBeanDao.class);
    }

    /** Without an identity scope every query reads fresh entities from the table. */
    @Override
    public ProductDaoSession newSession() {
        // IdentityScopeType.None keeps no entity cache, so each load builds new entity objects.
        return newSession(IdentityScopeType.None);
    }

    @Override
    public ProductDaoSession newSession(IdentityScopeType type) {
        return new ProductDaoSession(db, type, daoConfigMap);
    }

    /** Opens the database file and creates all tables the first time. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a new file, so none of the tables can exist yet and
            // ifNotExists can be false.
            createAllTables(db, false);
        }
    }

    /** Binds value at index; a null value stays unbound and so NULL (statements are cleared first). */
    static void bind(DatabaseStatement stmt, int index, String value) {
        // Relies on the caller having cleared the bindings first, as every bindValues here does;
        // otherwise a null would leave an old value in place.
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /** The text at index, or null for a NULL cell. */
    static String str(Cursor cursor, int index) {
        // The isNull check is what makes a NULL cell read back as null instead of going through
        // getString.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /** The number at index, or null for a NULL cell. */
    static Long lng(Cursor cursor, int index) {
        // Without the isNull check a NULL key would come back as a number rather than null.
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
