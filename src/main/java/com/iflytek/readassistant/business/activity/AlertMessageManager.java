/*
 * Remembers across app runs which alert types have already been shown, so the alert of type "1" is
 * offered only until markAlertShown records it. The types live in a lazily loaded in-memory list
 * that mirrors a JSON array string stored under KEY_ALERT_MESSAGE_TYPE_LIST in the FLYSETTING
 * settings store. Reads fill the list from settings on first use, and writes replace both the list
 * and the stored string.
 */
package com.iflytek.readassistant.business.activity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;

/**
 *
 * 弹框信息
 */
public class AlertMessageManager {

    private List<String> alertMessageTypes;

    private static volatile AlertMessageManager instance;

    private AlertMessageManager(){
    }

    public static AlertMessageManager getInstance(){
        if(instance == null){
            synchronized (AlertMessageManager.class){
                if(instance == null) {
                    instance = new AlertMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when nothing has been recorded yet or the stored list lacks "1". For example, a
     * stored ["1"] returns false.
     */
    public final boolean shouldShowAlert(){
            List<String> typeList = loadAlertMessageTypes();
        return CommonUtils.isCollectionEmpty(typeList)
                    || !typeList.contains("1");
    }

    public final void markAlertShown(){
            List<String> typeList = loadAlertMessageTypes();
            if(typeList == null){
                typeList = new ArrayList<>();
            }
            // "1" is appended without a presence check, and then the whole list is written back.
            typeList.add("1");
            saveAlertMessageTypes(typeList);
    }

    /**
     * 缓存当前弹框消息的类型
     */
    private void saveAlertMessageTypes(List<String> list) {
        // The cache is set before the settings write, so later reads see the list even if that
        // write throws.
        alertMessageTypes = list;
        try {
            JSONArray arr = new JSONArray();
            for (String value : list) {
                if (value != null) {
                    arr.put(value);
                } else {
                    arr.put((String) null);
                }
            }
            SettingsStore.getInstance("FLYSETTING").putString("KEY_ALERT_MESSAGE_TYPE_LIST", arr.toString());
        } catch (Exception e) {
            Logger.error("AlertMessageManager", "setAlertMessageTypeList()", e);
        }
    }

    /**
     * 加载缓存的弹框消息类型
     */
    private List<String> loadAlertMessageTypes() {
        // Settings are read only while the cache is null. An empty stored value or a parse failure
        // leaves it null, so the next call reads settings again.
        if (alertMessageTypes == null) {
            String value = SettingsStore.getInstance("FLYSETTING").getString("KEY_ALERT_MESSAGE_TYPE_LIST");
            Logger.debug("AlertMessageManager", "loadAlertMessageTypeList() | data = " + value);
            if (TextUtils.isEmpty(value)) {
                alertMessageTypes = null;
            } else {
                try {
                    JSONArray arr = new JSONArray(value);
                    List<String> list = new ArrayList<String>();
                    for (int i = 0, size = arr.length(); i < size; i++) {
                        list.add(arr.get(i).toString());
                    }
                    alertMessageTypes = list;
                } catch (Exception e) {
                    Logger.error("AlertMessageManager", "getAlertMessageTypeList()", e);
                }
            }
        }
        return alertMessageTypes;
    }

}
