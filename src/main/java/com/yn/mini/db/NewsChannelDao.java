/*
 * Maps NewsChannel entities to NEWS_CHANNEL through greenDAO's AbstractDao, with a primitive long
 * key, a flag stored as INTEGER, and two text columns. bindValues writes the fields into statement
 * parameters in column order. readEntity rebuilds entities from cursor columns starting at an
 * offset. updateKeyAfterInsert copies the row id back after an insert. Unlike the other tables
 * here, the key and the flag are NOT NULL, so both are always bound and read without null checks,
 * and hasKey cannot be used.
 */
package com.yn.mini.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yn.mini.model.news.NewsChannel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS_CHANNEL".
*/
public class NewsChannelDao extends AbstractDao<NewsChannel, Long> {

    public static final String TABLENAME = "NEWS_CHANNEL";

    /**
     * Properties of entity NewsChannel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key declared as primitive long, so every entity has an id value and there is no null to
         * mean not yet saved.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * Boolean kept in an INTEGER NOT NULL column, written as 1 for true and 0 for false.
         */
        public final static Property IsShowTabV2 = new Property(1, boolean.class, "isShowTabV2", false, "IS_SHOW_TAB_V2");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Channel = new Property(3, String.class, "channel", false, "CHANNEL");
    }


    public NewsChannelDao(DaoConfig config) {
        super(config);
    }
    
    public NewsChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_CHANNEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"IS_SHOW_TAB_V2\" INTEGER NOT NULL ," + // 1: isShowTabV2
                "\"NAME\" TEXT," + // 2: name
                "\"CHANNEL\" TEXT);"); // 3: channel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_CHANNEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsChannel entity) {
        stmt.clearBindings();
        // The id is always bound, even 0 on a fresh entity, so SQLite stores the given value as
        // _id instead of choosing one; two channels with the same id collide on the primary key.
        stmt.bindLong(1, entity.getId());
        // Maps true to 1L and false to 0L for the INTEGER column.
        stmt.bindLong(2, entity.getIsShowTabV2() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(4, channel);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsChannel entity) {
        // Reset so that a null name or channel goes in as NULL instead of a value left from an
        // earlier bind.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getIsShowTabV2() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(4, channel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, since _id is NOT NULL in this table; the long is boxed into the returned
        // Long.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public NewsChannel readEntity(Cursor cursor, int offset) {
        // Reads the flag with getShort and treats any non-zero value as true, so 1 gives true and
        // 0 gives false.
        NewsChannel entity = new NewsChannel( //
            cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isShowTabV2
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // channel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NewsChannel entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setIsShowTabV2(cursor.getShort(offset + 1) != 0);
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NewsChannel entity, long rowId) {
        // Overwrites the id with the row id SQLite used; because the id was bound explicitly, this
        // equals the value the entity already had.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NewsChannel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(NewsChannel entity) {
        // Throws UnsupportedOperationException on every call: with a primitive long key every
        // entity looks keyed, so library paths that ask whether an entity is new cannot be used
        // for this table.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
