/*
 * Keeps the column list in memory in a lazily created singleton. The list is backed by a JSON
 * string stored under KEY_COLUMNS_CACHE in the FLYSETTING settings store. saveColumns filters its
 * input, replaces the in-memory list, hands the JSON to SaveColumnsCacheTask on the async handler
 * and posts ColumnsChangedEvent on the COLUMN channel. getColumns returns the in-memory list and
 * reads the stored JSON on first use. When nothing is stored, it falls back to saveColumns with
 * built-in defaults.
 */
package com.iflytek.readassistant.business.column;

import android.text.TextUtils;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.ui.column.ColumnConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnsCacheHelper {

    private static ColumnsCacheHelper instance;

    /**
     * Stays null until getColumns loads the stored JSON or saveColumns accepts a non-empty list; a
     * list read back from storage may hold null entries.
     */
    private List<ColumnInfo> columns;

    /**
     * Double-checked lock: the outer test skips the lock once the instance exists, and the inner
     * test stops two threads that both saw null from each creating an instance.
     */
    public static final ColumnsCacheHelper getInstance() {
        if (instance == null) {
            synchronized (ColumnsCacheHelper.class) {
                if (instance == null) {
                    instance = new ColumnsCacheHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 保存栏目列表
     *
     * @param columns 栏目列表
     */
    public final void saveColumns(List<ColumnInfo> columns) {
        if (CommonUtils.isCollectionEmpty(columns)) {
            columns = null;
        } else {
            List<ColumnInfo> tempColumns = new ArrayList<ColumnInfo>();
            // Only entries that are non-null, have a non-empty type and have a type ColumnConfig
            // supports are kept; for example, three entries with one unsupported type leave two.
            for(ColumnInfo columnInfo : columns) {
                // 栏目类型不能为空，且要是客户端支持的栏目类型
                if(columnInfo != null && !CommonUtils.isCharSequenceEmpty(columnInfo.getType()) 
                        && ColumnConfig.isSupported(columnInfo.getType())) {
                    tempColumns.add(columnInfo);
                }
            }
            
            columns = tempColumns;
        }

        // If the input was null or empty, or filtering left nothing, the previous list, the stored
        // JSON and all listeners are left untouched.
        if (!CommonUtils.isCollectionEmpty(columns)) {
            this.columns = columns;
            try {
                String columnInfoListJson = JsonUtils.listToJsonString(this.columns);
                // 异步保存到磁盘
                EventBus2.getAsyncHandler().post(new SaveColumnsCacheTask(this, columnInfoListJson));
            } catch (Exception e) {
                Logger.error("ColumnsCacheHelper", "setColumnsCache()", e);
            }
            
            // Listeners are notified even when the JSON conversion above threw, so the in-memory
            // list can then be newer than what is stored.
            ColumnsChangedEvent event = new ColumnsChangedEvent();
            EventBusRegistry.getEventBus(EventChannel.COLUMN).post(event);
        }
    }

    /**
     * 获取栏目列表
     *
     * @return List<ColumnInfo>
     */
    public final List<ColumnInfo> getColumns() {
        // A non-null list, even one holding null entries, is returned as is without reading
        // storage.
        if (columns == null) {
            // 从缓存从读取栏目列表
            String data = SettingsStore.getSettings("FLYSETTING")
                    .getString("KEY_COLUMNS_CACHE");
            Logger.debug("ColumnsCacheHelper", "loadColumnInfoList() | data = " + data);
            if (TextUtils.isEmpty(data)) {
                // With nothing stored, the defaults go through saveColumns, which filters them,
                // sets columns and writes them, so a later first read finds them in storage.
                saveColumns(createDefaultColumns());
            } else {
                try {
                    JSONArray array = new JSONArray(data);
                    List<ColumnInfo> list = new ArrayList<ColumnInfo>();
                    JSONObject itemObject;
                    int len = array.length();
                    for (int i = 0; i < len; i++) {
                        // optJSONObject gives null for an entry that is not an object, and such an
                        // entry becomes a null list element; an object that fromJson rejects is
                        // dropped instead.
                        itemObject = array.optJSONObject(i);
                        if (itemObject != null) {
                            try {
                                ColumnInfo itemJson = new ColumnInfo();
                                itemJson.fromJson(itemObject);
                                list.add(itemJson);
                            } catch (Exception e) {
                                Logger.error("ColumnsCacheHelper", "loadColumnInfoList()", e);
                            }
                        } else {
                            // 遇到异常的数据，容错处理，添加一个Null值。
                            list.add(null);
                        }
                    }
                    // 缓存栏目数据到内存中。
                    columns = list;
                } catch (JSONException e) {
                    // Malformed JSON leaves columns null, so this call returns null and the next
                    // call reads storage again.
                    Logger.error("ColumnsCacheHelper", "loadColumnInfoList()", e);
                }
            }
        }
        return columns;
    }

    /**
     * 生成默认的栏目数据
     *
     * @return List<ColumnInfo>
     */
    private static List<ColumnInfo> createDefaultColumns() {
        // 默认的栏目id列表
        List<String> IDS = new ArrayList<>();
        // The defaults are built in this order, and listeners see them in this order when every
        // type is supported.
        IDS.add("200001");
        IDS.add("200002");
        IDS.add("200004");
        IDS.add("200003");

        List<ColumnInfo> allColumns = new ArrayList<>();
        for (int i = 0; i < IDS.size(); i++) {
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColumnId(IDS.get(i));
            columnInfo.setTitle(ColumnConfig.getTitle(IDS.get(i)));
            columnInfo.setDesc(ColumnConfig.getDescription(IDS.get(i)));
            columnInfo.setType(ColumnConfig.getType(IDS.get(i)));
            
            allColumns.add(columnInfo);
        }

        return allColumns;
    }
}
