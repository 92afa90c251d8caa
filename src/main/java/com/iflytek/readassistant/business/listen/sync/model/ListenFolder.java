/*
 * Folder model with ids, name, icon url and a list of ListenFolderItem entries. It can be built
 * from a protocol FolderEntity by fromModel, or filled from JSON by fromJson, and toJson writes it
 * out again. fromModel builds each item with the item setters and ModelConverter.toArticleInfo.
 * The JSON paths hand each entry to ListenFolderItem.fromJson and toJson. The keys folder_sid,
 * folder_cid, name, img_url and item_list must stay the same in fromJson and toJson, or a stored
 * folder will not read back.
 */
package com.iflytek.readassistant.business.listen.sync.model;

import com.iflytek.json.JsonSerializable;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.protocol.FolderEntity;
import com.iflytek.readassistant.business.protocol.FolderItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件夹信息
 *
 */
public final class ListenFolder implements JsonSerializable, Serializable {

    // 文件夹Sid
    private String folderSid;
    // 文件夹客户端cid
    private String folderCid;

    // 文件夹名称
    private String name;
    // 文件夹图标url
    private String imgUrl;

    // 文件夹内容列表
    private List<ListenFolderItem> items;

    /**
     * 将Model对象转化为对象实例
     *
     * @param model Model对象
     */
    public static ListenFolder fromModel(FolderEntity model) {
        // A null entity gives null. A non-null entity always gets a non-null item list, which may
        // be empty.
        ListenFolder instance = null;
        if (model != null) {
            instance = new ListenFolder();
            instance.folderSid = model.folderSid;
            instance.folderCid = model.folderCid;
            instance.name = model.name;
            instance.imgUrl = model.imgUrl;

            List<ListenFolderItem> items = new ArrayList<ListenFolderItem>();
            FolderItemEntity[] models = model.items;
            if (models != null) {
                for (FolderItemEntity m : models) {
                    // Null entries in the entity array are dropped, so the list can be shorter
                    // than model.items. For example, three entries with one null give two items.
                    if (m != null) {
                        ListenFolderItem item = new ListenFolderItem();
                        item.setItemSid(m.itemSid);
                        item.setItemCid(m.itemCid);
                        item.setSource(m.source);
                        item.setArticleInfo(ModelConverter.toArticleInfo(m.article));

                        items.add(item);
                    }
                }
            }
            instance.items = items;
        }
        return instance;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // optString returns an empty string, not null, for a missing key. A folder read from
            // JSON therefore holds "" where fromModel would leave null.
            folderSid = jsonObject.optString("folder_sid");
            folderCid = jsonObject.optString("folder_cid");
            name = jsonObject.optString("name");
            imgUrl = jsonObject.optString("img_url");

            JSONArray itemArray = jsonObject.optJSONArray("item_list");

            // With no item_list array the items field is left as it was, which on a fresh instance
            // is null.
            if (itemArray != null) {
                ArrayList<ListenFolderItem> items = new ArrayList<>();
                for (int i = 0; i < itemArray.length(); i++) {
                    // An entry that is not a JSON object comes back as null, and
                    // ListenFolderItem.fromJson ignores a null. The item is still added with all
                    // fields null, so list positions match the array.
                    JSONObject object = itemArray.optJSONObject(i);
                    ListenFolderItem item = new ListenFolderItem();
                    item.fromJson(object);

                    items.add(item);
                }

                this.items = items;
            }

        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("folder_sid", folderSid);
        jsonObject.put("folder_cid", folderCid);
        jsonObject.put("name", name);
        jsonObject.put("img_url", imgUrl);

        // An empty or null list writes no item_list key at all. After a round trip through
        // fromJson, an empty list therefore comes back as null.
        if (!CollectionUtils.isEmpty(items)) {
            JSONArray itemArray = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                itemArray.put(items.get(i).toJson());
            }

            jsonObject.put("item_list", itemArray);
        }

        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public String toString() {
        return "ListenFolder{" + "mFolderSid='" + folderSid + '\''
                + ", mFolderCid='" + folderCid + '\'' + ", mName='" + name
                + '\'' + ", mImgUrl='" + imgUrl + '\'' + ", mItems=" + items
                + '}';
    }
}
