package com.iflytek.xorm.dao;

/**
 * 通用DAO
 */
public interface BaseDao<T> {

    /**
     * 插入实体，成功后回填主键
     *
     * @return 新行的主键，失败为-1
     */
    long insert(T entity);

    /**
     * 按主键更新实体中不为null的字段
     */
    void update(T entity);
}
