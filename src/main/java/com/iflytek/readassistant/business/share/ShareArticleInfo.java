/*
 * Holds the data for sharing one article: its identity and text, the chosen speaker and rate,
 * where it came from, the share media type, an optional custom title, description and URL,
 * speaker-unlock and reward options, and the share text. Callers start from create() and chain
 * setters, because each setter stores its argument and returns the same instance. No setter checks
 * or copies its value, so null and empty strings are kept as given. Being Serializable, the whole
 * object can be handed between components, and toString dumps it for logging.
 */
package com.iflytek.readassistant.business.share;

import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.share2.ShareMediaType;

import java.io.Serializable;
import java.util.List;

/**
 * 分享文档信息
 */
public final class ShareArticleInfo implements Serializable {
    private String mArticleId;
    private String mTitle;
    private String mContent;
    private String mImageUrl;
    private String mSpeakerId;
    private String mSpeakerNickName;
    /**
     * Plain int that stays 0 until setRate is called.
     */
    private int mRate;
    /**
     * Starts as ArticleSource.unknown, so getDocumentSource returns null only if a caller
     * explicitly stores null.
     */
    private ArticleSource mDocumentSource = ArticleSource.unknown;
    private String mSubscribeName; //订阅名称
    private String mSourceName; //来源名称
    /**
     * Public field with no getter or setter, so it is read and written directly; toString prints
     * it under the label mSourceUrl.
     */
    public String sourceUrl; //来源url

    /**
     * Defaults to the web type until setShareContentType replaces it.
     */
    private ShareMediaType mShareContentType = ShareMediaType.web; //分享类型

    /**
     * This flag and the three custom fields below are set independently; setting a custom title
     * does not turn the flag on.
     */
    private boolean mIsCustomShare; //是否自定义分享（自定义信息）
    private String mCustomTitle;
    private String mCustomDescription;
    private String mCustomShareUrl;
    private boolean mIsUnlockSpeaker; //是否能解锁发音人
    /**
     * The list reference is stored as given, so later changes by the caller show up here; for
     * serialization to succeed the list implementation must itself be serializable.
     */
    private List<String> mUnlockSpeakerIdList; //可解锁的发音人列表

    private boolean mIsShareEarnAward; //分享是否可获得奖励
    private String mActivityStr; //活动内容
    private String mShareContent; //分享文字
    private boolean mIsRichText; //是否富文本

    /**
     * Same as calling the constructor; it lets a build start as one expression, e.g.
     * ShareArticleInfo.create().setArticleId(id).setTitle(title).
     */
    public static ShareArticleInfo create() {
        return new ShareArticleInfo();
    }

    public final String getArticleId() {
        return mArticleId;
    }

    public final ShareArticleInfo setArticleId(String articleId) {
        mArticleId = articleId;
        return this;
    }

    public final String getTitle() {
        return mTitle;
    }

    public final ShareArticleInfo setTitle(String title) {
        mTitle = title;
        return this;
    }

    public final String getContent() {
        return mContent;
    }

    public final ShareArticleInfo setContent(String content) {
        mContent = content;
        return this;
    }

    public final String getSpeakerId() {
        return mSpeakerId;
    }

    public final ShareArticleInfo setSpeakerId(String speakerId) {
        mSpeakerId = speakerId;
        return this;
    }

    public final String getImageUrl() {
        return mImageUrl;
    }

    public final ShareArticleInfo setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public final String getSpeakerNickName() {
        return mSpeakerNickName;
    }

    public final ShareArticleInfo setSpeakerNickName(String speakerNickName) {
        mSpeakerNickName = speakerNickName;
        return this;
    }

    public final int getRate() {
        return mRate;
    }

    public final ShareArticleInfo setRate(int rate) {
        mRate = rate;
        return this;
    }

    public final ArticleSource getDocumentSource() {
        return mDocumentSource;
    }

    /**
     * Passing null replaces the unknown default with null, so readers must then handle null.
     */
    public final ShareArticleInfo setDocumentSource(ArticleSource documentSource) {
        mDocumentSource = documentSource;
        return this;
    }

