/*
 * Maps ResourceBean objects to the 25-column "resource" table for greenDAO. createTable,
 * bindValues and readEntity walk the columns in the order of the Properties ordinals, with
 * statement indexes one above each ordinal and cursor positions at offset plus ordinal. Most
 * columns are nullable text passed through ProductDaoMaster's null-aware helpers. The int fields
 * orderid, iscomment and issearch are stored as INTEGER NOT NULL and are bound and read directly.
 * The row id is the key; SQLite generates it when it is left NULL, and it is copied back into the
 * entity after insert.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.column.ResourceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "resource": the columns of the channels. Their apps and infos are stored in
 * their own tables, not here.
 */
public class ResourceBeanDao extends AbstractDao<ResourceBean, Long> {

    /**
     * createTable repeats the table name as a literal, so the two must be changed together.
     */
    public static final String TABLENAME = "resource";

    /** Ordinals follow the column order of createTable. */
    public static class Properties {
        /**
         * The only key property; ordinal 0 is read at the cursor offset and bound at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java property name keeps its camel case while the column is all lower case; SQL
         * built from this property uses the column name "resourceid".
         */
        public final static Property ResourceId = new Property(1, String.class, "resourceId", false, "resourceid");
        public final static Property ResourceName = new Property(2, String.class, "resourceName", false, "resourcename");
        public final static Property ResourceType = new Property(3, String.class, "resourceType", false, "resourcetype");
        public final static Property CommonType = new Property(4, String.class, "commonType", false, "commontype");
        public final static Property HudongType = new Property(5, String.class, "hudongType", false, "hudongtype");
        public final static Property Inventtype = new Property(6, String.class, "inventtype", false, "inventtype");
        public final static Property HudongUrl = new Property(7, String.class, "hudongUrl", false, "hudongurl");
        public final static Property Lightapptype = new Property(8, String.class, "lightapptype", false, "lightapptype");
        public final static Property Lightappurl = new Property(9, String.class, "lightappurl", false, "lightappurl");
        public final static Property Showtype = new Property(10, String.class, "showtype", false, "showtype");
        public final static Property CateimgUrl = new Property(11, String.class, "cateimgUrl", false, "cateimgurl");
        public final static Property Islogin = new Property(12, String.class, "islogin", false, "islogin");
        /**
         * int.class matches the NOT NULL INTEGER column: the value is a primitive and so can never
         * be null.
         */
        public final static Property Orderid = new Property(13, int.class, "orderid", false, "orderid");
        public final static Property Bannerid = new Property(14, String.class, "bannerid", false, "bannerid");
        public final static Property Parid = new Property(15, String.class, "parid", false, "parid");
        public final static Property Channelid = new Property(16, String.class, "channelid", false, "channelid");
        public final static Property Cateid = new Property(17, String.class, "cateid", false, "cateid");
        public final static Property Weibotype = new Property(18, String.class, "weibotype", false, "weibotype");
        /**
         * Iscomment and Issearch are, like Orderid, primitive int columns; these three are the
         * only ones that bypass the null-aware helpers.
         */
        public final static Property Iscomment = new Property(19, int.class, "iscomment", false, "iscomment");
        public final static Property Issearch = new Property(20, int.class, "issearch", false, "issearch");
        public final static Property IsShow = new Property(21, String.class, "isShow", false, "isshow");
        public final static Property Isshowtopview = new Property(22, String.class, "isshowtopview", false, "isshowtopview");
        public final static Property Time = new Property(23, String.class, "time", false, "time");
        public final static Property Applayout = new Property(24, String.class, "applayout", false, "applayout");
    }

