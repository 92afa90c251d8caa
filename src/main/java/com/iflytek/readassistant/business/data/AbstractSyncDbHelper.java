/*
 * Wraps a greenDAO AbstractDao so that business objects (DATA) can be stored as database entities
 * (DBDATA) keyed by PARAM. Subclasses supply the dao, the conversions in both directions, and the
 * key query pieces used by getByKey, existsKey and queryByKeys. Every public method runs
 * synchronously on the caller's thread and returns quietly when the input or the dao is null.
 * Exceptions are caught and logged rather than thrown, so a failure shows only as no effect or a
 * null result. reload swaps in a fresh dao, and each later call reads the field anew.
 */
package com.iflytek.readassistant.business.data;

import android.content.Context;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.query.QueryModifier;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 针对具体业务类型，封装包括DAO对象在内的公共逻辑，由子类实现。
 * 
 */
public abstract class AbstractSyncDbHelper<PARAM, DATA, DBDATA> {

    /**
     * Null when createDao returns null, which is why every database method checks it first.
     */
    protected AbstractDao<DBDATA, PARAM> dao;
    protected Context context;

    /**
     * 构造函数
     * 
     */
    public AbstractSyncDbHelper(Context context) {
        this.context = context;
        // Called from the base constructor, so it runs before the subclass constructor body and
        // cannot rely on subclass fields set there.
        this.dao = createDao();
    }

    /**
     * 重新获取Dao（数据库升级后 session 可能已更换）
     */
    public final void reload() {
        // Calls made after this use the new dao; nothing else is reset.
        this.dao = createDao();
    }

    /**
     * 创建Dao
     * 
     * @return dao.
     */
    protected abstract AbstractDao<DBDATA, PARAM> createDao();

    /**
     * 由业务Java类转换成数据库对象类
     * 
     * @param entity item.
     * @return TB对象
     */
    protected abstract DBDATA toDbEntity(DATA entity);

    /**
     * 由数据库对象类转换成业务Java类
     * 
     * @param entity TB.
     * @return java对象
     */
    protected abstract DATA toDataEntity(DBDATA entity);

    /**
     * 获取数据对应的数据库对象
     * 
     * @return 数据库对象
     */
    public abstract DBDATA toDbKey(DATA data);

    /**
     * 插入条目
     */
    public final void insertItem(DATA data) {
        if (data == null || this.dao == null) {
            return;
        }
        try {
            // A failure in the subclass conversion is caught by the same handler as a database
            // error.
            DBDATA entity = toDbEntity(data);
            this.dao.insert(entity);
        } catch (Exception e) {
            Logger.debug("AbstractSyncDbHelper", "error happened", e);
        }
    }

    /**
     * 插入列表
     */
    public final void insertList(List<DATA> list) {
        // Returns null for a null or empty list, and drops null elements otherwise, so a list of
        // only nulls ends in an empty list and an early return.
        List<DATA> entityArray = filterNonNull(list);
        if (CollectionUtils.isEmpty(entityArray) || this.dao == null) {
            return;
        }
        try {
            // toDbList also drops entities whose conversion returned null; insertInTx writes the
            // rest inside one transaction.
            List<DBDATA> dbEntityArray = toDbList(entityArray);
            this.dao.insertInTx(dbEntityArray);
        } catch (Exception e) {
            Logger.debug("AbstractSyncDbHelper", "error happened", e);
        }
    }

    /**
     * 删除条目
     */
    public final void deleteItem(DATA data) {
        if (data == null || this.dao == null) {
            return;
        }
        try {
            DBDATA entity = toDbEntity(data);
            // greenDAO deletes the row by the key held in the converted entity.
            this.dao.delete(entity);
        } catch (Exception e) {
            Logger.debug("AbstractSyncDbHelper", "error happened", e);
        }
    }

    /**
     * 删除列表
     */
    public final void deleteList(List<DATA> list) {
        List<DATA> entityArray = filterNonNull(list);
        if (CollectionUtils.isEmpty(entityArray) || this.dao == null) {
            return;
        }
        try {
            List<DBDATA> dbEntityArray = toDbList(entityArray);
            this.dao.deleteInTx(dbEntityArray);
        } catch (Exception e) {
            Logger.debug("AbstractSyncDbHelper", "error happened", e);
        }
    }