    public final String getSubscribeName() {
        return mSubscribeName;
    }

    public final ShareArticleInfo setSubscribeName(String subscribeName) {
        mSubscribeName = subscribeName;
        return this;
    }

    public final String getSourceName() {
        return mSourceName;
    }

    public final ShareArticleInfo setSourceName(String sourceName) {
        mSourceName = sourceName;
        return this;
    }

    public final boolean isCustomShare() {
        return mIsCustomShare;
    }

    public final ShareArticleInfo setCustomShare(boolean isCustomShare) {
        mIsCustomShare = isCustomShare;
        return this;
    }

    public final String getCustomTitle() {
        return mCustomTitle;
    }

    public final ShareArticleInfo setCustomTitle(String customTitle) {
        mCustomTitle = customTitle;
        return this;
    }

    public final String getCustomDescription() {
        return mCustomDescription;
    }

    public final ShareArticleInfo setCustomDescription(String customDescription) {
        mCustomDescription = customDescription;
        return this;
    }

    public final String getCustomShareUrl() {
        return mCustomShareUrl;
    }

    public final ShareArticleInfo setCustomShareUrl(String customShareUrl) {
        mCustomShareUrl = customShareUrl;
        return this;
    }

    public final boolean isUnlockSpeaker() {
        return mIsUnlockSpeaker;
    }

    public final ShareArticleInfo setUnlockSpeaker(boolean unlockSpeaker) {
        mIsUnlockSpeaker = unlockSpeaker;
        return this;
    }

    public final List<String> getUnlockSpeakerIdList() {
        return mUnlockSpeakerIdList;
    }

    /**
     * No defensive copy: the caller and this object share one list.
     */
    public final ShareArticleInfo setUnlockSpeakerIdList(List<String> unlockSpeakerIdList) {
        mUnlockSpeakerIdList = unlockSpeakerIdList;
        return this;
    }

    public final String getActivityStr() {
        return mActivityStr;
    }

    public final ShareArticleInfo setActivityStr(String activityStr) {
        mActivityStr = activityStr;
        return this;
    }

    public final String getShareContent() {
        return mShareContent;
    }

    public final ShareArticleInfo setShareContent(String shareContent) {
        mShareContent = shareContent;
        return this;
    }

    public final boolean isRichText() {
        return mIsRichText;
    }

    public final ShareArticleInfo setRichText(boolean richText) {
        mIsRichText = richText;
        return this;
    }

    public final boolean isShareEarnAward() {
        return mIsShareEarnAward;
    }

    public final ShareArticleInfo setShareEarnAward(boolean isShareEarnAward) {
        mIsShareEarnAward = isShareEarnAward;
        return this;
    }

    public final ShareMediaType getShareContentType() {
        return mShareContentType;
    }

    /**
     * As with the document source, null overwrites the web default.
     */
    public final ShareArticleInfo setShareContentType(ShareMediaType shareContentType) {
        mShareContentType = shareContentType;
        return this;
    }

    @Override
    public final String toString() {
        return "ShareArticleInfo{" +
                "mArticleId='" + mArticleId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mSpeakerId='" + mSpeakerId + '\'' +
                ", mSpeakerNickName='" + mSpeakerNickName + '\'' +
                ", mRate=" + mRate +
                ", mDocumentSource=" + mDocumentSource +
                ", mSubscribeName='" + mSubscribeName + '\'' +
                ", mSourceName='" + mSourceName + '\'' +
                ", mSourceUrl='" + sourceUrl + '\'' +
                ", mShareContentType=" + mShareContentType +
                ", mIsCustomShare=" + mIsCustomShare +
                ", mCustomTitle='" + mCustomTitle + '\'' +
                ", mCustomDescription='" + mCustomDescription + '\'' +
                ", mCustomShareUrl='" + mCustomShareUrl + '\'' +
                ", mIsUnlockSpeaker=" + mIsUnlockSpeaker +
                ", mUnlockSpeakerIdList=" + mUnlockSpeakerIdList +
                ", mIsShareEarnAward=" + mIsShareEarnAward +
                ", mActivityStr='" + mActivityStr + '\'' +
                '}';
    }

}
