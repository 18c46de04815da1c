/*
 * Maps LightAppBean objects to rows of the "lightapp" table for greenDAO. createTable defines
 * eleven columns, bindValues copies an entity's fields into an insert or update statement, and
 * readEntity copies a cursor row back into an entity. The column order in createTable, the bind
 * indexes and the cursor positions must therefore stay in step with the Properties ordinals. The
 * row id is the key: a null id is left unbound so SQLite assigns one, and updateKeyAfterInsert
 * then stores it on the entity. Every other column is nullable text, passed through the shared
 * null-aware helpers in ProductDaoMaster.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.lightapp.LightAppBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "lightapp".
 */
public class LightAppBeanDao extends AbstractDao<LightAppBean, Long> {

    /**
     * createTable spells the table name out again instead of using this constant, so a rename has
     * to change both places.
     */
    public static final String TABLENAME = "lightapp";

    /** Ordinals follow the column order of createTable. */
    public static class Properties {
        /**
         * The only property flagged as primary key; ordinal 0 means it is read at the cursor
         * offset itself and bound at statement index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Resourceid = new Property(1, String.class, "resourceid", false, "resourceid");
        public final static Property Mark = new Property(2, String.class, "mark", false, "mark");
        public final static Property Appid = new Property(3, String.class, "appid", false, "appid");
        public final static Property Appname = new Property(4, String.class, "appname", false, "appname");
        public final static Property Url = new Property(5, String.class, "url", false, "url");
        public final static Property Iconpath = new Property(6, String.class, "iconpath", false, "iconpath");
        public final static Property Lightapptype = new Property(7, String.class, "lightapptype", false, "lightapptype");
        public final static Property Hudongtype = new Property(8, String.class, "hudongtype", false, "hudongtype");
        public final static Property Isshowtopview = new Property(9, String.class, "isshowtopview", false, "isshowtopview");
        public final static Property Isopen = new Property(10, String.class, "isopen", false, "isopen");
    }

    public LightAppBeanDao(DaoConfig config, ProductDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "_id" INTEGER PRIMARY KEY is the SQLite row id, so a row inserted with NULL there
        // receives a fresh id; with ifNotExists false the statement fails if the table already
        // exists.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"lightapp\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"resourceid\" TEXT,\"mark\" TEXT,\"appid\" TEXT," +
                "\"appname\" TEXT,\"url\" TEXT,\"iconpath\" TEXT,\"lightapptype\" TEXT,\"hudongtype\" TEXT," +
                "\"isshowtopview\" TEXT,\"isopen\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LightAppBean entity) {
        // A statement may be reused and the bind helper skips nulls, so without clearing first a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Only a present id is bound; a null one stays NULL so that an insert gets a generated
            // id.
            stmt.bindLong(1, id);
        }
        // Statement indexes are 1-based, one above the Properties ordinal: resourceid has ordinal
        // 1 and binds at 2, and isopen has ordinal 10 and binds at 11.
        ProductDaoMaster.bind(stmt, 2, entity.getResourceid());
        ProductDaoMaster.bind(stmt, 3, entity.getMark());
        ProductDaoMaster.bind(stmt, 4, entity.getAppid());
        ProductDaoMaster.bind(stmt, 5, entity.getAppname());
        ProductDaoMaster.bind(stmt, 6, entity.getUrl());
        ProductDaoMaster.bind(stmt, 7, entity.getIconpath());
        ProductDaoMaster.bind(stmt, 8, entity.getLightapptype());
        ProductDaoMaster.bind(stmt, 9, entity.getHudongtype());
        ProductDaoMaster.bind(stmt, 10, entity.getIsshowtopview());
        ProductDaoMaster.bind(stmt, 11, entity.getIsopen());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LightAppBean entity) {
        // Wraps the platform statement so that both overloads share the single field mapping
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, found at the offset itself.
        return ProductDaoMaster.lng(cursor, offset);
    }

    @Override
    public LightAppBean readEntity(Cursor cursor, int offset) {
        LightAppBean entity = new LightAppBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LightAppBean entity, int offset) {
        // Columns are read at offset plus ordinal, so the entity's columns may start anywhere in
        // the cursor; with offset 3, appid is read from column 6.
        entity.setId(ProductDaoMaster.lng(cursor, offset));
        entity.setResourceid(ProductDaoMaster.str(cursor, offset + 1));
        entity.setMark(ProductDaoMaster.str(cursor, offset + 2));
        entity.setAppid(ProductDaoMaster.str(cursor, offset + 3));
        entity.setAppname(ProductDaoMaster.str(cursor, offset + 4));
        entity.setUrl(ProductDaoMaster.str(cursor, offset + 5));
        entity.setIconpath(ProductDaoMaster.str(cursor, offset + 6));
        entity.setLightapptype(ProductDaoMaster.str(cursor, offset + 7));
        entity.setHudongtype(ProductDaoMaster.str(cursor, offset + 8));
        entity.setIsshowtopview(ProductDaoMaster.str(cursor, offset + 9));
        entity.setIsopen(ProductDaoMaster.str(cursor, offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(LightAppBean entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so a later update or delete
        // by key reaches that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LightAppBean entity) {
        // A null entity yields a null key rather than an exception; hasKey below has no such
        // guard.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LightAppBean entity) {
        // Needs a non-null entity; true once the id was set by an insert or by readEntity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true matches this DAO writing into existing entities, as updateKeyAfterInsert
        // and the three-argument readEntity do.
        return true;
    }
}
