package com.iflytek.readassistant.base.contentlist.store;

// DATA: 数据项的类型
// QUERY：查询条件的类型，例如：ID号，String型，Object型等
public interface ContentItemMatcher<DATA, QUERY>
{
    /**
     * 判断数据与查询项是否匹配
     * @param item 数据
     * @param query 查询
     * @return 如果匹配到就返回true，否则返回false
     */
    public boolean matches(DATA item, QUERY query);
}
