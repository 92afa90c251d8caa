package com.iflytek.readassistant.ui.search.result.novel;

// 搜索结果监听接口
public interface SearchResultListener {

}
