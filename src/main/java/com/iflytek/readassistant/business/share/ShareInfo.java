/*
 * Records a single share: its id and type, the user who shared, the article and speaker, rate,
 * status, time, view counts and channel. Values are filled one by one through void setters, and
 * only type, article, share time, unique visitors and channel can be read back. toString includes
 * the nested user, article and speaker objects through their own toString.
 */
package com.iflytek.readassistant.business.share;

import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.userindex.data.UserInfo;

import java.io.Serializable;

/**
 * 分享信息
 */
public final class ShareInfo implements Serializable {
    private String mShareId; //分享Id
    private String mType; //分享类型
    private UserInfo mUserInfo; //发起者信息
    private ArticleInfo mArticleInfo; //文档信息
    private SpeakerInfo mSpeakerInfo;
    private int mRate;
    private int mStatus;
    /**
     * Stays 0 until setShareTime is called.
     */
    private long mShareTime; //分享时间
    private int mPv; //浏览量
    /**
     * Stored apart from the page view count; no relation between the two is enforced here.
     */
    private int mUv; //浏览人数
    private String mChannel; //渠道

    public ShareInfo() {

    }

    public final void setShareId(String shareId) {
        this.mShareId = shareId;
    }

    public final String getType() {
        return this.mType;
    }

    public final void setUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    public final void setArticleInfo(ArticleInfo articleInfo) {
        this.mArticleInfo = articleInfo;
    }

    public final void setRate(int rate) {
        this.mRate = rate;
    }

    public final void setShareTime(long shareTime) {
        this.mShareTime = shareTime;
    }

    public final void setSpeakerInfo(SpeakerInfo speakerInfo) {
        this.mSpeakerInfo = speakerInfo;
    }

    public final ArticleInfo getArticleInfo() {
        return this.mArticleInfo;
    }

    public final void setType(String type) {
        this.mType = type;
    }

    public final void setStatus(int status) {
        this.mStatus = status;
    }

    public final long getShareTime() {
        return this.mShareTime;
    }

    public final void setChannel(String channel) {
        this.mChannel = channel;
    }

    public final void setPv(int pv) {
        this.mPv = pv;
    }

    public final int getUv() {
        return this.mUv;
    }

    public final void setUv(int uv) {
        this.mUv = uv;
    }

    public final String getChannel() {
        return this.mChannel;
    }

    @Override
    public final String toString() {
        // Nested objects are printed through their own toString, so a null one appears as the word
        // null.
        return "ShareInfo{" +
                "mShareId='" + mShareId + '\'' +
                ", mType='" + mType + '\'' +
                ", mUserInfo=" + mUserInfo +
                ", mArticleInfo=" + mArticleInfo +
                ", mSpeakerInfo=" + mSpeakerInfo +
                ", mRate=" + mRate +
                ", mStatus=" + mStatus +
                ", mShareTime=" + mShareTime +
                ", mPv=" + mPv +
                ", mUv=" + mUv +
                ", mChannel='" + mChannel + '\'' +
                '}';
    }

}
