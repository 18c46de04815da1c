/*
 * Maps FavoriteBean objects to the 32-column "scinfo" table for greenDAO. Its key is the entity's
 * recordId rather than an id field; it is stored in the "_id" column and generated by SQLite when
 * left NULL on insert. createTable, bindValues and readEntity walk the columns in Properties
 * order, binding at ordinal plus one and reading at offset plus ordinal. Four int fields, topid,
 * orderid, commentcount and iscomment, map to INTEGER NOT NULL columns and are bound and read
 * directly. Every other column is nullable text handled by ProductDaoMaster's null-aware helpers.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.favorite.FavoriteBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "scinfo": the locally saved favourite articles (FavoriteBean, mark "f").
 */
public class SCInfoBeanDao extends AbstractDao<FavoriteBean, Long> {

    /**
     * createTable repeats "scinfo" as a literal, so the name lives in two places that must agree.
     */
    public static final String TABLENAME = "scinfo";

    /** Ordinals follow the column order of createTable. */
    public static class Properties {
        /**
         * The Java name is recordId but the column is "_id"; getKey, hasKey and
         * updateKeyAfterInsert all go through this field.
         */
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property InfoId = new Property(1, String.class, "infoId", false, "infoid");
        public final static Property ResourceId = new Property(2, String.class, "resourceId", false, "resourceid");
        public final static Property ResName = new Property(3, String.class, "resName", false, "resname");
        public final static Property InfoTitle = new Property(4, String.class, "infoTitle", false, "infotitle");
        public final static Property TitleSubtext = new Property(5, String.class, "titleSubtext", false, "titlesubtext");
        public final static Property SubTitle = new Property(6, String.class, "subTitle", false, "subtitle");
        public final static Property ImageUrl = new Property(7, String.class, "imageUrl", false, "imageurl");
        public final static Property Source = new Property(8, String.class, "source", false, "source");
        public final static Property Time = new Property(9, String.class, "time", false, "time");
        public final static Property Url = new Property(10, String.class, "url", false, "url");
        public final static Property ContentUrl = new Property(11, String.class, "contentUrl", false, "contenturl");
        public final static Property DownUrl = new Property(12, String.class, "downUrl", false, "downurl");
        /**
         * TopId and OrderId are primitive int properties; their columns are NOT NULL and never
         * pass through the null-aware helpers.
         */
        public final static Property TopId = new Property(13, int.class, "topId", false, "topid");
        public final static Property OrderId = new Property(14, int.class, "orderId", false, "orderid");
        public final static Property PoiType = new Property(15, String.class, "poiType", false, "poitype");
        public final static Property PoiLocation = new Property(16, String.class, "poiLocation", false, "poilocation");
        public final static Property Address = new Property(17, String.class, "address", false, "address");
        public final static Property InfoType = new Property(18, String.class, "infoType", false, "infotype");
        public final static Property ListType = new Property(19, String.class, "listType", false, "listtype");
        public final static Property Ztid = new Property(20, String.class, "ztid", false, "ztid");
        public final static Property Zname = new Property(21, String.class, "zname", false, "zname");
        /**
         * CommentCount and IsComment are the other two primitive int columns, handled the same
         * way.
         */
        public final static Property CommentCount = new Property(22, int.class, "commentCount", false, "commentcount");
        public final static Property IsComment = new Property(23, int.class, "isComment", false, "iscomment");
        public final static Property SendTime = new Property(24, String.class, "sendTime", false, "sendtime");
        public final static Property CollectionTime = new Property(25, String.class, "collectionTime", false, "collectiontime");
        /**
         * Stored as plain nullable text; nothing in this DAO checks or restricts its value.
         */
        public final static Property Mark = new Property(26, String.class, "mark", false, "mark");
        public final static Property TagId = new Property(27, String.class, "tagId", false, "tagid");
        public final static Property AudioUrl = new Property(28, String.class, "audioUrl", false, "audiourl");
        public final static Property AudioTime = new Property(29, String.class, "audioTime", false, "audiotime");
        public final static Property TagColor = new Property(30, String.class, "tagColor", false, "tagcolor");
        /**
         * The highest ordinal is 31, so the table has 32 columns and each insert statement has 32
         * parameters.
         */
        public final static Property TagName = new Property(31, String.class, "tagName", false, "tagname");
    }

