/*
 * Maps SearchHistoryBean objects to rows of the search_history table through greenDAO's
 * AbstractDao, which calls these hooks to insert, load and key entities. bindValues writes
 * statement parameters 1 to 3 in column order, and readEntity reads columns from a cursor offset
 * in the same order. After an insert, updateKeyAfterInsert copies SQLite's row id back into the
 * bean. The createTable column order, the Properties ordinals, the bind indexes and the read
 * offsets must always change together.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.search.SearchHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "search_history": the searched keywords with the time of the search.
 */
public class SearchHistoryBeanDao extends AbstractDao<SearchHistoryBean, Long> {

    public static final String TABLENAME = "search_history";

    /** Ordinals follow the column order of createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "keyword");
        public final static Property Time = new Property(2, long.class, "time", false, "time");
    }

    public SearchHistoryBeanDao(DaoConfig config, ProductDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does not fail.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"search_history\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"keyword\" TEXT,\"time\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryBean entity) {
        // The statement may be reused for several entities. Clearing it first leaves parameter 1
        // NULL when the id is null, so SQLite assigns the next AUTOINCREMENT id instead of keeping
        // an older value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        ProductDaoMaster.bind(stmt, 2, entity.getKeyword());
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return ProductDaoMaster.lng(cursor, offset);
    }

    @Override
    public SearchHistoryBean readEntity(Cursor cursor, int offset) {
        SearchHistoryBean entity = new SearchHistoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
        entity.setId(ProductDaoMaster.lng(cursor, offset));
        entity.setKeyword(ProductDaoMaster.str(cursor, offset + 1));
        // time is read with getLong directly because the column is NOT NULL and the setter takes a
        // primitive long.
        entity.setTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
        // Storing the row id lets later update or delete calls find this bean's row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoryBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchHistoryBean entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
