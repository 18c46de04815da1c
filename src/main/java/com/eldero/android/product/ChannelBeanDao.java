/*
 * Maps ChannelBean objects to the "channel" SQLite table for greenDAO, keyed by a text id supplied
 * by the server. AbstractDao drives every operation through the overrides here. bindValues writes
 * the 20 fields into statement parameters 1 to 20 in column order, readEntity reads them back from
 * consecutive cursor columns starting at an offset, and the key methods report the id. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must
 * all stay aligned, because a mismatch silently moves values into the wrong fields.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.channel.ChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "channel", keyed by the server's channel id. loadAll returns the channels in the
 * order they were saved.
 */
public class ChannelBeanDao extends AbstractDao<ChannelBean, String> {

    /**
     * Table name registered with greenDAO; createTable writes the same name into its SQL.
     */
    public static final String TABLENAME = "channel";

    /** Ordinals follow the column order of createTable. */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark id as the primary key; every column name here matches
         * createTable exactly.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property Havenew = new Property(1, String.class, "havenew", false, "havenew");
        public final static Property Channeltype = new Property(2, String.class, "channeltype", false, "channeltype");
        public final static Property Firstpic = new Property(3, String.class, "firstpic", false, "firstpic");
        public final static Property Name = new Property(4, String.class, "name", false, "name");
        public final static Property Orderid = new Property(5, String.class, "orderid", false, "orderid");
        public final static Property Coltype = new Property(6, String.class, "coltype", false, "coltype");
        public final static Property Type = new Property(7, String.class, "type", false, "type");
        public final static Property Islogin = new Property(8, String.class, "islogin", false, "islogin");
        public final static Property Hudongtype = new Property(9, String.class, "hudongtype", false, "hudongtype");
        public final static Property Hudongurl = new Property(10, String.class, "hudongurl", false, "hudongurl");
        public final static Property Inventtype = new Property(11, String.class, "inventtype", false, "inventtype");
        public final static Property Hudongname = new Property(12, String.class, "hudongname", false, "hudongname");
        public final static Property Remark = new Property(13, String.class, "remark", false, "remark");
        public final static Property Cateimgurl = new Property(14, String.class, "cateimgurl", false, "cateimgurl");
        public final static Property Lightappurl = new Property(15, String.class, "lightappurl", false, "lightappurl");
        public final static Property Issearch = new Property(16, String.class, "issearch", false, "issearch");
        public final static Property Bannerid = new Property(17, String.class, "bannerid", false, "bannerid");
        public final static Property Weibotype = new Property(18, String.class, "weibotype", false, "weibotype");
        public final static Property Commontype = new Property(19, String.class, "commontype", false, "commontype");
    }

    /**
     * Both arguments go straight to AbstractDao, which holds the table metadata and the session.
     */
    public ChannelBeanDao(DaoConfig config, ProductDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement adds IF NOT EXISTS and does nothing on an existing
        // table; with false, SQLite fails if the table is already there. Every column is TEXT and
        // only id is NOT NULL, so all other fields may be stored as null.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"channel\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL ,\"havenew\" TEXT,\"channeltype\" TEXT," +
                "\"firstpic\" TEXT,\"name\" TEXT,\"orderid\" TEXT,\"coltype\" TEXT,\"type\" TEXT," +
                "\"islogin\" TEXT,\"hudongtype\" TEXT,\"hudongurl\" TEXT,\"inventtype\" TEXT," +
                "\"hudongname\" TEXT,\"remark\" TEXT,\"cateimgurl\" TEXT,\"lightappurl\" TEXT," +
                "\"issearch\" TEXT,\"bannerid\" TEXT,\"weibotype\" TEXT,\"commontype\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // Clearing first means any parameter that bind leaves unset reads as NULL rather than a
        // value kept from the previous entity on this reused statement.
        stmt.clearBindings();
        // Parameter indexes are 1-based and follow the column order of createTable: 1 is id and 20
        // is commontype.
        ProductDaoMaster.bind(stmt, 1, entity.getId());
        ProductDaoMaster.bind(stmt, 2, entity.getHavenew());
        ProductDaoMaster.bind(stmt, 3, entity.getChanneltype());
        ProductDaoMaster.bind(stmt, 4, entity.getFirstpic());
        ProductDaoMaster.bind(stmt, 5, entity.getName());
        ProductDaoMaster.bind(stmt, 6, entity.getOrderid());
        ProductDaoMaster.bind(stmt, 7, entity.getColtype());
        ProductDaoMaster.bind(stmt, 8, entity.getType());
        ProductDaoMaster.bind(stmt, 9, entity.getIslogin());
        ProductDaoMaster.bind(stmt, 10, entity.getHudongtype());
        ProductDaoMaster.bind(stmt, 11, entity.getHudongurl());
        ProductDaoMaster.bind(stmt, 12, entity.getInventtype());
        ProductDaoMaster.bind(stmt, 13, entity.getHudongname());
        ProductDaoMaster.bind(stmt, 14, entity.getRemark());
        ProductDaoMaster.bind(stmt, 15, entity.getCateimgurl());
        ProductDaoMaster.bind(stmt, 16, entity.getLightappurl());
        ProductDaoMaster.bind(stmt, 17, entity.getIssearch());
        ProductDaoMaster.bind(stmt, 18, entity.getBannerid());
        ProductDaoMaster.bind(stmt, 19, entity.getWeibotype());
        // Index 20 is the last parameter; adding a column means extending createTable, Properties,
        // this list and readEntity together.
        ProductDaoMaster.bind(stmt, 20, entity.getCommontype());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset, the same column that readEntity maps
        // to id.
        return ProductDaoMaster.str(cursor, offset);
    }

    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean and fills it through the three-argument overload, so the column
        // mapping lives in one place.
        ChannelBean entity = new ChannelBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        // Each column is read at offset plus the property's ordinal, e.g. with offset 5 the name
        // column is read at index 9.
        entity.setId(ProductDaoMaster.str(cursor, offset));
        entity.setHavenew(ProductDaoMaster.str(cursor, offset + 1));
        entity.setChanneltype(ProductDaoMaster.str(cursor, offset + 2));
        entity.setFirstpic(ProductDaoMaster.str(cursor, offset + 3));
        entity.setName(ProductDaoMaster.str(cursor, offset + 4));
        entity.setOrderid(ProductDaoMaster.str(cursor, offset + 5));
        entity.setColtype(ProductDaoMaster.str(cursor, offset + 6));
        entity.setType(ProductDaoMaster.str(cursor, offset + 7));
        entity.setIslogin(ProductDaoMaster.str(cursor, offset + 8));
        entity.setHudongtype(ProductDaoMaster.str(cursor, offset + 9));
        entity.setHudongurl(ProductDaoMaster.str(cursor, offset + 10));
        entity.setInventtype(ProductDaoMaster.str(cursor, offset + 11));
        entity.setHudongname(ProductDaoMaster.str(cursor, offset + 12));
        entity.setRemark(ProductDaoMaster.str(cursor, offset + 13));
        entity.setCateimgurl(ProductDaoMaster.str(cursor, offset + 14));
        entity.setLightappurl(ProductDaoMaster.str(cursor, offset + 15));
        entity.setIssearch(ProductDaoMaster.str(cursor, offset + 16));
        entity.setBannerid(ProductDaoMaster.str(cursor, offset + 17));
        entity.setWeibotype(ProductDaoMaster.str(cursor, offset + 18));
        entity.setCommontype(ProductDaoMaster.str(cursor, offset + 19));
    }

    /** The key is the channel id the entity already carries. */
    @Override
    protected final String updateKeyAfterInsert(ChannelBean entity, long rowId) {
        // The key is the id the entity already carries, so the SQLite rowid from the insert plays
        // no part in it.
        return entity.getId();
    }

    @Override
    public String getKey(ChannelBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChannelBean entity) {
        // An entity with no id has no key, and inserting it fails on the NOT NULL id column.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update rows of this table, matching them by id.
        return true;
    }
}
