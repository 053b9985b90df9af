/*
 * Maps NavigationGroupRecord entities to the NAVIGATION_GROUP_RECORD table for greenDAO's
 * AbstractDao; each row is a nullable Long key plus one text column. Writes go through bindValues,
 * which fills statement parameters in column order. Reads go through readKey and readEntity, which
 * take cursor columns from a given offset in the same order. After an insert the library passes
 * the new SQLite row id to updateKeyAfterInsert, which stores it on the entity so later updates
 * and deletes can find the row. The column order in createTable, the Properties ordinals, the bind
 * indices and the cursor offsets must all stay in step.
 */
package com.yn.mini.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yn.mini.model.home.NavigationGroupRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NAVIGATION_GROUP_RECORD".
*/
public class NavigationGroupRecordDao extends AbstractDao<NavigationGroupRecord, Long> {

    public static final String TABLENAME = "NAVIGATION_GROUP_RECORD";

    /**
     * Properties of entity NavigationGroupRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary-key flag true, mapped to column _id; a boxed Long so an unsaved
         * record can have no id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MJsonStringData = new Property(1, String.class, "mJsonStringData", false, "M_JSON_STRING_DATA");
    }


    public NavigationGroupRecordDao(DaoConfig config) {
        super(config);
    }
    
    public NavigationGroupRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NAVIGATION_GROUP_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"M_JSON_STRING_DATA\" TEXT);"); // 1: mJsonStringData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NAVIGATION_GROUP_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NavigationGroupRecord entity) {
        // Clears every parameter first because the statement may be reused; a field skipped below
        // as null is then written as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks the next row id for _id, which is
        // INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mJsonStringData = entity.getMJsonStringData();
        if (mJsonStringData != null) {
            stmt.bindString(2, mJsonStringData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NavigationGroupRecord entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement type; a
        // change to one must also go into the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mJsonStringData = entity.getMJsonStringData();
        if (mJsonStringData != null) {
            stmt.bindString(2, mJsonStringData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the index of this entity's first column in the row; e.g. with offset 2 the key
        // is read from column 2 and the text from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NavigationGroupRecord readEntity(Cursor cursor, int offset) {
        NavigationGroupRecord entity = new NavigationGroupRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // mJsonStringData
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NavigationGroupRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMJsonStringData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NavigationGroupRecord entity, long rowId) {
        // rowId is the value SQLite assigned on insert; e.g. a record inserted with a null id may
        // get 5, and setId(5) ties the entity to that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NavigationGroupRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(NavigationGroupRecord entity) {
        // True once the entity carries an id from an insert or a load; a record built without one
        // gives false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