    /**
     * 通过主键删除
     * 
     * @param param key.
     */
    public final void deleteByKey2(PARAM param) {
        if (param == null || this.dao == null) {
            return;
        }
        try {
            // Deletes straight by primary key without loading or converting an entity.
            this.dao.deleteByKey(param);
        } catch (Exception e) {
            Logger.debug("AbstractSyncDbHelper", "deleteByKey()| error happened", e);
        }
    }

    /**
     * 清空所有
     */
    public final void clear2() {
        if (this.dao == null) {
            return;
        }
        try {
            // Removes every row of this dao's table.
            this.dao.deleteAll();
        } catch (Exception e) {
            Logger.error("AbstractSyncDbHelper", "clear()| error happened", e);
        }
    }

    /**
     * 更新条目
     */
    public final void updateItem2(DATA entity) {
        if (entity == null || this.dao == null) {
            return;
        }
        try {
            DBDATA dbEntity = toDbEntity(entity);
            // update matches the row by the entity's key.
            this.dao.update(dbEntity);
        } catch (Exception e) {
            Logger.debug("AbstractSyncDbHelper", "updateItem()| error happened", e);
        }
    }

    /**
     * 更新列表
     */
    public final void updateList2(List<DATA> list) {
        List<DATA> entityArray = filterNonNull(list);
        if (CollectionUtils.isEmpty(entityArray) || this.dao == null) {
            return;
        }
        try {
            List<DBDATA> dbEntityArray = toDbList(entityArray);
            this.dao.updateInTx(dbEntityArray);
        } catch (Exception e) {
            Logger.debug("AbstractSyncDbHelper", "updateList()| error happened", e);
        }
    }

    /**
     * 保存条目
     */
    public final void saveItem(DATA data) {
        // The null and dao checks are left to updateItem2 and insertItem.
        if (data == null) {
            return;
        }
        // exists only asks toDbKey for a non-null result and does not read the database, so the
        // subclass's toDbKey alone decides between update and insert.
        if (exists(data)) {
            updateItem2(data);
        } else {
            insertItem(data);
        }
    }

    /**
     * 通过主键获取数据
     */
    public final DATA getByKey(PARAM key) {
        DATA data = null;
        if (key == null || this.dao == null) {
            return data;
        }
        // Null when no row matches, when more than one matches (unique throws and is caught), or
        // on any query error.
        DBDATA dbEntity = queryDbItem2(key);
        if (dbEntity != null) {
            try {
                data = toDataEntity(dbEntity);
            } catch (Exception e) {
                Logger.debug("AbstractSyncDbHelper", "error happened", e);
            }
        }
        return data;
    }

    /**
     * 根据过滤条件，获取第一条
     * 
     * @param where 过滤条件
     * @return 第一条
     */
    public final DATA queryFirst(QueryModifier where) {
        try {
            if (this.dao != null) {
                // A null where throws inside the try, so the method returns null instead of
                // failing.
                QueryBuilder<DBDATA> query = QueryBuilder.internalCreate(this.dao);
                query = where.apply(query);
                query.build();
                List<DBDATA> dbEntityList = query.list();
                if (!CollectionUtils.isEmpty(dbEntityList)) {
                    // Every matching row is loaded, but only the first is converted and returned.
                    return toDataEntity(dbEntityList.get(0));
                }
            }
        } catch (Exception e) {
            Logger.debug("AbstractSyncDbHelper", "", e);
        }
        return null;
    }

