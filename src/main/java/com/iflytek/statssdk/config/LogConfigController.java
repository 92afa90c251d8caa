/*
 * Static facade over one ConfigStore that loads, applies and stores log configuration groups.
 * initialize must run first: it creates and registers the config table and installs defaults. It
 * also makes sure monitorlog and statlog have control items, then replays the stored groups
 * without writing them back. updateLogOptions routes each group by type: global settings go to
 * ConfigStore, other type-1 groups go into a raw name/value map, and type-2 groups become
 * ControlItem policies. It can also replace the stored table with the new list. The getters only
 * read ConfigStore, which holds its field defaults even before initialize.
 */
package com.iflytek.statssdk.config;

import android.util.Pair;

import com.iflytek.statssdk.entity.policy.ControlItem;
import com.iflytek.statssdk.entity.policy.ControlResult;
import com.iflytek.statssdk.entity.policy.LogPolicyBuilder;
import com.iflytek.statssdk.entity.protocol.pb.ConfigGroup;
import com.iflytek.statssdk.entity.protocol.pb.ConfigItem;
import com.iflytek.statssdk.store.db.DbManager;
import com.iflytek.statssdk.store.config.LogConfigTable;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计日志配置管理类
 *
 */
public final class LogConfigController {

    /**
     * This field is assigned only in initialize, so updateLogOptions may persist only after
     * initialize has run.
     */
    private static LogConfigTable configFile;

    /**
     * Nested first by group type, then by group name, then by item key to value; filled by
     * updateGroupConfig.
     */
    private static Map<String, Map<String, Map<String, String>>> logPolicyGroups = new HashMap<String, Map<String, Map<String, String>>>();

    private static ConfigStore configStore = new ConfigStore();

    public static void initialize() {
        configFile = new LogConfigTable("config");
        DbManager.getInstance().registerTable(configFile);

        configStore.initDefaults();

        // initDefaults sets no ControlItem for monitorlog or statlog, so on a fresh store both
        // branches build one here.
        ControlItem monitorControlItem = configStore.getLogPolicy("monitorlog");
        if (monitorControlItem == null) {
            monitorControlItem = new LogPolicyBuilder().setSwitch(0).setCacheStrategy(2).setUploadStrategy(1).build();
            configStore.putLogPolicy("monitorlog", monitorControlItem);
        }

        ControlItem statLogControlItem = configStore.getLogPolicy("statlog");
        if (statLogControlItem == null) {
            statLogControlItem = new LogPolicyBuilder().build();
            configStore.putLogPolicy("statlog", statLogControlItem);
        }

        List<ConfigGroup> configItem = configFile.queryConfigs();
        // false leaves the table untouched, since these groups were just read from it.
        updateLogOptions(configItem, false);
    }

    public static int getMaxMemoryNum() {
        return configStore.getMaxMemoryNum();
    }

    public static int getMaxNum() {
        return configStore.getMaxNum();
    }

    public static int getMaxNumTimesFive() {
        return configStore.getMaxNumTimesFive();
    }

    public static int getTriggerUploadNum() {
        return configStore.getTriggerUploadNum();
    }

    public static long getUploadInterval() {
        return configStore.getUploadInterval();
    }

    public static long getMaxUploadInterval() {
        return configStore.getMaxUploadInterval();
    }

    public static long getRetryInterval() {
        return configStore.getRetryInterval();
    }

    public static int getMaxDataTraffic() {
        return configStore.getMaxDataTraffic();
    }

    public static long getFlushInterval() {
        return configStore.getFlushInterval();
    }

    public static long getSessionInterval() {
        return configStore.getSessionInterval();
    }

    public static long getMaxAge() {
        return configStore.getMaxAge();
    }

    public static long getTimingStorageInterval() {
        return configStore.getTimingStorageInterval();
    }

    public static int getUploadCapacity() {
        return configStore.getUploadCapacity();
    }

    public static long getMaxStorageAge() {
        return configStore.getMaxStorageAge();
    }

    public static double getSampleRate(){
        return configStore.getSampleRate();
    }

    public static long getLimitUploadInterval() {
        return configStore.getLimitUploadInterval();
    }

    public static Pair<Long, Integer> getUploadState(){
        return configStore.getUploadState();
    }

    public static int getRetryCount(){
        return configStore.getRetryCount();
    }

    public static long getExpireInterval() {
        return configStore.getExpireInterval();
    }

    public static long getCleanInterval() {
        return configStore.getCleanInterval();
    }

