/*
 * Holds one splash screen entry: id, name, description, one image and one action. It is built
 * either from a protocol response through fromResponse or by filling an existing instance with
 * fromJson, and toJson writes it back with the camelCase keys that fromJson reads. On the response
 * path, image and action data are converted by ModelConverter. On the JSON path they are handed to
 * ImageData and ActionInfo.
 */
package com.iflytek.readassistant.business.data.content;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.json.JsonSerializable;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.business.protocol.ArticleProto;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏信息
 */
public class SplashInfo implements JsonSerializable, Serializable {

    /**
     * 闪屏id
     */
    private String splashId;

    /**
     * 名称
     */
    private String name;

    /**
     * 描述
     */
    private String desc;

    /**
     * 图片
     */
    private ImageData imgData;

    /**
     * 跳转信息
     */
    private ActionInfo actionInfo;


    /**
     * Returns null for a null response. Otherwise the three strings are copied as they are, and
     * the image and action fields go through ModelConverter.
     */
    public static SplashInfo fromResponse(ArticleProto response) {
        SplashInfo splashInfo = null;
        if (response == null) {
            return splashInfo;
        }

        splashInfo = new SplashInfo();
        splashInfo.splashId = response.splashId;
        splashInfo.name = response.name;
        splashInfo.desc = response.desc;

        // 图片信息列表，取第一张
        List<ImageData> imgs = ModelConverter.toFeedList(response.imgData);
        // When the converted list is empty the image stays null. With three images, only the one
        // at index 0 is kept.
        if (!CollectionUtils.isEmpty(imgs)) {
            splashInfo.imgData = imgs.get(0);
        }

        ActionInfo actionInfo = ModelConverter.toArticleGroup(response.actionInfo);
        // The converter's result is stored without a check, so it may be null; toJson then leaves
        // the key out.
        splashInfo.actionInfo = actionInfo;

        return splashInfo;
    }

    public final String getSplashId() {
        return splashId;
    }

    public final ImageData getImgData() {
        return imgData;
    }

    public final ActionInfo getActionInfo() {
        return actionInfo;
    }

    @Override
    public final void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }

        // Missing keys yield empty strings from optString, so after fromJson these three fields
        // are never null.
        splashId = json.optString("splashId");
        name = json.optString("name");
        desc = json.optString("desc");

        // New image and action objects are always assigned, even when optJSONObject returns null
        // for a missing key. Their contents then depend on their own fromJson.
        ImageData imgData = new ImageData();
        imgData.fromJson(json.optJSONObject("imgData"));
        this.imgData = imgData;

        ActionInfo actionInfo = new ActionInfo();
        actionInfo.fromJson(json.optJSONObject("actionInfo"));
        this.actionInfo = actionInfo;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        // In org.json, put with a null value removes the key, so null strings coming from
        // fromResponse are not written.
        json.put("splashId", splashId);
        json.put("name", name);
        json.put("desc", desc);

        if (imgData != null) {
            json.put("imgData", imgData.toJson());
        }

        if (actionInfo != null) {
            json.put("actionInfo", actionInfo.toJson());
        }

        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        return toJson().toString();
    }

    @Override
    public String toString() {
        return "SplashInfo{" + "mSplashId='" + splashId + '\'' + ", mName='" + name + '\'' + ", mDesc='" + desc + '\'' + ", mImgData=" +
                imgData + ", mActionInfo=" + actionInfo + '}';
    }
}
