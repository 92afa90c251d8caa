/*
 * Receives the outcome of a header-data request for UserIndexDataManager. Both paths clear the
 * manager's requesting flag, so a new request can start, and only a result also stores the data.
 */
package com.iflytek.readassistant.business.userindex.manager;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.userindex.data.UserIndexData;

/**
 * 获取用户端首页头部数据返回结果回调
 */

final class UserIndexDataCallback implements Callback {

    /**
     * UserIndexDataManager
     */
    private final UserIndexDataManager manager;

    /**
     * 构造函数
     * @param manager UserIndexDataManager
     */
    UserIndexDataCallback(UserIndexDataManager manager) {
        this.manager = manager;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result, long id) {
        // The converter delivers UserIndexData or null, so this cast fits that path.
        UserIndexData userIndexData = (UserIndexData) result;
        Logger.debug("UserIndexDataManager", "onResult()| userIndexData= " + userIndexData);
        // The flag is cleared before saving so a subscriber to the posted update can request
        // again.
        manager.requesting = false;
        // A null result is ignored by saveUserIndexData, so it only clears the flag.
        manager.saveUserIndexData(userIndexData);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long id) {
        Logger.debug("UserIndexDataManager", "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        // Errors leave the existing in-memory and cached data untouched.
        manager.requesting = false;
    }
}