    public static ControlResult getPolicy(String logName) {
        return configStore.getPolicy(logName);
    }

    public static ControlResult getOrCreatePolicy(String logName, boolean canUpload) {
        return configStore.getOrCreatePolicy(logName, canUpload);
    }

    static void putLogPolicy(String appKey, ControlItem controlItem) {
        configStore.putLogPolicy(appKey, controlItem);
    }

    public static ControlItem getLogPolicy(String appKey) {
        ControlItem controlItem = configStore.getLogPolicy(appKey);
        // A missing entry is created with builder defaults and stored, so repeated calls for the
        // same key return the same object.
        if (controlItem == null) {
            controlItem = new LogPolicyBuilder().build();
            configStore.putLogPolicy(appKey, controlItem);
        }

        return controlItem;
    }

    public static synchronized void updateLogOptions(List<ConfigGroup> logConfigs, boolean needUpdateFile) {

        LogUtil.debug( "LogConfigurationController", "updateLogOptions()");

        // A null or empty list returns before the persistence step, so the stored table keeps its
        // previous contents.
        if (logConfigs == null || logConfigs.isEmpty()) {
            LogUtil.debug( "LogConfigurationController", "updateLogOptions()\uff0cconfigs is null!");
            return;
        }

        for (ConfigGroup config : logConfigs) {
            String groupType = config.type;
            String groupName = config.code;
            List<ConfigItem> groupItems = Arrays.asList(config.items);

            // Groups whose type is neither "1" nor "2" change nothing in memory, but they are
            // still written to the table when needUpdateFile is true.
            if ("1".equals(groupType)) {
                if ("log_global".equals(groupName)) {
                    LogUtil.debug( "LogConfigurationController", "processLogGlobalConfig()");

                    for (final ConfigItem configItem : groupItems) {
                        configStore.updateConfig(configItem.key, configItem.value);
                    }
                } else {
                    updateGroupConfig(groupType, groupName, groupItems);
                }
            } else if ("2".equals(groupType)) {
                LogUtil.debug( "LogConfigurationController", "processControlCodeConfig(), controlCode is " + groupName);

                // Keys missing from the group are passed to the builder as switch -1, importance 0
                // and timely 0, and an item whose value is not an integer is skipped. Example:
                // switch=1 and timely=abc give switch 1, importance 0 and timely 0.
                int switchValue = -1;
                int importance = 0;
                int timely = 0;
                for (final ConfigItem item : groupItems) {
                    try {
                        final String name = item.key;
                        final int value = Integer.parseInt(item.value);
                        if ("switch".equals(name)) {
                            switchValue = value;
                        } else if ("importance".equals(name)) {
                            importance = value;
                        } else if ("timely".equals(name)) {
                            timely = value;
                        }
                    } catch (Exception e) {
                    }
                }

                // The builder is seeded with the current policy for this code, which is created
                // with defaults if none exists, and the three fields are then set on it.
                LogPolicyBuilder logPolicyBuilder = new LogPolicyBuilder(LogConfigController.getLogPolicy(groupName));
                ControlItem controlItem = logPolicyBuilder.setSwitch(switchValue).setCacheStrategy(importance).setUploadStrategy(timely).build();
                LogConfigController.putLogPolicy(groupName, controlItem);
            }
        }

        if (needUpdateFile) {
            // Clearing before inserting makes the table hold exactly this list and drops groups
            // from earlier saves.
            configFile.clearConfigs();
            configFile.insertConfigs(logConfigs);
        }
    }

    private static synchronized void updateGroupConfig(String groupType, String groupName, List<ConfigItem> configs) {
        // Both methods lock on the class, and the lock is reentrant, so calling this from
        // updateLogOptions does not block.
        Map<String, Map<String, String>> groupConfig = logPolicyGroups.get(groupType);
        if (groupConfig == null) {
            groupConfig = new HashMap<String, Map<String, String>>();
            logPolicyGroups.put(groupType, groupConfig);
        }

        // An empty name falls back to the type: type "1" with code "" and item a=1 is stored as
        // logPolicyGroups["1"]["1"] = {a=1}.
        if (StringUtil.isEmpty(groupName)) {
            groupName = groupType;
        }

        Map<String, String> groupItems = new HashMap<String, String>();
        for (final ConfigItem configItem : configs) {
            groupItems.put(configItem.key, configItem.value);
        }

        // The whole item map for a name is replaced, so keys missing from the new group disappear;
        // a key repeated within a group keeps its last value.
        groupConfig.put(groupName, groupItems);
    }
}
