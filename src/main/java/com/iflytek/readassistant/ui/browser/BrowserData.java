/*
 * Holds everything the in-app browser page needs to render an article: identity, title, body,
 * URLs, image data, source labels, button visibility flags, entry type and operation metadata.
 * Instances come from create(), which keeps field defaults, or from fromArticleData and
 * fromDocumentItem. Those two factories copy fields from an ArticleInfo, or from a DocumentItem's
 * metadata, and both keep the title out of the top bar. Every setter returns the same object, so
 * callers can chain more settings after a factory call. The finished object is read by
 * RelativeNewsPresenter and passed to ActivityLauncher.startBrowserActivity by ReloadDataCallback.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 浏览器bean，包含浏览器页面渲染所需内容
 */
public final class BrowserData implements Serializable{
	
	/**
	 * Article id. RelativeNewsPresenter sends it as the related-news request key and sends nothing
	 * when it is null or empty.
	 */
	private String mId;
	private String mTitle;
	/**
	 * Article body text. In fromDocumentItem it comes from MetaDataUpdateHelper, keyed by the
	 * item's origin id, not from the item's metadata.
	 */
	private String mContent;
	private String mUrl;
	/**
	 * Filled by both factories from ArticleViewUtils.getFirstTag on the source ArticleInfo.
	 */
	private String mImageUrl;
	private String mSubscribeName;
	private String mSourceName;
	/**
	 * Stored exactly as passed to setLargeImageDataList. It may be null, for example from
	 * fromDocumentItem when no ArticleInfo can be extracted from the metadata.
	 */
	private List<ImageData> mLargeImageDataList;
	/**
	 * 播放按钮状态
	 */
	private ShowFlag mPlayFlag = ShowFlag.FLAG_SHOW_WITH_ACTION;
	/**
	 * 添加至文集按钮状态
	 */
	private ShowFlag mAddToDocFlag = ShowFlag.FLAG_SHOW_WITH_ACTION;
	/**
	 * 分享按钮状态
	 */
	private ShowFlag mShareFlag = ShowFlag.FLAG_SHOW_WITH_ACTION;
	/**
	 * 更多按钮状态
	 */
	private ShowFlag mMoreFlag = ShowFlag.FLAG_SHOW_WITH_ACTION;
	/**
	 * 导航栏是否显示标题
	 */
	private boolean mShowTitle;
	/**
	 * 未设置标题时是否使用网页标题
	 */
	private boolean mUseWebTitle;
	
	/**
	 * 文章的source
	 */
	private ArticleSource mSource;
	
	/**
	 * 业务相关数据
	 */
	private String mBusinessData;

	/**
	 * 入口类型
	 */
	private EntryType mEntry;

	/**
	 * 额外数据
	 */
	private String mExtra;

	/**
	 * 是否为运营文章
	 */
	private boolean mIsOperationArticle;

	/**
	 * 运营来源
	 */
	private String mOperationSource;

	/**
	 * 运营入口
	 */
	private String mOperationEntry;

	/**
	 * 是否显示相关文章
	 */
	private boolean mShowRelativeNews = true;

	/**
	 * 关联文集
	 */
	private DocumentItem mDocumentItem;

	/**
	 * 创建一个默认的浏览器数据对象
	 */
	public static BrowserData create() {
		// A fresh object keeps the field defaults: all four button flags are
		// FLAG_SHOW_WITH_ACTION, the top-bar title and web-title options are off, related news is
		// on, and every reference field is null.
		return new BrowserData();
	}
	
	/**
	 * Maps an ArticleInfo field by field. A null article yields null rather than an empty object,
	 * so callers must check the result. The given shareFlag replaces the default share state,
	 * while the play, add-to-document and more flags keep their defaults. A null shareFlag still
	 * counts as shown, because isShareShown hides the button only for FLAG_NOT_SHOW.
	 */
	public static BrowserData fromArticleData(ArticleInfo articleInfo,
			ArticleSource articleSource, ShowFlag shareFlag) {
		if (articleInfo == null) {
			return null;
		}
		BrowserData data = new BrowserData();
		data.setId(articleInfo.getArticleId());
		data.setTitle(articleInfo.getTitle());
		// The title is kept in mTitle but not placed in the navigation bar for article pages.
		data.setShowTitle(false);
		data.setContent(articleInfo.getContent());
		data.setUrl(articleInfo.getContentUrl());
		data.setImageUrl(ArticleViewUtils.getFirstTag(articleInfo));
		data.setSubscribeName(articleInfo.getSubscribeName());
		data.setSourceName(articleInfo.getSourceName());
		// The source is supplied by the caller, not read from the article. RelativeNewsPresenter
		// requests related news only when ArticleTypeUtil.isServerType accepts this value.
		data.setSource(articleSource);
		data.setShareFlag(shareFlag);
		data.setLargeImageDataList(articleInfo.getLargeImageDataList());
		return data;
	}

