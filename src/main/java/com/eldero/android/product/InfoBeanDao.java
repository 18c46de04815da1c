/*
 * Maps InfoBean objects to rows of the SQLite table "info" and back, as a greenDAO AbstractDao
 * keyed by a Long id. Properties fixes each field's ordinal and column name. createTable and
 * dropTable manage the schema, and bindValues copies an entity into a prepared statement by
 * position. readKey and the two readEntity methods copy a cursor row back into an entity. Position
 * ties these together: the field with ordinal n is bound as parameter n + 1 and read from cursor
 * column offset + n, so the Properties list, the CREATE statement, both bindValues bodies and both
 * readEntity bodies must change together.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.infolist.InfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "info".
*/
public class InfoBeanDao extends AbstractDao<InfoBean, Long> {

    /**
     * Table name for the base DAO; createTable and dropTable spell the same quoted name out
     * separately, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "info";

    /**
     * Properties of entity InfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes the ordinal, the Java type, the entity field name, whether it is the
         * primary key, and the column name. Only Id is marked as key, and its column "_id" is
         * declared INTEGER PRIMARY KEY, so its value is the SQLite row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InfoId = new Property(1, String.class, "infoId", false, "infoid");
        public final static Property ResourceId = new Property(2, String.class, "resourceId", false, "resourceid");
        /**
         * The column name need not follow the field name: ResName is stored in "resourcename", and
         * queries built from this Property use that column.
         */
        public final static Property ResName = new Property(3, String.class, "resName", false, "resourcename");
        public final static Property Infotitle = new Property(4, String.class, "infotitle", false, "infotitle");
        public final static Property TitleSubtext = new Property(5, String.class, "titleSubtext", false, "titlesubtext");
        /**
         * SubTilte is stored in the column "subtitle"; raw SQL against this table must use the
         * column names given here, not the field names.
         */
        public final static Property SubTilte = new Property(6, String.class, "subTilte", false, "subtitle");
        public final static Property Imageurl = new Property(7, String.class, "imageurl", false, "imageurl");
        public final static Property Source = new Property(8, String.class, "source", false, "source");
        public final static Property Time = new Property(9, String.class, "time", false, "time");
        /**
         * Guest is the only upper-case column name, "GUEST"; the quoted name in createTable
         * matches it.
         */
        public final static Property Guest = new Property(10, String.class, "guest", false, "GUEST");
        public final static Property Url = new Property(11, String.class, "url", false, "url");
        public final static Property ContentUrl = new Property(12, String.class, "contentUrl", false, "contenturl");
        public final static Property DownUrl = new Property(13, String.class, "downUrl", false, "downurl");
        /**
         * TopId, OrderId, Commentcount and Iscomment are the only primitive int properties; they
         * map to the four NOT NULL INTEGER columns and are bound and read without null checks.
         */
        public final static Property TopId = new Property(14, int.class, "topId", false, "topid");
        public final static Property OrderId = new Property(15, int.class, "orderId", false, "orderid");
        public final static Property Poitype = new Property(16, String.class, "poitype", false, "poitype");
        public final static Property PoiLocation = new Property(17, String.class, "poiLocation", false, "poiLocation");
        public final static Property Address = new Property(18, String.class, "address", false, "address");
        public final static Property InfoType = new Property(19, String.class, "infoType", false, "infotype");
        public final static Property ListType = new Property(20, String.class, "listType", false, "listtype");
        public final static Property Ztid = new Property(21, String.class, "ztid", false, "ztid");
        public final static Property Zname = new Property(22, String.class, "zname", false, "zname");
        public final static Property Commentcount = new Property(23, int.class, "commentcount", false, "commentcount");
        public final static Property Iscomment = new Property(24, int.class, "iscomment", false, "iscomment");
        public final static Property Sendtime = new Property(25, String.class, "sendtime", false, "sendtime");
        public final static Property CollectionTime = new Property(26, String.class, "collectionTime", false, "collectiontime");
        public final static Property Mark = new Property(27, String.class, "mark", false, "mark");
        public final static Property Tagid = new Property(28, String.class, "tagid", false, "tagid");
        public final static Property Audiourl = new Property(29, String.class, "audiourl", false, "audiourl");
        public final static Property Audiotime = new Property(30, String.class, "audiotime", false, "audiotime");
        public final static Property Tagcolor = new Property(31, String.class, "tagcolor", false, "tagcolor");
        /**
         * Tagname has the highest ordinal, 32, so an entity spans 33 columns; a new property would
         * take ordinal 33, parameter index 34 and cursor column offset + 33.
         */
        public final static Property Tagname = new Property(32, String.class, "tagname", false, "tagname");
    }


    /**
     * Both arguments are passed unchanged to AbstractDao.
     */
    public InfoBeanDao(DaoConfig config, ProductDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "info" (...), so
        // running it on a database that already has the table does nothing; with false, an
        // existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, as the trailing comments show. AUTOINCREMENT on _id
        // keeps SQLite from reusing ids of deleted rows. Only the four int columns carry NOT NULL;
        // every TEXT column accepts NULL, which is what a null entity field is stored as.
        db.execSQL("CREATE TABLE " + constraint + "\"info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"infoid\" TEXT," + // 1: InfoId
                "\"resourceid\" TEXT," + // 2: ResourceId
                "\"resourcename\" TEXT," + // 3: ResName
                "\"infotitle\" TEXT," + // 4: Infotitle
                "\"titlesubtext\" TEXT," + // 5: TitleSubtext
                "\"subtitle\" TEXT," + // 6: SubTilte
                "\"imageurl\" TEXT," + // 7: Imageurl
                "\"source\" TEXT," + // 8: Source
                "\"time\" TEXT," + // 9: Time
                "\"GUEST\" TEXT," + // 10: Guest
                "\"url\" TEXT," + // 11: Url
                "\"contenturl\" TEXT," + // 12: ContentUrl
                "\"downurl\" TEXT," + // 13: DownUrl
                "\"topid\" INTEGER NOT NULL ," + // 14: TopId
                "\"orderid\" INTEGER NOT NULL ," + // 15: OrderId
                "\"poitype\" TEXT," + // 16: Poitype
                "\"poiLocation\" TEXT," + // 17: PoiLocation
                "\"address\" TEXT," + // 18: Address
                "\"infotype\" TEXT," + // 19: InfoType
                "\"listtype\" TEXT," + // 20: ListType
                "\"ztid\" TEXT," + // 21: Ztid
                "\"zname\" TEXT," + // 22: Zname
                "\"commentcount\" INTEGER NOT NULL ," + // 23: Commentcount
                "\"iscomment\" INTEGER NOT NULL ," + // 24: Iscomment
                "\"sendtime\" TEXT," + // 25: Sendtime
                "\"collectiontime\" TEXT," + // 26: CollectionTime
                "\"mark\" TEXT," + // 27: Mark
                "\"tagid\" TEXT," + // 28: Tagid
                "\"audiourl\" TEXT," + // 29: Audiourl
                "\"audiotime\" TEXT," + // 30: Audiotime
                "\"tagcolor\" TEXT," + // 31: Tagcolor
                "\"tagname\" TEXT);"); // 32: Tagname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false, dropping a table that is not
        // there makes execSQL fail. Either way every stored row goes with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"info\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoBean entity) {
        // Resets every parameter to NULL first. Null fields below are skipped rather than bound,
        // so without this reset a statement used for an earlier entity could keep that entity's
        // value at a skipped position.
        stmt.clearBindings();
 
        // Parameter 1 is _id. A null id leaves it NULL, and inserting NULL into an INTEGER PRIMARY
        // KEY column makes SQLite choose a new id; a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each String field follows this pattern: bindString at its ordinal plus one when not
        // null, otherwise left at the NULL set by clearBindings. InfoId has ordinal 1, so it goes
        // to parameter 2.
        String InfoId = entity.getInfoId();
        if (InfoId != null) {
            stmt.bindString(2, InfoId);
        }
 
        String ResourceId = entity.getResourceId();
        if (ResourceId != null) {
            stmt.bindString(3, ResourceId);
        }
 
        String ResName = entity.getResName();
        if (ResName != null) {
            stmt.bindString(4, ResName);
        }
 
        String Infotitle = entity.getInfotitle();
        if (Infotitle != null) {
            stmt.bindString(5, Infotitle);
        }
 
        String TitleSubtext = entity.getTitleSubtext();
        if (TitleSubtext != null) {
            stmt.bindString(6, TitleSubtext);
        }
 
        String SubTilte = entity.getSubTilte();
        if (SubTilte != null) {
            stmt.bindString(7, SubTilte);
        }
 
        String Imageurl = entity.getImageurl();
        if (Imageurl != null) {
            stmt.bindString(8, Imageurl);
        }
 
        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(9, Source);
        }
 
        String Time = entity.getTime();
        if (Time != null) {
            stmt.bindString(10, Time);
        }
 
        String Guest = entity.getGuest();
        if (Guest != null) {
            stmt.bindString(11, Guest);
        }
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(12, Url);
        }
 
        String ContentUrl = entity.getContentUrl();
        if (ContentUrl != null) {
            stmt.bindString(13, ContentUrl);
        }
 
        String DownUrl = entity.getDownUrl();
        if (DownUrl != null) {
            stmt.bindString(14, DownUrl);
        }
        // TopId and OrderId are ints, so they are bound unconditionally, at parameters 15 and 16
        // for ordinals 14 and 15, which keeps the NOT NULL columns filled.
        stmt.bindLong(15, entity.getTopId());
        stmt.bindLong(16, entity.getOrderId());
 
        String Poitype = entity.getPoitype();
        if (Poitype != null) {
            stmt.bindString(17, Poitype);
        }
 
        String PoiLocation = entity.getPoiLocation();
        if (PoiLocation != null) {
            stmt.bindString(18, PoiLocation);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(19, Address);
        }
 
        String InfoType = entity.getInfoType();
        if (InfoType != null) {
            stmt.bindString(20, InfoType);
        }
 
        String ListType = entity.getListType();
        if (ListType != null) {
            stmt.bindString(21, ListType);
        }
 
        String Ztid = entity.getZtid();
        if (Ztid != null) {
            stmt.bindString(22, Ztid);
        }
 
        String Zname = entity.getZname();
        if (Zname != null) {
            stmt.bindString(23, Zname);
        }
        // Commentcount and Iscomment, ordinals 23 and 24, are likewise bound without a check, at
        // parameters 24 and 25.
        stmt.bindLong(24, entity.getCommentcount());
        stmt.bindLong(25, entity.getIscomment());
 
        String Sendtime = entity.getSendtime();
        if (Sendtime != null) {
            stmt.bindString(26, Sendtime);
        }
 
        String CollectionTime = entity.getCollectionTime();
        if (CollectionTime != null) {
            stmt.bindString(27, CollectionTime);
        }
 
        String Mark = entity.getMark();
        if (Mark != null) {
            stmt.bindString(28, Mark);
        }
 
        String Tagid = entity.getTagid();
        if (Tagid != null) {
            stmt.bindString(29, Tagid);
        }
 
        String Audiourl = entity.getAudiourl();
        if (Audiourl != null) {
            stmt.bindString(30, Audiourl);
        }
 
        String Audiotime = entity.getAudiotime();
        if (Audiotime != null) {
            stmt.bindString(31, Audiotime);
        }
 
        String Tagcolor = entity.getTagcolor();
        if (Tagcolor != null) {
            stmt.bindString(32, Tagcolor);
        }
 
        String Tagname = entity.getTagname();
        if (Tagname != null) {
            // Tagname is the last parameter, 33; the statement's placeholders must follow property
            // order for each value to land in its own column.
            stmt.bindString(33, Tagname);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoBean entity) {
        // Same binding as the DatabaseStatement version above, but for Android's own
        // SQLiteStatement; the two bodies are identical, so any change to the field list has to be
        // made in both.
        stmt.clearBindings();
 
        // As above, a null id stays NULL after clearBindings, so an insert lets SQLite assign _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String InfoId = entity.getInfoId();
        if (InfoId != null) {
            stmt.bindString(2, InfoId);
        }
 
        String ResourceId = entity.getResourceId();
        if (ResourceId != null) {
            stmt.bindString(3, ResourceId);
        }
 
        String ResName = entity.getResName();
        if (ResName != null) {
            stmt.bindString(4, ResName);
        }
 
        String Infotitle = entity.getInfotitle();
        if (Infotitle != null) {
            stmt.bindString(5, Infotitle);
        }
 
        String TitleSubtext = entity.getTitleSubtext();
        if (TitleSubtext != null) {
            stmt.bindString(6, TitleSubtext);
        }
 
        String SubTilte = entity.getSubTilte();
        if (SubTilte != null) {
            stmt.bindString(7, SubTilte);
        }
 
        String Imageurl = entity.getImageurl();
        if (Imageurl != null) {
            stmt.bindString(8, Imageurl);
        }
 
        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(9, Source);
        }
 
        String Time = entity.getTime();
        if (Time != null) {
            stmt.bindString(10, Time);
        }
 
        String Guest = entity.getGuest();
        if (Guest != null) {
            stmt.bindString(11, Guest);
        }
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(12, Url);
        }
 
        String ContentUrl = entity.getContentUrl();
        if (ContentUrl != null) {
            stmt.bindString(13, ContentUrl);
        }
 
        String DownUrl = entity.getDownUrl();
        if (DownUrl != null) {
            stmt.bindString(14, DownUrl);
        }
        // The int fields are again bound without a null check, at 15 and 16 here and at 24 and 25
        // below.
        stmt.bindLong(15, entity.getTopId());
        stmt.bindLong(16, entity.getOrderId());
 
        String Poitype = entity.getPoitype();
        if (Poitype != null) {
            stmt.bindString(17, Poitype);
        }
 
        String PoiLocation = entity.getPoiLocation();
        if (PoiLocation != null) {
            stmt.bindString(18, PoiLocation);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(19, Address);
        }
 
        String InfoType = entity.getInfoType();
        if (InfoType != null) {
            stmt.bindString(20, InfoType);
        }
 
        String ListType = entity.getListType();
        if (ListType != null) {
            stmt.bindString(21, ListType);
        }
 
        String Ztid = entity.getZtid();
        if (Ztid != null) {
            stmt.bindString(22, Ztid);
        }
 
        String Zname = entity.getZname();
        if (Zname != null) {
            stmt.bindString(23, Zname);
        }
        stmt.bindLong(24, entity.getCommentcount());
        stmt.bindLong(25, entity.getIscomment());
 
        String Sendtime = entity.getSendtime();
        if (Sendtime != null) {
            stmt.bindString(26, Sendtime);
        }
 
        String CollectionTime = entity.getCollectionTime();
        if (CollectionTime != null) {
            stmt.bindString(27, CollectionTime);
        }
 
        String Mark = entity.getMark();
        if (Mark != null) {
            stmt.bindString(28, Mark);
        }
 
        String Tagid = entity.getTagid();
        if (Tagid != null) {
            stmt.bindString(29, Tagid);
        }
 
        String Audiourl = entity.getAudiourl();
        if (Audiourl != null) {
            stmt.bindString(30, Audiourl);
        }
 
        String Audiotime = entity.getAudiotime();
        if (Audiotime != null) {
            stmt.bindString(31, Audiotime);
        }
 
        String Tagcolor = entity.getTagcolor();
        if (Tagcolor != null) {
            stmt.bindString(32, Tagcolor);
        }
 
        // Parameter 33 is one past Tagname's ordinal 32, matching the other bindValues.
        String Tagname = entity.getTagname();
        if (Tagname != null) {
            stmt.bindString(33, Tagname);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, offset + 0. A NULL _id gives null,
        // which the Long return type allows; with offset 0 and _id 42 the result is 42L.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new InfoBean through its all-fields constructor, whose argument order must
        // match the ordinals. offset is the cursor column holding this entity's _id, and field n
        // comes from offset + n: with offset 0 Tagname is column 32, with offset 10 it is column
        // 42. String fields turn a NULL column into null through isNull, while the four int fields
        // use getInt directly, relying on their NOT NULL columns.
        InfoBean entity = new InfoBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // InfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ResourceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ResName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Infotitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // TitleSubtext
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SubTilte
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Imageurl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Source
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Time
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Guest
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Url
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ContentUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // DownUrl
            cursor.getInt(offset + 14), // TopId
            cursor.getInt(offset + 15), // OrderId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Poitype
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // PoiLocation
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Address
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // InfoType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ListType
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Ztid
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // Zname
            cursor.getInt(offset + 23), // Commentcount
            cursor.getInt(offset + 24), // Iscomment
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // Sendtime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // CollectionTime
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // Mark
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // Tagid
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // Audiourl
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // Audiotime
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // Tagcolor
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // Tagname
        );
        // A new object is returned on each call; this method keeps no cache of its own.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InfoBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offset +
        // ordinal positions as the constructor-based readEntity; the object itself is kept, so
        // other references to it see the reloaded values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInfotitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitleSubtext(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubTilte(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageurl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGuest(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContentUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDownUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // getInt without an isNull check, since TopId and OrderId are primitive ints stored in NOT
        // NULL columns.
        entity.setTopId(cursor.getInt(offset + 14));
        entity.setOrderId(cursor.getInt(offset + 15));
        entity.setPoitype(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPoiLocation(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAddress(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setInfoType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setListType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setZtid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setZname(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Commentcount and Iscomment, at offsets 23 and 24, are read the same way.
        entity.setCommentcount(cursor.getInt(offset + 23));
        entity.setIscomment(cursor.getInt(offset + 24));
        entity.setSendtime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCollectionTime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMark(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTagid(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAudiourl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAudiotime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTagcolor(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // Last column of the block, offset + 32; any columns after this entity in the cursor start
        // at offset + 33.
        entity.setTagname(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InfoBean entity, long rowId) {
        // rowId is the SQLite row id produced by the insert; because _id is INTEGER PRIMARY KEY it
        // equals the stored _id, so writing it into the entity lets getKey and hasKey see the key
        // afterwards.
        entity.setId(rowId);
        // Returned boxed as the key: rowId 7 sets id to 7 and returns 7L.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InfoBean entity) {
        // A null entity gives a null key instead of an exception; an entity whose id was never set
        // also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InfoBean entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert. Unlike getKey
        // there is no null check here, so entity must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that InfoBean objects may be changed in place, which updateKeyAfterInsert and
        // the three-argument readEntity do through the entity's setters.
        return true;
    }
    
}
