package com.iflytek.readassistant.base.contentlist.store;

// DATA: 包含数据的类型
public interface ContentStore<DATA> {
}