	/**
	 * Returns null for a null item. Precondition: item.getMetaData() is non-null, since title and
	 * URL are read from it directly. Id, subscribe name, source name and large images come from
	 * the ArticleInfo extracted from the entity, and each is null when that extraction yields
	 * null.
	 */
	public static BrowserData fromDocumentItem(DocumentItem item, ShowFlag shareFlag) {
		if (item == null) {
			return null;
		}
		BrowserData data = new BrowserData();
		ArticleInfo idInfo;
		// Each field derived from ArticleInfo calls MetaDataUtils.extractArticleInfo2 again on the
		// same metadata, and falls back to null when that call returns null.
		data.setId(item == null || (idInfo = MetaDataUtils.extractArticleInfo2(item.getMetaData())) == null ? null
				: idInfo.getArticleId());
		data.setTitle(item.getMetaData().getTitle());
		data.setShowTitle(false);
		data.setContent(MetaDataUpdateHelper.getInstance().getContent2(item.getOriginId()));
		data.setUrl(item.getMetaData().getContentUrl());
		data.setImageUrl(item == null ? null : ArticleViewUtils.getFirstTag(MetaDataUtils.extractArticleInfo2(item.getMetaData())));
		ArticleInfo subscribeInfo;
		data.setSubscribeName(item == null || (subscribeInfo = MetaDataUtils.extractArticleInfo2(item.getMetaData())) == null ? null
				: subscribeInfo.getSubscribeName());
		ArticleInfo sourceInfo;
		data.setSourceName(item == null || (sourceInfo = MetaDataUtils.extractArticleInfo2(item.getMetaData())) == null ? null
				: sourceInfo.getSourceName());
		// Here the source comes from the item itself, whereas fromArticleData takes it as a
		// parameter.
		data.setSource(item.getSource());
		data.setShareFlag(shareFlag);
		ArticleInfo imageInfo;
		data.setLargeImageDataList(item == null || (imageInfo = MetaDataUtils.extractArticleInfo2(item.getMetaData())) == null ? null
				: imageInfo.getLargeImageDataList());
		// Assigned directly because the class has no setter for the linked item. This factory is
		// the only place that sets it.
		data.mDocumentItem = item;
		return data;
	}

	public final String getId() {
		return mId;
	}

	/**
	 * Setters return this so settings chain after create() or a factory, e.g.
	 * BrowserData.create().setUrl(url).setShowTitle(true).
	 */
	public final BrowserData setId(String mId) {
		this.mId = mId;
		return this;
	}

	public final String getTitle() {
		return mTitle;
	}

	public final BrowserData setTitle(String mTitle) {
		this.mTitle = mTitle;
		return this;
	}

	public final String getContent() {
		return mContent;
	}

	public final BrowserData setContent(String content) {
		this.mContent = content;
		return this;
	}

	public final String getUrl() {
		return mUrl;
	}

	public final BrowserData setUrl(String url) {
		this.mUrl = url;
		return this;
	}

	public final String getImageUrl() {
		return mImageUrl;
	}

