/*
 * Maps Theme objects to rows of the SQLite table THEME through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, and the two bindValues methods copy an entity into a statement.
 * readKey and the two readEntity methods rebuild entities from a cursor, and updateKeyAfterInsert
 * stores the row id that SQLite assigned. The same ten columns appear in four places that must
 * stay in step: Property ordinals 0–9, the CREATE statement, bind slots 1–10 and cursor columns
 * offset+0 to offset+9, so adding or reordering a field means changing all four together.
 */
package com.yn.mini.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yn.mini.model.theme.Theme;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "THEME".
*/
public class ThemeDao extends AbstractDao<Theme, Long> {

    /**
     * The CREATE and DROP statements below spell "THEME" out literally instead of using this
     * constant, so renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "THEME";

    /**
     * Properties of entity Theme.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, stored in the column "_id"; ordinal 0 lines
         * up with bind slot 1 and cursor column offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MMode = new Property(1, int.class, "mMode", false, "M_MODE");
        public final static Property MRes = new Property(2, String.class, "mRes", false, "M_RES");
        public final static Property MBigBackgroundRes = new Property(3, String.class, "mBigBackgroundRes", false, "M_BIG_BACKGROUND_RES");
        public final static Property MBackgroundRes = new Property(4, String.class, "mBackgroundRes", false, "M_BACKGROUND_RES");
        public final static Property MBackgroundResEnd = new Property(5, String.class, "mBackgroundResEnd", false, "M_BACKGROUND_RES_END");
        public final static Property MBlurVague = new Property(6, int.class, "mBlurVague", false, "M_BLUR_VAGUE");
        public final static Property MFontStyle = new Property(7, String.class, "mFontStyle", false, "M_FONT_STYLE");
        /**
         * Boolean properties are stored as INTEGER 0 or 1; bindValues writes them that way and
         * readEntity turns any nonzero value back into true.
         */
        public final static Property IsSelected = new Property(8, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property IsDefault = new Property(9, boolean.class, "isDefault", false, "IS_DEFAULT");
    }


    public ThemeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The DaoSession is passed up to AbstractDao along with the table config; the one-argument
     * constructor leaves it out.
     */
    public ThemeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "THEME" (...), so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is an INTEGER PRIMARY KEY and so stands for SQLite's rowid, which lets an insert
        // with no id get one assigned. Columns backed by primitive int or boolean fields are NOT
        // NULL, while the String columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"THEME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"M_MODE\" INTEGER NOT NULL ," + // 1: mMode
                "\"M_RES\" TEXT," + // 2: mRes
                "\"M_BIG_BACKGROUND_RES\" TEXT," + // 3: mBigBackgroundRes
                "\"M_BACKGROUND_RES\" TEXT," + // 4: mBackgroundRes
                "\"M_BACKGROUND_RES_END\" TEXT," + // 5: mBackgroundResEnd
                "\"M_BLUR_VAGUE\" INTEGER NOT NULL ," + // 6: mBlurVague
                "\"M_FONT_STYLE\" TEXT," + // 7: mFontStyle
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 8: isSelected
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 9: isDefault
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "THEME", which is harmless when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THEME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Theme entity) {
        // Null fields below are skipped rather than bound, so clearing first is what turns them
        // into NULL. Without it, a reused statement would keep the previous entity's value in that
        // slot.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so on insert SQLite picks the rowid itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound because their columns are NOT NULL.
        stmt.bindLong(2, entity.getMMode());
 
        // Each String is bound only when non-null; a null value stays as the cleared slot and is
        // stored as NULL.
        String mRes = entity.getMRes();
        if (mRes != null) {
            stmt.bindString(3, mRes);
        }
 
        String mBigBackgroundRes = entity.getMBigBackgroundRes();
        if (mBigBackgroundRes != null) {
            stmt.bindString(4, mBigBackgroundRes);
        }
 
        String mBackgroundRes = entity.getMBackgroundRes();
        if (mBackgroundRes != null) {
            stmt.bindString(5, mBackgroundRes);
        }
 
        String mBackgroundResEnd = entity.getMBackgroundResEnd();
        if (mBackgroundResEnd != null) {
            stmt.bindString(6, mBackgroundResEnd);
        }
        stmt.bindLong(7, entity.getMBlurVague());
 
        String mFontStyle = entity.getMFontStyle();
        if (mFontStyle != null) {
            stmt.bindString(8, mFontStyle);
        }
        // For example, isSelected true is stored as 1 and false as 0.
        stmt.bindLong(9, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsDefault() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Theme entity) {
        // Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement; both
        // must bind identical slots in the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMMode());
 
        String mRes = entity.getMRes();
        if (mRes != null) {
            stmt.bindString(3, mRes);
        }
 
        String mBigBackgroundRes = entity.getMBigBackgroundRes();
        if (mBigBackgroundRes != null) {
            stmt.bindString(4, mBigBackgroundRes);
        }
 
        String mBackgroundRes = entity.getMBackgroundRes();
        if (mBackgroundRes != null) {
            stmt.bindString(5, mBackgroundRes);
        }
 
        String mBackgroundResEnd = entity.getMBackgroundResEnd();
        if (mBackgroundResEnd != null) {
            stmt.bindString(6, mBackgroundResEnd);
        }
        stmt.bindLong(7, entity.getMBlurVague());
 
        String mFontStyle = entity.getMFontStyle();
        if (mFontStyle != null) {
            stmt.bindString(8, mFontStyle);
        }
        stmt.bindLong(9, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsDefault() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key lives in the first entity column; a NULL _id reads back as a null Long rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Theme readEntity(Cursor cursor, int offset) {
        // Column i of the entity is read at offset+i, so with offset 3 the id comes from column 3
        // and mMode from column 4. Booleans are read as getShort(...) != 0, which gives true for 1
        // and false for 0.
        Theme entity = new Theme( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // mMode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mRes
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mBigBackgroundRes
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mBackgroundRes
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mBackgroundResEnd
            cursor.getInt(offset + 6), // mBlurVague
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mFontStyle
            cursor.getShort(offset + 8) != 0, // isSelected
            cursor.getShort(offset + 9) != 0 // isDefault
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Theme entity, int offset) {
        // Fills an existing Theme in place with the same column mapping as the constructor-based
        // readEntity, overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMMode(cursor.getInt(offset + 1));
        entity.setMRes(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMBigBackgroundRes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMBackgroundRes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMBackgroundResEnd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMBlurVague(cursor.getInt(offset + 6));
        entity.setMFontStyle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsSelected(cursor.getShort(offset + 8) != 0);
        entity.setIsDefault(cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Theme entity, long rowId) {
        // Writes the rowId SQLite assigned on insert back into the entity, so later update or
        // delete calls can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Theme entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Theme entity) {
        // True once an id is set, whether by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that the entity's key can be written back, so
        // updateKeyAfterInsert runs after each insert.
        return true;
    }
    
}
