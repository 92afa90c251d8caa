/*
 * Describes one article shown as a card in a list of shares: the article, the shares made of it,
 * four display flags, and figures such as last share time, page views, unique visitors and share
 * count. Unlike ShareArticleInfo, its setters return void, so each value needs its own statement.
 * toString prints the article, type and counters but not the share list or flags.
 */
package com.iflytek.readassistant.business.share;

import com.iflytek.readassistant.business.data.content.ArticleInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 分享卡片信息
 */
public final class ShareCardInfo implements Serializable {
    private ArticleInfo mArticleInfo;
    /**
     * List reference kept as given, with no copy, so caller changes are visible here.
     */
    private List<ShareInfo> mShares; // 对应该文档的分享信息

    /**
     * The four flags are stored separately; nothing stops a card from being both visible and
     * hidden.
     */
    private boolean mIsVisible;
    private boolean mIsHidden;
    private boolean mIsEnabled;
    private boolean mIsSelected;

    private String mType;
    /**
     * Stays 0 until set; this class does not fix the time unit.
     */
    private long mLastShareTime;
    private int mPv;
    private int mUv;
    /**
     * Set by the caller; nothing here derives it from the size of the share list.
     */
    private int mShareCount; //分享次数

    public ShareCardInfo() {
    }

    public final boolean isVisible() {
        return mIsVisible;
    }

    public final void setVisible(boolean isVisible) {
        this.mIsVisible = isVisible;
    }

    public final void setEnabled(boolean isEnabled) {
        this.mIsEnabled = isEnabled;
    }

    public final boolean isSelected() {
        return mIsSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public final boolean isHidden() {
        return mIsHidden;
    }

    public final void setHidden(boolean isHidden) {
        this.mIsHidden = isHidden;
    }

    public final List<ShareInfo> getShares() {
        return mShares;
    }

    public final void setShares(List<ShareInfo> mShares) {
        this.mShares = mShares;
    }

    public final ArticleInfo getArticleInfo() {
        return mArticleInfo;
    }

    public final void setArticleInfo(ArticleInfo mArticleInfo) {
        this.mArticleInfo = mArticleInfo;
    }

    public final String getType() {
        return mType;
    }

    public final void setType(String mType) {
        this.mType = mType;
    }

    public final long getLastShareTime() {
        return mLastShareTime;
    }

    public final void setLastShareTime(long mLastShareTime) {
        this.mLastShareTime = mLastShareTime;
    }

    public final void setPv(int mPv) {
        this.mPv = mPv;
    }

    public final int getUv() {
        return mUv;
    }

    public final void setUv(int mUv) {
        this.mUv = mUv;
    }

    public final int getShareCount() {
        return mShareCount;
    }

    public final void setShareCount(int shareCount) {
        this.mShareCount = shareCount;
    }

    @Override
    public final String toString() {
        return "ShareCardInfo{" +
                "mArticleInfo=" + mArticleInfo +
                ", mType='" + mType + '\'' +
                ", mLastShareTime=" + mLastShareTime +
                ", mPv=" + mPv +
                ", mUv=" + mUv +
                ", mShareCount=" + mShareCount +
                '}';
    }
}
