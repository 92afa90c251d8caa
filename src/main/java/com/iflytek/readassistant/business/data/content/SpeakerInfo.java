/*
 * Describes a speech speaker, covering display text, synthesis settings and audition data, and
 * converts it to and from JSON. Unlike the other types in this package, its JSON keys are
 * camelCase, matching the field names. equals and hashCode use the pair of speakerId and name.
 * volume and rate start at 50 on a new object, but fromJson overwrites them with 0 when their keys
 * are missing.
 */
package com.iflytek.readassistant.business.data.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.json.JsonSerializable;

/**
 * @ClassName: SpeakerInfo
 * @ModuleName: 缓存管理/发音人
 * @Description: 发音人描述类
 */
public class SpeakerInfo implements JsonSerializable, Serializable {
    /**
     * 发音人ID
     */
    private String speakerId;

    /**
     * 发音人名称
     */
    private String name;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 描述
     */
    private String desc;

    /**
     * 最优音量，默认为50
     */
    private int volume = 50;

    /**
     * 语气
     */
    private String intonation;

    /**
     * 图片url
     */
    private String imgUrl;

    /**
     * 合成引擎
     */
    private String engine;

    /**
     * 合成引擎类型
     */
    private String engineType;

    /**
     * 试听文本
     */
    private String auditionText;


    /**
     * 最优语速，默认为50
     */
    private int rate = 50;

    /**
     * 数量
     */
    private int amount;

    /**
     * 试听地址
     */
    private String auditionUrl;

    /**
     * 发音人头像资源图
     */
    private int speakerResId;

    /**
     * 发音人详情页资源图
     */
    private int speakerDetailResId;

    public final String getSpeakerId() {
        return speakerId;
    }

    public final void setSpeakerId(String speakerId) {
        this.speakerId = speakerId;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setNickName(String name) {
        this.nickName = name;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final int getVolume() {
        return volume;
    }

    /**
     * No range check: any int is stored, including 0 when fromJson finds no volume key.
     */
    public final void setVolume(int volume) {
        this.volume = volume;
    }

    public final void setIntonation(String intonation) {
        this.intonation = intonation;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final String getEngine() {
        return this.engine;
    }

    public final void setEngine(String engine) {
        this.engine = engine;
    }

    public final String getEngineType() {
        return this.engineType;
    }

    public final void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public final String getAuditionText() {
        return this.auditionText;
    }

    public final void setAuditionText(String auditionText) {
        this.auditionText = auditionText;
    }

    /**
     * No range check, the same as setVolume; fromJson passes 0 for a missing rate key.
     */
    public final void setRate(int rate) {
        this.rate = rate;
    }

    public final int getRate() {
        return rate;
    }

    /**
     * A plain int carried through JSON unchanged; this class does not resolve it.
     */
    public final int getSpeakerResId() {
        return speakerResId;
    }

    public final void setSpeakerResId(int resId) {
        this.speakerResId = resId;
    }

    public final void setSpeakerDetailResId(int speakerDetailResId) {
        this.speakerDetailResId = speakerDetailResId;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final String getAuditionUrl() {
        return auditionUrl;
    }

    public final void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }

    /**
     * Equal only when both speakerId and name match, each counting as matching when both sides are
     * null; nickName, volume and the rest are ignored. For example, two objects with id "x" and a
     * null name are equal, while id "x" with names "a" and "b" are not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SpeakerInfo that = (SpeakerInfo) o;

        // Each negated ternary is true on a mismatch, so the whole expression is true only when
        // neither field mismatches.
        return !(speakerId != null ? !speakerId.equals(that.speakerId) : that.speakerId != null) && !(name != null ? !name.equals(that.name) : that.name != null);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals: hash = 31 * hash(speakerId) + hash(name), with 0
        // for a null field. With both null the result is 0; with speakerId null and name "a" it is
        // 31 * 0 + 97 = 97.
        int result = speakerId != null ? speakerId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SpeakerInfo{" +
                "mSpeakerId='" + speakerId + '\'' +
                ", mName='" + name + '\'' +
                ", mNickName='" + nickName + '\'' +
                ", mDesc='" + desc + '\'' +
                ", mVolume=" + volume +
                ", mIntonation='" + intonation + '\'' +
                ", mImgUrl='" + imgUrl + '\'' +
                ", mEngine='" + engine + '\'' +
                ", mEngineType='" + engineType + '\'' +
                ", mAuditionText='" + auditionText + '\'' +
                ", mRate=" + rate +
                ", mSpeakerResId="+ speakerResId +
                ", mSpeakerDetailResId="+ speakerDetailResId +
                ", mAmount=" + amount +
                ", mAuditionUrl='" + auditionUrl + '\'' +
                '}';
    }

    /**
     * 通过 JSON 对象恢复发音人信息
     */
    @Override
    public final void fromJson(JSONObject jsonObject) {
        // Returns without change on null, which is why the SpeakerInfo that NovelItem builds for a
        // missing speaker key keeps 50 for volume and rate. Otherwise every field is overwritten:
        // strings become empty when absent, and ints, volume and rate included, become 0.
        if (null != jsonObject) {
            setSpeakerId(jsonObject.optString("speakerId"));
            setName(jsonObject.optString("name"));
            setNickName(jsonObject.optString("nickName"));
            setDesc(jsonObject.optString("desc"));
            // optInt gives 0 for a missing volume, replacing the default of 50; rate below behaves
            // the same way.
            setVolume(jsonObject.optInt("volume"));
            setIntonation(jsonObject.optString("intonation"));
            setImgUrl(jsonObject.optString("imgUrl"));
            setEngine(jsonObject.optString("engine"));
            setEngineType(jsonObject.optString("engineType"));
            setAuditionText(jsonObject.optString("auditionText"));
            setRate(jsonObject.optInt("rate"));
            setAmount(jsonObject.optInt("amount"));
            setAuditionUrl(jsonObject.optString("auditionUrl"));
            setSpeakerResId(jsonObject.optInt("speakerResId"));
            setSpeakerDetailResId(jsonObject.optInt("speakerDetailResId"));
        }
    }

    /**
     * 将发音人信息序列化为 JSON 对象
     */
    @Override
    public final JSONObject toJson() throws JSONException {
        // Writes all fifteen fields under their camelCase names. Null strings are dropped by
        // org.json and read back by fromJson as empty strings.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("speakerId", speakerId);
        jsonObject.put("name", name);
        jsonObject.put("nickName", nickName);
        jsonObject.put("desc", desc);
        jsonObject.put("volume", volume);
        jsonObject.put("intonation", intonation);
        jsonObject.put("imgUrl", imgUrl);
        jsonObject.put("engine", engine);
        jsonObject.put("engineType", engineType);
        jsonObject.put("auditionText", auditionText);
        jsonObject.put("rate", rate);
        jsonObject.put("amount", amount);
        jsonObject.put("auditionUrl", auditionUrl);
        jsonObject.put("speakerResId", speakerResId);
        jsonObject.put("speakerDetailResId", speakerDetailResId);
        return jsonObject;
    }

    /**
     * 将发音人信息序列化为 JSON 字符串
     *
     * @return 序列化后的 JSON 字符串
     */
    @Override
    public final String toJsonString() throws JSONException {
        // Calls toJson directly, which always builds a new object; a JSONException propagates to
        // the caller.
        return toJson().toString();
    }
}
