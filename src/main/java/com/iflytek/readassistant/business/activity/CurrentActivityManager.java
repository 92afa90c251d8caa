/*
 * Keeps the list of current floating-window activities and the record of which activity states the
 * user has already seen. Activity infos come from a uid-gated request, and CurrentActivityCallback
 * hands the result to saveActivityInfos. A copy is persisted as JSON in the FLYSETTING store and
 * reloaded, or replaced by a default entry, when memory is empty. Seen states are stored as
 * activityId_status keys in a lazily loaded list mirrored to settings, so an activity shows again
 * once its status changes. Access to both lists is synchronized on the singleton, while the
 * request path relies on a volatile flag.
 */
package com.iflytek.readassistant.business.activity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.json.JsonUtils;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.common.ActivityInfo;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

/**
 * 当前浮窗管理
 */
public class CurrentActivityManager {

    private List<ActivityInfo> activityInfos = new ArrayList<>();

    private List<String> activityStatuses;

    private static volatile CurrentActivityManager instance;

    private CurrentActivityManager(){
    }

    public static CurrentActivityManager getInstance(){
        if(instance == null){
            synchronized (CurrentActivityManager.class){
                if(instance == null) {
                    instance = new CurrentActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reloads from settings whenever the in-memory list is empty, then returns a copy so callers
     * cannot change the cached list.
     */
    public final synchronized List<ActivityInfo> getActivityInfos() {
        if(CommonUtils.isCollectionEmpty(activityInfos)){
            loadActivityInfos();
        }
        return new ArrayList<>(activityInfos);
    }

    synchronized void saveActivityInfos(List<ActivityInfo> infos) {
        // An empty or null result is ignored, which keeps the previous list in memory and in
        // settings.
        if(!CollectionUtils.isEmpty(infos)) {
            activityInfos.clear();
            activityInfos.addAll(infos);
            SettingsStore.getInstance("FLYSETTING").putString("KEY_CURRENT_ACTIVITY_INFO", JsonUtils.listToJsonStringSafe(infos));
        }
    }
    volatile boolean requesting = false;

    private Callback<List<ActivityInfo>> activityInfoCallback = new CurrentActivityCallback(this);

    public final void requestCurrentActivity(){
        // The flag stops a second request while one is pending. CurrentActivityCallback clears it
        // on result or error.
        if (requesting) {
            Logger.debug("CurrentActivityManager", "sendGetCurrentActivityRequest()| requesting, return");
            return;
        }
        requesting = true;
        CurrentActivityRequestHelper currentActivityRequestHelper
                = new CurrentActivityRequestHelper(new CurrentActivityRequest(), activityInfoCallback);
        Logger.debug("GetCurrentActivityRequestHelper", "sendRequest()");
        JudgeUidRequestHelper.judge(currentActivityRequestHelper);
    }

    /**
     * 加载缓存
     */
    private synchronized void loadActivityInfos() {
        String settingValue = SettingsStore.getInstance("FLYSETTING").getString("KEY_CURRENT_ACTIVITY_INFO");
        Logger.debug("CurrentActivityManager", "loadActivityInfoList() | settings = " + settingValue);
        List<ActivityInfo> infos = JsonUtils.parseObjectListSafe(settingValue, ActivityInfo.class);

        // If nothing is stored or parsing yields nothing, a single default entry with only a url
        // is used. As a result, getActivityInfos never returns an empty list.
        if(CollectionUtils.isEmpty(infos)){
            infos = new ArrayList<>();
            ActivityInfo activityInfo = new ActivityInfo();
            activityInfo.url = "http://static.readservice.example/AppH5Pages/gain_rewards.html?activityid=";
            infos.add(activityInfo);
        }

        activityInfos.clear();
        activityInfos.addAll(infos);
    }

    /**
     * 判断当前浮窗是否应该被展示
     *
     * @param activityInfo 当前浮窗信息
     */
    public final synchronized boolean shouldShowActivity(ActivityInfo activityInfo) {
        if(activityInfo == null){
            return false;
        }
        List<String> activityStatusList = getActivityStatuses();
        // With no seen states recorded, every non-null activity is shown.
        if(CommonUtils.isCollectionEmpty(activityStatusList)){
            return true;
        }
        String key = buildStatusKey(activityInfo);
        // For activityId "a7" and status 2 the key is "a7_2". Marking that key hides the activity
        // until its status changes, for example to 3, which gives the unseen key "a7_3".
        return !CommonUtils.isCharSequenceEmpty(key)
                && !activityStatusList.contains(key);
    }

    /**
     * 保存已查看的activity
     */
    public final synchronized void markActivityStatus(ActivityInfo activityInfo) {
        if(activityInfo == null){
            return;
        }
        // When the cached list is non-empty, this is that list itself. Adding to it therefore
        // updates memory before saveActivityStatuses persists it.
        List<String> activityStatusList = getActivityStatuses();

        if(CommonUtils.isCollectionEmpty(activityStatusList)) {
            activityStatusList = new ArrayList<>();
        }

        String key = buildStatusKey(activityInfo);
        // The presence check keeps duplicate keys out of the stored list.
        if(!activityStatusList.contains(key)) {
            activityStatusList.add(key);
        }
        saveActivityStatuses(activityStatusList);
    }

    private synchronized void saveActivityStatuses(List<String> list){
        // The cache is assigned before serialization, so it stays updated even if the settings
        // write fails.
        activityStatuses = list;
        try {
            JSONArray arr = new JSONArray();
            for (String value : list) {
                if (value != null) {
                    arr.put(value);
                } else {
                    arr.put((String) null);
                }
            }
            SettingsStore.getInstance("FLYSETTING").putString("KEY_CURRENT_ACTIVITY_STATUS_LIST", arr.toString());
        } catch (Exception e) {
            Logger.error("CurrentActivityManager", "setActivityStatusList()", e);
        }
    }

    private static String buildStatusKey(ActivityInfo activityInfo){
        // A null activityId or status still yields a key, such as "null_2".
        return activityInfo == null ? null
                : activityInfo.activityId + "_" + activityInfo.status;
    }

    private synchronized List<String> getActivityStatuses(){
        // An empty cached list triggers a reload, so a stored empty array is read again on each
        // call.
        if(CommonUtils.isCollectionEmpty(activityStatuses)) {
            loadActivityStatuses();
        }
        return activityStatuses;
    }

    private synchronized void loadActivityStatuses() {
        String value = SettingsStore.getInstance("FLYSETTING").getString("KEY_CURRENT_ACTIVITY_STATUS_LIST");
        Logger.debug("CurrentActivityManager", "loadActivityStatusList() | data = " + value);
        // An empty stored value sets the cache to null. A parse failure is logged and leaves the
        // previous cache untouched.
        if (TextUtils.isEmpty(value)) {
            activityStatuses = null;
        } else {
            try {
                JSONArray arr = new JSONArray(value);
                List<String> list = new ArrayList<>();
                for (int i = 0, size = arr.length(); i < size; i++) {
                    list.add(arr.get(i).toString());
                }
                activityStatuses = list;
            } catch (Exception e) {
                Logger.error("CurrentActivityManager", "loadActivityStatusList()", e);
            }
        }
    }
}