    public SCInfoBeanDao(DaoConfig config, ProductDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // NOT NULL appears only on the four int columns; all text columns accept NULL, which is
        // how null fields are stored.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"scinfo\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"infoid\" TEXT,\"resourceid\" TEXT," +
                "\"resname\" TEXT,\"infotitle\" TEXT,\"titlesubtext\" TEXT,\"subtitle\" TEXT," +
                "\"imageurl\" TEXT,\"source\" TEXT,\"time\" TEXT,\"url\" TEXT,\"contenturl\" TEXT," +
                "\"downurl\" TEXT,\"topid\" INTEGER NOT NULL ,\"orderid\" INTEGER NOT NULL ," +
                "\"poitype\" TEXT,\"poilocation\" TEXT,\"address\" TEXT,\"infotype\" TEXT," +
                "\"listtype\" TEXT,\"ztid\" TEXT,\"zname\" TEXT," +
                "\"commentcount\" INTEGER NOT NULL ,\"iscomment\" INTEGER NOT NULL ," +
                "\"sendtime\" TEXT,\"collectiontime\" TEXT,\"mark\" TEXT,\"tagid\" TEXT," +
                "\"audiourl\" TEXT,\"audiotime\" TEXT,\"tagcolor\" TEXT,\"tagname\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteBean entity) {
        // bind skips nulls, so without clearing first a null field on this entity would keep the
        // previous entity's value on a reused statement.
        stmt.clearBindings();
        Long key = entity.getRecordId();
        if (key != null) {
            // A null recordId stays NULL, so SQLite assigns the id on insert.
            stmt.bindLong(1, key);
        }
        // Each index is the ordinal plus one: infoId, ordinal 1, binds at 2.
        ProductDaoMaster.bind(stmt, 2, entity.getInfoId());
        ProductDaoMaster.bind(stmt, 3, entity.getResourceId());
        ProductDaoMaster.bind(stmt, 4, entity.getResName());
        ProductDaoMaster.bind(stmt, 5, entity.getInfoTitle());
        ProductDaoMaster.bind(stmt, 6, entity.getTitleSubtext());
        ProductDaoMaster.bind(stmt, 7, entity.getSubTitle());
        ProductDaoMaster.bind(stmt, 8, entity.getImageUrl());
        ProductDaoMaster.bind(stmt, 9, entity.getSource());
        ProductDaoMaster.bind(stmt, 10, entity.getTime());
        ProductDaoMaster.bind(stmt, 11, entity.getUrl());
        ProductDaoMaster.bind(stmt, 12, entity.getContentUrl());
        ProductDaoMaster.bind(stmt, 13, entity.getDownUrl());
        // topId (ordinal 13) and orderId (ordinal 14) bind at 14 and 15, always, because they are
        // primitives.
        stmt.bindLong(14, entity.getTopId());
        stmt.bindLong(15, entity.getOrderId());
        ProductDaoMaster.bind(stmt, 16, entity.getPoiType());
        ProductDaoMaster.bind(stmt, 17, entity.getPoiLocation());
        ProductDaoMaster.bind(stmt, 18, entity.getAddress());
        ProductDaoMaster.bind(stmt, 19, entity.getInfoType());
        ProductDaoMaster.bind(stmt, 20, entity.getListType());
        ProductDaoMaster.bind(stmt, 21, entity.getZtid());
        ProductDaoMaster.bind(stmt, 22, entity.getZname());
        // commentCount and isComment, ordinals 22 and 23, bind at 23 and 24 in the same way.
        stmt.bindLong(23, entity.getCommentCount());
        stmt.bindLong(24, entity.getIsComment());
        ProductDaoMaster.bind(stmt, 25, entity.getSendTime());
        ProductDaoMaster.bind(stmt, 26, entity.getCollectionTime());
        ProductDaoMaster.bind(stmt, 27, entity.getMark());
        ProductDaoMaster.bind(stmt, 28, entity.getTagId());
        ProductDaoMaster.bind(stmt, 29, entity.getAudioUrl());
        ProductDaoMaster.bind(stmt, 30, entity.getAudioTime());
        ProductDaoMaster.bind(stmt, 31, entity.getTagColor());
        // tagName, ordinal 31, is the last parameter, at index 32.
        ProductDaoMaster.bind(stmt, 32, entity.getTagName());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteBean entity) {
        // Wraps the platform statement so both overloads share the mapping above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, at the offset itself.
        return ProductDaoMaster.lng(cursor, offset);
    }

