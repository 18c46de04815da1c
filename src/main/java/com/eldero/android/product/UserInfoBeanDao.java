/*
 * Maps UserInfoBean objects to rows of the userinfo table for greenDAO's AbstractDao. bindValues
 * writes the seven columns as statement parameters 1 to 7, and readEntity reads them back from a
 * cursor offset in createTable order. updateKeyAfterInsert stores SQLite's row id in the bean, and
 * getKey and hasKey report it back to the base class. Any column change must be applied to
 * createTable, Properties, bindValues and readEntity together.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.user.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "userinfo". type is UNIQUE, so insertOrReplace keeps one user per login type.
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, Long> {

    public static final String TABLENAME = "userinfo";

    /** Ordinals follow the column order of createTable. */
    public static class Properties {
        /**
         * Only Id has the primary-key argument set to true, and the last argument is the SQL
         * column name, so Id is stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Loginid = new Property(1, String.class, "loginid", false, "loginid");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Type = new Property(3, String.class, "type", false, "type");
        public final static Property Headurl = new Property(4, String.class, "headurl", false, "headurl");
        public final static Property Phone = new Property(5, String.class, "phone", false, "phone");
        public final static Property Email = new Property(6, String.class, "email", false, "email");
    }

    public UserInfoBeanDao(DaoConfig config, ProductDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // type is UNIQUE but may be NULL. SQLite treats NULLs as distinct, so several rows without
        // a type can coexist, while two rows with the same non-null type conflict.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"userinfo\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"loginid\" TEXT,\"name\" TEXT,\"type\" TEXT UNIQUE ," +
                "\"headurl\" TEXT,\"phone\" TEXT,\"email\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // Parameter n binds the column with Properties ordinal n−1; for example, Email (ordinal 6)
        // is parameter 7. After clearing, an unbound id parameter stays NULL, so an insert gets a
        // fresh AUTOINCREMENT id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        ProductDaoMaster.bind(stmt, 2, entity.getLoginid());
        ProductDaoMaster.bind(stmt, 3, entity.getName());
        ProductDaoMaster.bind(stmt, 4, entity.getType());
        ProductDaoMaster.bind(stmt, 5, entity.getHeadurl());
        ProductDaoMaster.bind(stmt, 6, entity.getPhone());
        ProductDaoMaster.bind(stmt, 7, entity.getEmail());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return ProductDaoMaster.lng(cursor, offset);
    }

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        UserInfoBean entity = new UserInfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // offset is the index of _id in the cursor, and the other columns follow at offset+1 to
        // offset+6 in createTable order. A cursor with a different column order would fill the
        // wrong fields.
        entity.setId(ProductDaoMaster.lng(cursor, offset));
        entity.setLoginid(ProductDaoMaster.str(cursor, offset + 1));
        entity.setName(ProductDaoMaster.str(cursor, offset + 2));
        entity.setType(ProductDaoMaster.str(cursor, offset + 3));
        entity.setHeadurl(ProductDaoMaster.str(cursor, offset + 4));
        entity.setPhone(ProductDaoMaster.str(cursor, offset + 5));
        entity.setEmail(ProductDaoMaster.str(cursor, offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // Writing the row id into the bean makes hasKey true for it from now on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfoBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserInfoBean entity) {
        // This needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
