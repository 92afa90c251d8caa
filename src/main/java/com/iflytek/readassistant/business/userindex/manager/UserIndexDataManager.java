/*
 * Singleton that owns the user home-page header data: it holds it in memory, mirrors it to
 * settings under KEY_USER_INDEX_DATA and refreshes it from the server. requestUserIndexData sends
 * a request unless the user is anonymous or one is already pending. The answer arrives through
 * UserIndexDataCallback, which clears the requesting flag and calls saveUserIndexData, which in
 * turn posts a UserIndexDataEvent. Login and logout events on the USER channel trigger a refresh
 * or a clear. Reads fall back from memory to settings, and the data methods are synchronized on
 * the instance.
 */
package com.iflytek.readassistant.business.userindex.manager;

import android.text.TextUtils;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.usersession.EventUserStateChange;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.business.userindex.data.UserIndexData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户端首头部管理器封装{@link UserIndexData}的相关操作。
 */
public class UserIndexDataManager {

    /**
     * 回调
     */
    private Callback<UserIndexData> callback = new UserIndexDataCallback(this);

    /**
     * 用户头部数据模型
     */
    private UserIndexData userIndexData;

    /**
     * 标识，用于控制请求
     */
    volatile boolean requesting = false;

    /**
     * 用户端首页头部管理器单例
     */
    public static UserIndexDataManager getInstance() {
        // Double-checked creation relies on INSTANCE being volatile.
        if (INSTANCE == null) {
            synchronized (UserIndexDataManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserIndexDataManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 用户端首页头部管理器私有构造函数
     */
    private UserIndexDataManager() {
        //注册用户登入、登出事件
        EventBusRegistry.registerIfAbsent(this, EventChannel.USER);
    }

    /**
     * 得到用户Index页头部数据模型
     * <p/>
     * 读取策略：优先从内存中读取，读不到（内存中为null）再从持久化存储中去读取，如果持久化存储中也读不到，
     * 那就认为当前用户没有Index页头部数据，由于是同步方法，可能会阻塞，需要注意，不要放在主线程中执行
     *
     * @return 用户Index页头部数据模型
     */
    public final synchronized UserIndexData getUserIndexData() {
        // Null in memory triggers a settings read each time, so with nothing stored every call
        // reads settings again.
        if (null == userIndexData) {
            loadUserIndexData();
        }
        return userIndexData;
    }

    /**
     * 保存用户index页头部数据，内部会抛出一个{@link UserIndexDataEvent}
     *
     * @param userIndexData 用户index页头部数据
     */
    final synchronized void saveUserIndexData(UserIndexData userIndexData) {
        // A null argument does nothing, and no event is posted.
        if (null != userIndexData) {
            this.userIndexData = userIndexData;

            // The memory value is set first and then mirrored to settings.
            try {
                String jsonUserIndexData = userIndexData.toJsonString();
                SettingsStore.getSettings("FLYSETTING").putString("KEY_USER_INDEX_DATA", jsonUserIndexData);
            } catch (JSONException e) {
                // If serializing fails, the memory copy is also dropped, so the next read falls
                // back to whatever is still in settings.
                Logger.error("UserIndexDataManager", "saveUserInfoCache()", e);
                //无法缓存了，那就清空之前得到的数据
                this.userIndexData = null;
            }

            //通知用户信息变化
            UserIndexDataEvent userInfoEvent = new UserIndexDataEvent();
            // The event is posted even when caching failed, so listeners may then read null or
            // older stored data.
            EventBusRegistry.getEventBus(EventChannel.USER).post(userInfoEvent);
        }
    }

    /**
     * 网络请求首页头部用户数据
     */
    public final void requestUserIndexData() {
        // Anonymous users never fetch, so the requesting flag is not set for them.
        if (UserSessionProvider.getUserSession().isAnonymous()) {
            //如果是匿名用户
            Logger.debug("UserIndexDataManager", "sendUserIndexDataRequest() | user is anonymous, return");
            return;
        }

        // A pending request blocks new ones until UserIndexDataCallback clears the flag on result
        // or error.
        if (requesting) {
            Logger.debug("UserIndexDataManager", "sendUserIndexDataRequest()| requesting, return");
            return;
        }

        // The flag is set before sending so a second call made during the uid check is rejected.
        requesting = true;

        // The shared callback routes the result back to this instance.
        GetUserIndexDataRequestHelper.sendRequest(callback);

    }

    /**
     * 清除用户index页头部数据
     */
    private synchronized void clearUserIndexData() {
        this.userIndexData = null;
        // Removing the stored key stops a later getUserIndexData from reloading the previous
        // user's data.
        SettingsStore.getSettings("FLYSETTING").remove("KEY_USER_INDEX_DATA");
    }

    /**
     * 加载用户信息数据模型，内部会先尝试从持久化存储中读取，然后将Index页头部数据保存到内存并返回该Index数据。
     * <p/>
     * 由于是耗时操作，如果不希望阻塞调用线程，建议在子线程中去执行，
     * 但请注意执行结束的时机
     */
    private synchronized void loadUserIndexData() {
        String jsonUserIndexData = SettingsStore.getSettings("FLYSETTING").getString("KEY_USER_INDEX_DATA");
        Logger.debug("UserIndexDataManager", "loadUserIndexData() | jsonUserIndexData = " + jsonUserIndexData);
        // An empty or missing stored value leaves memory null, meaning no header data.
        if (TextUtils.isEmpty(jsonUserIndexData)) {
            // 数据文件不存在
            this.userIndexData = null;
        } else {
            // 创建UserIndexData数据对象
            // 解析缓存的JSON数据
            try {
                // Corrupt stored JSON is caught below and also leaves memory null rather than a
                // partial object.
                UserIndexData userIndexData = new UserIndexData();
                JSONObject jsonObject = new JSONObject(jsonUserIndexData);
                userIndexData.fromJson(jsonObject);
                this.userIndexData = userIndexData;
            } catch (Exception e) {
                Logger.error("UserIndexDataManager", "loadUserIndexData()| error happened", e);
                this.userIndexData = null;
            }
        }
    }

    /**
     * 关于{@link EventUserStateChange}类型的事件处理。
     * 主要是为了实现用户Index页数据管理的自动化，当检测到用户登入事件时则重新同步用户信息；
     * 当检测到用户登出事件时则清除用户信息
     *
     * @param userStateChangedEvent 用户状态改变事件
     */
    public void onEventMainThread(EventUserStateChange userStateChangedEvent) {
        if (userStateChangedEvent != null) {
            // Action 0 is treated as login and triggers a fetch; every other action value is
            // treated as logout and clears the data.
            if (userStateChangedEvent.getAction() == 0) {
                //登入事件
                requestUserIndexData();
            } else {
                //登出事件
                clearUserIndexData();
            }
        }
    }

    /**
     * Volatile so other threads see a fully built instance through the unsynchronized first check
     * in getInstance.
     */
    private static volatile UserIndexDataManager INSTANCE;

}
