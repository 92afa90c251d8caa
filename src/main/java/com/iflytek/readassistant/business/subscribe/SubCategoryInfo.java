/*
 * Holds one subscription category: its id, name and image url. It is built from a TextBlockItem
 * response with fromResponse or restored with fromJson, and toJson writes it back using the same
 * three keys, so a written object can be read back into these fields.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.json.JsonSerializable;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.protocol.TextBlockItem;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐文章聚合分类服务器返回信息的model
 */
public final class SubCategoryInfo implements JsonSerializable, Serializable {
    /**
     * 推荐聚合分类的id
     */
    private String categoryId;

    /**
     * 标题
     */
    private String name;

    /**
     * 图片地址
     */
    private String imgUrl;

    /**
     * 从服务器返回的response转变成本地的对象
     *
     * @param response 服务器返回的单个item
     */
    public static final SubCategoryInfo fromResponse(TextBlockItem response) {
        // A null item gives null; SubCategoryResponseHandler adds that null to its list as is.
        if (response == null) {
            return null;
        }
        SubCategoryInfo info = new SubCategoryInfo();
        info.categoryId = response.categoryId;
        info.name = response.name;
        info.imgUrl = response.imgUrl;
        return info;
    }

    @Override
    public final void fromJson(JSONObject jsonObject) {
        // A null object leaves every field unchanged and only logs.
        if (jsonObject == null) {
            Logger.debug("SubCategoryInfo", "parseJson() jsonObject is empty");
            return;
        }

        // The current value is the default, so a missing key keeps the field. For example,
        // {"name":"A"} applied to an object whose categoryId is "7" keeps "7" and sets name to
        // "A".
        categoryId = jsonObject.optString("categoryId", categoryId);
        name = jsonObject.optString("name", name);
        imgUrl = jsonObject.optString("imgUrl", imgUrl);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a null value removes the key, so null fields are left out of the
        // output rather than written as null.
        jsonObject.put("categoryId", categoryId);
        jsonObject.put("name", name);
        jsonObject.put("imgUrl", imgUrl);
        return jsonObject;
    }

    @Override
    public final String toJsonString() throws JSONException {
        // Builds a fresh JSONObject on every call, so the string reflects the current field
        // values.
        JSONObject jsonObject = toJson();
        return jsonObject.toString();
    }

    /**
     * 获取推荐聚合分类的id
     */
    public final String getCategoryId() {
        return categoryId;
    }

    /**
     * 设置推荐聚合分类的id
     */
    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final String getName() {
        return name;
    }

    /**
     * 设置推荐聚合分类的名字
     */
    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        // The labels carry an m prefix that the JSON keys do not, so this output is not the JSON
        // form.
        return "SubCategoryInfo{" +
                "mCategoryId='" + categoryId + '\'' +
                ", mName='" + name + '\'' +
                ", mImgUrl='" + imgUrl + '\'' +
                '}';
    }
}