    @Override
    public FavoriteBean readEntity(Cursor cursor, int offset) {
        FavoriteBean entity = new FavoriteBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteBean entity, int offset) {
        // Each column comes from offset plus ordinal; with offset 0, mark is read from column 26
        // and tagName from column 31.
        entity.setRecordId(ProductDaoMaster.lng(cursor, offset));
        entity.setInfoId(ProductDaoMaster.str(cursor, offset + 1));
        entity.setResourceId(ProductDaoMaster.str(cursor, offset + 2));
        entity.setResName(ProductDaoMaster.str(cursor, offset + 3));
        entity.setInfoTitle(ProductDaoMaster.str(cursor, offset + 4));
        entity.setTitleSubtext(ProductDaoMaster.str(cursor, offset + 5));
        entity.setSubTitle(ProductDaoMaster.str(cursor, offset + 6));
        entity.setImageUrl(ProductDaoMaster.str(cursor, offset + 7));
        entity.setSource(ProductDaoMaster.str(cursor, offset + 8));
        entity.setTime(ProductDaoMaster.str(cursor, offset + 9));
        entity.setUrl(ProductDaoMaster.str(cursor, offset + 10));
        entity.setContentUrl(ProductDaoMaster.str(cursor, offset + 11));
        entity.setDownUrl(ProductDaoMaster.str(cursor, offset + 12));
        // No isNull check is needed for topid and orderid because both columns are NOT NULL.
        entity.setTopId(cursor.getInt(offset + 13));
        entity.setOrderId(cursor.getInt(offset + 14));
        entity.setPoiType(ProductDaoMaster.str(cursor, offset + 15));
        entity.setPoiLocation(ProductDaoMaster.str(cursor, offset + 16));
        entity.setAddress(ProductDaoMaster.str(cursor, offset + 17));
        entity.setInfoType(ProductDaoMaster.str(cursor, offset + 18));
        entity.setListType(ProductDaoMaster.str(cursor, offset + 19));
        entity.setZtid(ProductDaoMaster.str(cursor, offset + 20));
        entity.setZname(ProductDaoMaster.str(cursor, offset + 21));
        // Same for commentcount and iscomment, read at offsets 22 and 23.
        entity.setCommentCount(cursor.getInt(offset + 22));
        entity.setIsComment(cursor.getInt(offset + 23));
        entity.setSendTime(ProductDaoMaster.str(cursor, offset + 24));
        entity.setCollectionTime(ProductDaoMaster.str(cursor, offset + 25));
        entity.setMark(ProductDaoMaster.str(cursor, offset + 26));
        entity.setTagId(ProductDaoMaster.str(cursor, offset + 27));
        entity.setAudioUrl(ProductDaoMaster.str(cursor, offset + 28));
        entity.setAudioTime(ProductDaoMaster.str(cursor, offset + 29));
        entity.setTagColor(ProductDaoMaster.str(cursor, offset + 30));
        // tagName is the last column, at offset plus 31.
        entity.setTagName(ProductDaoMaster.str(cursor, offset + 31));
    }

    @Override
    protected final Long updateKeyAfterInsert(FavoriteBean entity, long rowId) {
        // The generated row id goes into recordId, so later updates and deletes by key reach this
        // row.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FavoriteBean entity) {
        // A null entity yields a null key here, unlike hasKey, which dereferences the entity.
        return entity != null ? entity.getRecordId() : null;
    }

    @Override
    public boolean hasKey(FavoriteBean entity) {
        // Needs a non-null entity; true once recordId was set by an insert or by readEntity.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true matches this DAO writing the key and fields into existing FavoriteBean
        // instances.
        return true;
    }
}