	public final BrowserData setImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
		return this;
	}

	public final String getSubscribeName() {
		return mSubscribeName;
	}

	public final BrowserData setSubscribeName(String mSubscribeName) {
		this.mSubscribeName = mSubscribeName;
		return this;
	}

	public final String getSourceName() {
		return mSourceName;
	}

	public final BrowserData setSourceName(String mSourceName) {
		this.mSourceName = mSourceName;
		return this;
	}
	
	public final ArticleSource getSource() {
		return mSource;
	}
	
	public final BrowserData setSource(ArticleSource source) {
		this.mSource = source;
		return this;
	}
	
	/**
	 * Only FLAG_NOT_SHOW hides the button: FLAG_SHOW_WITH_ACTION, FLAG_SHOW_WITHOUT_ACTION and
	 * null all give true. isAddToDocShown, isMoreShown and isShareShown follow the same rule for
	 * their own flags.
	 */
	public final boolean isPlayShown() {
		return ShowFlag.FLAG_NOT_SHOW != mPlayFlag;
	}

	public final BrowserData setPlayFlag(ShowFlag playFlag) {
		this.mPlayFlag = playFlag;
		return this;
	}

	public final BrowserData setMoreFlag(ShowFlag moreFlag) {
		this.mMoreFlag = moreFlag;
		return this;
	}

	/**
	 * 是否显示添加至文集按钮
	 */
	public final boolean isAddToDocShown() {
		return ShowFlag.FLAG_NOT_SHOW != mAddToDocFlag;
	}

	public final boolean isMoreShown() {
		return ShowFlag.FLAG_NOT_SHOW != mMoreFlag;
	}

	public final BrowserData setAddToDocFlag(ShowFlag addToDocFlag) {
		this.mAddToDocFlag = addToDocFlag;
		return this;
	}

	public final boolean isShareShown() {
		return ShowFlag.FLAG_NOT_SHOW != mShareFlag;
	}

	public final BrowserData setShareFlag(ShowFlag shareFlag) {
		this.mShareFlag = shareFlag;
		return this;
	}

	/**
	 * 是否应该将标题显示到顶部导航栏
	 */
	public final boolean isShowTitle() {
		return mShowTitle;
	}

	public final BrowserData setShowTitle(boolean showTitle) {
		this.mShowTitle = showTitle;
		return this;
	}

	public final boolean isUseWebTitle() {
		return mUseWebTitle;
	}

	public final BrowserData setUseWebTitle(boolean useWebTitle) {
		this.mUseWebTitle = useWebTitle;
		return this;
	}
	
	public final String getBusinessData() {
		return mBusinessData;
	}

	public final BrowserData setBusinessData(String businessData) {
		this.mBusinessData = businessData;
		return this;
	}

	public final List<ImageData> getLargeImageDataList() {
		return mLargeImageDataList;
	}

	public final BrowserData setLargeImageDataList(List<ImageData> mLargeImageDataList) {
		this.mLargeImageDataList = mLargeImageDataList;
		return this;
	}

	public final BrowserData setOperationArticle(boolean isOperationArticle) {
		this.mIsOperationArticle = isOperationArticle;
		return this;
	}

	public final BrowserData setOperationSource(String operationSource) {
		this.mOperationSource = operationSource;
		return this;
	}

	public final boolean isOperationArticle() {
		return mIsOperationArticle;
	}

	public final String getOperationSource() {
		return mOperationSource;
	}

	public final BrowserData setEntry(EntryType entry) {
		this.mEntry = entry;
		return this;
	}

	public final EntryType getEntry() {
		return mEntry;
	}

	public final BrowserData setExtra(String extra) {
		this.mExtra = extra;
		return this;
	}

	public final String getExtra() {
		return mExtra;
	}

	public final String getOperationEntry() {
		return mOperationEntry;
	}

	public final BrowserData setOperationEntry(String operationEntry) {
		this.mOperationEntry = operationEntry;
		return this;
	}

	/**
	 * mShowRelativeNews is private and never reassigned in this class, so this returns its initial
	 * true. RelativeNewsPresenter checks it before requesting related articles.
	 */
	public final boolean isShowRelativeNews() {
		return mShowRelativeNews;
	}

	@Override
	public final String toString() {
		// Includes the full body text and the linked DocumentItem, so the output can be long.
		return "BrowserData{" +
				"mId='" + mId + '\'' +
				", mTitle='" + mTitle + '\'' +
				", mContent='" + mContent + '\'' +
				", mUrl='" + mUrl + '\'' +
				", mImageUrl='" + mImageUrl + '\'' +
				", mSubscribeName='" + mSubscribeName + '\'' +
				", mSourceName='" + mSourceName + '\'' +
				", mLargeImageDataList=" + mLargeImageDataList +
				", mPlayFlag=" + mPlayFlag +
				", mAddToDocFlag=" + mAddToDocFlag +
				", mShareFlag=" + mShareFlag +
				", mMoreFlag=" + mMoreFlag +
				", mShowTitle=" + mShowTitle +
				", mSource=" + mSource +
				", mBusinessData='" + mBusinessData + '\'' +
				", mEntry=" + mEntry +
				", mExtra='" + mExtra + '\'' +
				", mIsOperationArticle=" + mIsOperationArticle +
				", mOperationSource='" + mOperationSource + '\'' +
				", mOperationEntry='" + mOperationEntry + '\'' +
				", mShowRelativeNews=" + mShowRelativeNews +
				", mDocumentItem=" + mDocumentItem +
				'}';
	}
}
