/*
 * Persistent entity handled through greenDAO: plain fields form the record, and a transient
 * DaoSession and StudentMessDao attach it to a database context. __setDaoSession must be called
 * with a non-null session before delete, refresh or update. Each of those three throws
 * DaoException while the entity is detached, and otherwise hands the entity to the DAO.
 */
package com.quanelin.hxx.beans;

import com.quanelin.hxx.dao.DaoSession;
import com.quanelin.hxx.dao.StudentMessDao;

import org.greenrobot.greendao.DaoException;

public class StudentMess {
    /**
     * The full constructor takes all nine String values in declaration order, so swapping two
     * arguments still compiles but stores each value in the wrong field.
     */
    private String id;
    private String user_name;
    private String icon_path;
    private String file_path;
    private String cid;
    private String token;
    private String dir;
    private String star;
    private String true_name;

    /**
 * Used to resolve relations
 */
private transient DaoSession daoSession;

/**
 * Used for active entity operations.
 */
private transient StudentMessDao myDao;

public StudentMess(String id, String user_name, String icon_path, String file_path,
        String cid, String token, String dir, String star, String true_name) {
    this.id = id;
    this.user_name = user_name;
    this.icon_path = icon_path;
    this.file_path = file_path;
    this.cid = cid;
    this.token = token;
    this.dir = dir;
    this.star = star;
    this.true_name = true_name;
}

/**
 * Leaves every field null and the entity detached; myDao stays null until __setDaoSession runs.
 */
public StudentMess() {
}

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

/**
 * Passing a null session detaches the entity, because myDao is cleared and a following update()
 * throws DaoException instead of writing. A non-null session supplies the DAO through
 * getStudentMessDao().
 */
public void __setDaoSession(DaoSession daoSession) {
    this.daoSession = daoSession;
    myDao = daoSession != null ? daoSession.getStudentMessDao() : null;
}

/**
* Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
* Entity must attached to an entity context.
*/
public void delete() {
    if (myDao == null) {
        throw new DaoException("Entity is detached from DAO context");
    }
    myDao.delete(this);
}

/**
* Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
* Entity must attached to an entity context.
*/
public void refresh() {
    if (myDao == null) {
        throw new DaoException("Entity is detached from DAO context");
    }
    // Reloads this object's fields from the stored row for its key, overwriting any unsaved
    // changes made through the setters.
    myDao.refresh(this);
}

/**
* Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
* Entity must attached to an entity context.
*/
public void update() {
    if (myDao == null) {
        throw new DaoException("Entity is detached from DAO context");
    }
    myDao.update(this);
}
}
