package com.iflytek.readassistant.biz.common.model.db.server;

/**
 * DB用实体类，没有关联关系，且字段没有特殊处理.
 */
public class NewsCardsDbInfo {

	/** The id. */
	private Long newsId;

	/** The title. */
	private String title;
	
	/** The summary. */
	private String summary;

	/** The imageUrl. */
	private String imageUrl;

	/** The link url. */
	private String linkUrl;

	/** The update time. */
	private Long updateTime;

	/** The source name. */
	private String sourceName;

	/** The category. */
	private String category;

	/** The extra. */
	private String extra;

	/** The extra data. */
	private String extraData;

	/**
	 * Instantiates a new NewsCardsDbInfo.
	 */
	public NewsCardsDbInfo() {
	}

	/**
	 * Instantiates a new NewsCardsDbInfo.
	 *
	 * @param newsId the newsId
	 * @param title the title
	 * @param summary the summary
	 * @param imageUrl the imageUrl
	 * @param linkUrl the linkUrl
	 * @param sourceName the sourceName
	 * @param category the category
	 * @param updateTime the updateTime
	 * @param extra the extra
	 * @param extraData the extraData
     */
	public NewsCardsDbInfo(Long newsId, String title, String summary, String imageUrl,
						   String linkUrl, String sourceName, String category,Long updateTime,String extra,String extraData) {
		// Values are stored as given. The parameter order puts sourceName and category before
		// updateTime, unlike the field declaration order.
		this.newsId = newsId;
		this.title = title;
		this.summary = summary;
		this.imageUrl = imageUrl;
		this.linkUrl = linkUrl;
		this.sourceName = sourceName;
		this.category = category;
		this.updateTime = updateTime;
		this.extra = extra;
		this.extraData = extraData;
	}

    /**
     * Method getNewsId.
     *
     * @return the newsId
     */
    public final Long getNewsId() {
        // newsId is a Long and is null after the no-argument constructor until it is set.
        return newsId;
    }

    /**
     * Method setNewsId.
     *
     * @param newsId the newsId to set
     */
    public final void setNewsId(Long newsId) {
        this.newsId = newsId;
    }

    /**
     * Method getTitle.
     *
     * @return the title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Method setTitle.
     *
     * @param title the title to set
     */
    public final void setTitle(String title) {
        this.title = title;
    }

	/**
	 * Method getUpdateTime.
	 *
	 * @return the update time
	 */
	public final Long getUpdateTime() {
		// updateTime is boxed, so comparing it after unboxing throws NullPointerException when it
		// is unset.
		return updateTime;
	}

	/**
	 * Method setUpdateTime.
	 *
	 * @param updateTime the update time to set
	 */
	public final void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Method getSummary.
	 *
	 * @return the summary
	 */
	public final String getSummary() {
		return summary;
	}

	/**
	 * Method setSummary.
	 *
	 * @param summary the summary to set
	 */
	public final void setSummary(String summary) {
		// Setters store the argument directly and accept null.
		this.summary = summary;
	}

	/**
	 * Method getImageUrl.
	 *
	 * @return the imageUrl
	 */
	public final String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Method setImageUrl.
	 *
	 * @param imageUrl the imageUrl to set
	 */
	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

    /**
     * Method getLinkUrl.
     *
     * @return the linkUrl
     */
    public final String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Method setLinkUrl.
     *
     * @param linkUrl the linkUrl to set
     */
    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

	/**
	 * Method getSourceName.
	 *
	 * @return the sourceName
	 */
	public final String getSourceName() {
		return sourceName;
	}

	/**
	 * Method setSourceName.
	 *
	 * @param sourceName the sourceName to set
	 */
	public final void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	/**
	 * Method getCategory.
	 *
	 * @return the category
	 */
	public final String getCategory() {
		return category;
	}

	/**
	 * Method setCategory.
	 *
	 * @param category the category to set
	 */
	public final void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Method getExtra.
	 *
	 * @return the extra
	 */
	public final String getExtra() {
		return extra;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final String getExtraData() {
		return extraData;
	}

	/**
	 * extraData, unlike extra, can be changed after construction.
	 */
	public final void setExtraData(String extraData) {
		this.extraData = extraData;
	}
}
