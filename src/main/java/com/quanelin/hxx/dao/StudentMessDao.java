/*
 * Maps StudentMess entities to rows of the "student" SQLite table for greenDAO. createTable and
 * dropTable manage the schema. The two bindValues methods write the entity's nine string fields
 * into statement parameters 1–9, and the readEntity methods read them back from cursor columns
 * starting at an offset. The primary key is the entity's own string id, not a generated row id.
 * When the DAO is built with a DaoSession, every attached entity is handed that session.
 */
package com.quanelin.hxx.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanelin.hxx.beans.StudentMess;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "student".
*/
public class StudentMessDao extends AbstractDao<StudentMess, String> {

    /**
     * Must match the quoted table name that createTable and dropTable write into their SQL
     * directly.
     */
    public static final String TABLENAME = "student";

    /**
     * Properties of entity StudentMess.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0–8 must match the column order in createTable and the cursor offsets in
         * readEntity; plus one, they are the bind indexes in bindValues. Only Id is flagged as the
         * primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property User_name = new Property(1, String.class, "user_name", false, "USER_NAME");
        public final static Property Icon_path = new Property(2, String.class, "icon_path", false, "ICON_PATH");
        public final static Property File_path = new Property(3, String.class, "file_path", false, "FILE_PATH");
        public final static Property Cid = new Property(4, String.class, "cid", false, "CID");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property Dir = new Property(6, String.class, "dir", false, "DIR");
        public final static Property Star = new Property(7, String.class, "star", false, "STAR");
        public final static Property True_name = new Property(8, String.class, "true_name", false, "TRUE_NAME");
    }

    /**
     * Used only to pass to entities in attachEntity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    public StudentMessDao(DaoConfig config) {
        super(config);
    }
    
    public StudentMessDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table leaves it unchanged instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID is NOT NULL; every other column is nullable TEXT, so a null field is stored as
        // SQL NULL and read back as null.
        db.execSQL("CREATE TABLE " + constraint + "\"student\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: user_name
                "\"ICON_PATH\" TEXT," + // 2: icon_path
                "\"FILE_PATH\" TEXT," + // 3: file_path
                "\"CID\" TEXT," + // 4: cid
                "\"TOKEN\" TEXT," + // 5: token
                "\"DIR\" TEXT," + // 6: dir
                "\"STAR\" TEXT," + // 7: star
                "\"TRUE_NAME\" TEXT);"); // 8: true_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"student\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudentMess entity) {
        // Null fields are skipped rather than bound. Clearing first leaves those parameters NULL
        // instead of holding the previous entity's value when the statement is reused.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so a field with ordinal n binds at n+1; for example,
            // user_name (ordinal 1) binds at 2.
            stmt.bindString(1, id);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }
 
        String icon_path = entity.getIcon_path();
        if (icon_path != null) {
            stmt.bindString(3, icon_path);
        }
 
        String file_path = entity.getFile_path();
        if (file_path != null) {
            stmt.bindString(4, file_path);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(5, cid);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(7, dir);
        }
 
        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(8, star);
        }
 
        String true_name = entity.getTrue_name();
        if (true_name != null) {
            stmt.bindString(9, true_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudentMess entity) {
        // Does the same binding for the platform SQLiteStatement type, so its index order must
        // stay identical to the DatabaseStatement version above.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }
 
        String icon_path = entity.getIcon_path();
        if (icon_path != null) {
            stmt.bindString(3, icon_path);
        }
 
        String file_path = entity.getFile_path();
        if (file_path != null) {
            stmt.bindString(4, file_path);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(5, cid);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(7, dir);
        }
 
        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(8, star);
        }
 
        String true_name = entity.getTrue_name();
        if (true_name != null) {
            stmt.bindString(9, true_name);
        }
    }

    @Override
    protected final void attachEntity(StudentMess entity) {
        super.attachEntity(entity);
        // Gives the entity the session it can use to reach other DAOs; after the one-argument
        // constructor, this passes null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column relative to offset; a NULL value yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StudentMess readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order 0–8. The offset lets this entity's
        // columns start partway through a joined row.
        StudentMess entity = new StudentMess( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon_path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // file_path
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dir
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // star
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // true_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StudentMess entity, int offset) {
        // Overwrites every field of an existing instance, including id; a NULL column sets the
        // field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon_path(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFile_path(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDir(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTrue_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(StudentMess entity, long rowId) {
        // Because the key is the caller-set string id, the SQLite rowId is ignored and the key
        // after insert is the id the entity already had.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StudentMess entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StudentMess entity) {
        // Requires a non-null entity; it is true once an id has been set, whatever the other
        // fields hold.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update operations on this entity type.
        return true;
    }
    
}