    public ResourceBeanDao(DaoConfig config, ProductDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The three NOT NULL columns match the three int properties, and bindValues always binds a
        // number to them, so inserts cannot violate those constraints.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"resource\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"resourceid\" TEXT," +
                "\"resourcename\" TEXT,\"resourcetype\" TEXT,\"commontype\" TEXT," +
                "\"hudongtype\" TEXT,\"inventtype\" TEXT,\"hudongurl\" TEXT,\"lightapptype\" TEXT," +
                "\"lightappurl\" TEXT,\"showtype\" TEXT,\"cateimgurl\" TEXT,\"islogin\" TEXT," +
                "\"orderid\" INTEGER NOT NULL ,\"bannerid\" TEXT,\"parid\" TEXT," +
                "\"channelid\" TEXT,\"cateid\" TEXT,\"weibotype\" TEXT," +
                "\"iscomment\" INTEGER NOT NULL ,\"issearch\" INTEGER NOT NULL ,\"isshow\" TEXT," +
                "\"isshowtopview\" TEXT,\"time\" TEXT,\"applayout\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceBean entity) {
        // bind skips null values, so without clearing first a null field would keep the value
        // bound for the previous entity.
        stmt.clearBindings();
        Long key = entity.getId();
        if (key != null) {
            // A null key stays NULL, so an insert makes SQLite generate the id.
            stmt.bindLong(1, key);
        }
        // Each index is the ordinal plus one: resourceId has ordinal 1 and binds at 2.
        ProductDaoMaster.bind(stmt, 2, entity.getResourceId());
        ProductDaoMaster.bind(stmt, 3, entity.getResourceName());
        ProductDaoMaster.bind(stmt, 4, entity.getResourceType());
        ProductDaoMaster.bind(stmt, 5, entity.getCommonType());
        ProductDaoMaster.bind(stmt, 6, entity.getHudongType());
        ProductDaoMaster.bind(stmt, 7, entity.getInventtype());
        ProductDaoMaster.bind(stmt, 8, entity.getHudongUrl());
        ProductDaoMaster.bind(stmt, 9, entity.getLightapptype());
        ProductDaoMaster.bind(stmt, 10, entity.getLightappurl());
        ProductDaoMaster.bind(stmt, 11, entity.getShowtype());
        ProductDaoMaster.bind(stmt, 12, entity.getCateimgUrl());
        ProductDaoMaster.bind(stmt, 13, entity.getIslogin());
        // Bound without a null check because the value is a primitive; orderid, ordinal 13, binds
        // at 14.
        stmt.bindLong(14, entity.getOrderid());
        ProductDaoMaster.bind(stmt, 15, entity.getBannerid());
        ProductDaoMaster.bind(stmt, 16, entity.getParid());
        ProductDaoMaster.bind(stmt, 17, entity.getChannelid());
        ProductDaoMaster.bind(stmt, 18, entity.getCateid());
        ProductDaoMaster.bind(stmt, 19, entity.getWeibotype());
        // iscomment (ordinal 19) and issearch (ordinal 20) bind at 20 and 21, again without a null
        // check.
        stmt.bindLong(20, entity.getIscomment());
        stmt.bindLong(21, entity.getIssearch());
        ProductDaoMaster.bind(stmt, 22, entity.getIsShow());
        ProductDaoMaster.bind(stmt, 23, entity.getIsshowtopview());
        ProductDaoMaster.bind(stmt, 24, entity.getTime());
        // applayout is the last column, ordinal 24, so the statement has 25 parameters.
        ProductDaoMaster.bind(stmt, 25, entity.getApplayout());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceBean entity) {
        // Wraps the platform statement so both overloads share the mapping above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, at the offset itself.
        return ProductDaoMaster.lng(cursor, offset);
    }

    @Override
    public ResourceBean readEntity(Cursor cursor, int offset) {
        ResourceBean entity = new ResourceBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ResourceBean entity, int offset) {
        // Every column is read at offset plus ordinal; with offset 0, time comes from column 23.
        entity.setId(ProductDaoMaster.lng(cursor, offset));
        entity.setResourceId(ProductDaoMaster.str(cursor, offset + 1));
        entity.setResourceName(ProductDaoMaster.str(cursor, offset + 2));
        entity.setResourceType(ProductDaoMaster.str(cursor, offset + 3));
        entity.setCommonType(ProductDaoMaster.str(cursor, offset + 4));
        entity.setHudongType(ProductDaoMaster.str(cursor, offset + 5));
        entity.setInventtype(ProductDaoMaster.str(cursor, offset + 6));
        entity.setHudongUrl(ProductDaoMaster.str(cursor, offset + 7));
        entity.setLightapptype(ProductDaoMaster.str(cursor, offset + 8));
        entity.setLightappurl(ProductDaoMaster.str(cursor, offset + 9));
        entity.setShowtype(ProductDaoMaster.str(cursor, offset + 10));
        entity.setCateimgUrl(ProductDaoMaster.str(cursor, offset + 11));
        entity.setIslogin(ProductDaoMaster.str(cursor, offset + 12));
        // getInt needs no isNull check here because the orderid column is NOT NULL.
        entity.setOrderid(cursor.getInt(offset + 13));
        entity.setBannerid(ProductDaoMaster.str(cursor, offset + 14));
        entity.setParid(ProductDaoMaster.str(cursor, offset + 15));
        entity.setChannelid(ProductDaoMaster.str(cursor, offset + 16));
        entity.setCateid(ProductDaoMaster.str(cursor, offset + 17));
        entity.setWeibotype(ProductDaoMaster.str(cursor, offset + 18));
        // Same for iscomment and issearch, read at offsets 19 and 20.
        entity.setIscomment(cursor.getInt(offset + 19));
        entity.setIssearch(cursor.getInt(offset + 20));
        entity.setIsShow(ProductDaoMaster.str(cursor, offset + 21));
        entity.setIsshowtopview(ProductDaoMaster.str(cursor, offset + 22));
        entity.setTime(ProductDaoMaster.str(cursor, offset + 23));
        // applayout is the last column, at offset plus 24.
        entity.setApplayout(ProductDaoMaster.str(cursor, offset + 24));
    }

    @Override
    protected final Long updateKeyAfterInsert(ResourceBean entity, long rowId) {
        // Copies the generated row id into the entity and returns it as the key, so later updates
        // and deletes by key reach this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ResourceBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ResourceBean entity) {
        // Needs a non-null entity; true once the id was set by an insert or by readEntity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true matches this DAO setting the key and fields on existing entity instances.
        return true;
    }
}
