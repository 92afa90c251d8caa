package com.iflytek.readassistant.ui.search;

/** 搜索框事件回调监听器 */
public interface ContentSearchListener {

    /** 进行搜索操作，点击搜索按钮时回调 */
    void onSearch();

    /**
     * 搜索框焦点状态改变回调
     * 
     * @param newFocus
     *            新的焦点状态，true输入框获取焦点，false输入框失去焦点
     */
    void onFocusChanged(boolean newFocus);
}