    /**
     * Returns null for an empty key list, a null dao or any error; otherwise it returns converted
     * rows in the order of the given keys.
     */
    public final List<DATA> queryByKeys(List<PARAM> pkeys) {
        List<DBDATA> dbList;
        if (CollectionUtils.isEmpty(pkeys) || this.dao == null) {
            return null;
        }
        try {
            QueryBuilder<DBDATA> query = QueryBuilder.internalCreate(this.dao);
            applyKeysQuery(query, pkeys);
            dbList = query.list();

            // 按传入主键的顺序排列查询结果
            if (!CollectionUtils.isEmpty(dbList) && !CollectionUtils.isEmpty(pkeys)) {
                List<DBDATA> temp = new ArrayList<DBDATA>();
                for (PARAM key : pkeys) {
                    for (DBDATA dbItem : dbList) {
                        if (matchesKey(dbItem, key)) {
                            temp.add(dbItem);
                            break;
                        }
                    }
                }
                dbList = temp;
            }

            List<DATA> result = new ArrayList<DATA>();
            if (dbList != null) {
                for (DBDATA dbItem : dbList) {
                    DATA d = toDataEntity(dbItem);
                    // Rows whose conversion yields null are left out, so the result can be shorter
                    // than the key list.
                    if (d != null) {
                        result.add(d);
                    }
                }
            }
            return result;

        } catch (Exception e) {
            Logger.debug("AbstractSyncDbHelper", "error happened", e);
        }
        return null;
    }

    /**
     * A limit of 0 or less means no limit, and a null where means no filter. The result is null
     * for a null dao or any error; otherwise it is a list, which may be empty.
     */
    public final List<DATA> queryList(int limit, QueryModifier where) {
        try {
            List<DATA> result = null;
            if (this.dao != null) {
                QueryBuilder<DBDATA> query = QueryBuilder.internalCreate(this.dao);
                if (limit > 0) {
                    // The limit is set before where is applied, so a modifier that sets its own
                    // limit replaces this one.
                    query.limit(limit);
                }
                if (where != null) {
                    query = where.apply(query);
                }
                query.build();
                List<DBDATA> list = query.list();
                if (list != null) {
                    ArrayList<DATA> resultList = new ArrayList<DATA>();
                    for (DBDATA dbItem : list) {
                        DATA data = toDataEntity(dbItem);
                        if (data != null) {
                            resultList.add(data);
                        }
                    }
                    result = resultList;
                }
            }
            return result;

        } catch (Exception e) {
            Logger.debug("AbstractSyncDbHelper", "", e);
        }
        return null;
    }

    /**
     * Checks only the subclass's key conversion, with no database access.
     */
    public final boolean exists(DATA data) {
        return toDbKey(data) != null;
    }

    public final boolean existsKey(PARAM key) {
        // Reads the database and returns false for a null key, a null dao, no matching row or a
        // query error.
        return queryDbItem2(key) != null;
    }

    /**
     * Must add to query the conditions that match exactly the row with this key.
     */
    protected abstract void applyKeyQuery(QueryBuilder<DBDATA> query, PARAM key);

    /**
     * Must add conditions that match every row whose key is in keys.
     */
    protected abstract void applyKeysQuery(QueryBuilder<DBDATA> query, List<PARAM> keys);

    /**
     * Used by queryByKeys to put the fetched rows back in key order.
     */
    protected abstract boolean matchesKey(DBDATA oneItem, PARAM pkey);

    private DBDATA queryDbItem2(PARAM pkey) {
        DBDATA result = null;
        if (pkey == null || this.dao == null) {
            return result;
        }
        try {
            QueryBuilder<DBDATA> query = QueryBuilder.internalCreate(this.dao);
            applyKeyQuery(query, pkey);
            // unique returns null when there is no row and throws when there are several; the
            // exception is caught, so both cases give null.
            result = query.unique();
        } catch (Exception e) {
            Logger.debug("AbstractSyncDbHelper", "queryDbItem()| error happened", e);
        }
        return result;
    }

    /**
     * Returns null for a null or empty list; otherwise it returns a new list without the entities
     * whose conversion returned null.
     */
    private List<DBDATA> toDbList(List<DATA> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        ArrayList<DBDATA> result = new ArrayList<DBDATA>();
        for (DATA data : list) {
            DBDATA entity = toDbEntity(data);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Always builds a new list, so the caller's list is not changed; it returns null for a null or
     * empty input.
     */
    private static <T> List<T> filterNonNull(List<T> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<T> result = new ArrayList<T>();
        for (T t : list) {
            if (t != null) {
                result.add(t);
            }
        }
        return result;
    }
}
