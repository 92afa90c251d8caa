package com.iflytek.readassistant.biz.common.model.db.server;

/**
 * The Class MetaArticleDbInfo.
 */
public class MetaArticleDbInfo {

	/** The article id. */
	private String articleId;

	/** The title. */
	private String title;
	
	/** The summary. */
	private String summary;

	/** The author . */
	private String author;

	/** The source. */
	private String source;
	/** The publishTime. */
	private Long publishTime;

	/** The coverUrl. */
	private String coverUrl;
	
	/** The linkUrl. */
	private String linkUrl;

	/** The imageUrl. */
	private String imageUrl;

	/** The category. */
	private String category;

	/** The count. */
	private Integer count;
	
	/** The tag. */
	private String tag;

	/** The region. */
	private String region;

	/** The sourceid. */
	private String sourceId;

	/** The modulename. */
	private String moduleName;

	/** The remark. */
	private String remark;

	/** The extra. */
	private String extra;

	/** The read. */
	private Boolean read;

	/** The lastReadTime. */
	private Long lastReadTime;

	/** The click count. */
	private Integer clickCount;

	/** The update time. */
	private Long updateTime;

	/** The cache key. */
	private String cacheKey;

	/**
	 * Instantiates a new MetaArticleDbInfo.
	 */
	public MetaArticleDbInfo() {
	}

	/**
	 * Instantiates a new MetaArticleDbInfo.
	 *
	 * @param articleId the articleId
	 * @param title the title
	 * @param summary the summary
	 * @param author the author
	 * @param source the source
	 * @param publishTime the publishTime
	 * @param coverUrl the coverUrl
	 * @param category the category
	 * @param count the count
	 * @param tag the tag
	 * @param region the region
	 * @param sourceId the sourceId
	 * @param moduleName the moduleName
	 * @param remark the remark
	 * @param extra the extra
	 * @param read the read
	 * @param lastReadTime the lastReadTime
	 * @param clickCount the clickCount
	 * @param updateTime the updateTime
	 */
	public MetaArticleDbInfo(String articleId, String title, String summary, String author, String source, Long publishTime,
			String coverUrl, String linkUrl, String imageUrl, String category,Integer count,String tag,String region, String sourceId,String moduleName,
			String remark,String extra,Boolean read,Long lastReadTime,Integer clickCount,Long updateTime,String cacheKey) {
		// All arguments are stored as given, with no checks. Every field is a String or boxed
		// type, so any of them may be null.
		this.articleId = articleId;
		this.title = title;
		this.summary = summary;
		this.author = author;
		this.source = source;
		// publishTime, lastReadTime and updateTime are Long, so an unset time stays null rather
		// than 0.
		this.publishTime = publishTime;
		this.coverUrl = coverUrl;
		// linkUrl and imageUrl come after coverUrl and before category in the parameter list, so
		// positional callers must keep that order.
		this.linkUrl = linkUrl;
		this.imageUrl = imageUrl;
		this.category = category;
		this.count = count;
		this.tag = tag;
		this.region = region;
		this.sourceId = sourceId;
		this.moduleName = moduleName;
		this.remark = remark;
		this.extra = extra;
		// read is a Boolean, so a test such as if (getRead()) throws NullPointerException when it
		// was never set.
		this.read = read;
		this.lastReadTime = lastReadTime;
		// clickCount and count are Integer; incrementing a null value through unboxing also throws
		// NullPointerException.
		this.clickCount = clickCount;
		this.updateTime = updateTime;
		this.cacheKey = cacheKey;

	}

    /**
     * Method getArticleId.
     *
     * @return the articleId
     */
    public final String getArticleId() {
        // Accessors are final, so a subclass can add fields but cannot change how these are read
        // or written. No default replaces a null field.
        return articleId;
    }

    /**
     * Method setArticleId.
     *
     * @param articleId the articleId to set
     */
    public final void setArticleId(String articleId) {
        this.articleId = articleId;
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

	public final String getSummary() {
		return summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final String getAuthor() {
		return author;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}

	public final String getSource() {
		return source;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final Long getPublishTime() {
		return publishTime;
	}

	public final void setPublishTime(Long publishTime) {
		this.publishTime = publishTime;
	}

	public final String getCoverUrl() {
		return coverUrl;
	}

	public final void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

    public final String getLinkUrl() {
        return linkUrl;
    }

    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final String getCategory() {
		return category;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final Integer getCount() {
		return count;
	}

	public final void setCount(Integer count) {
		this.count = count;
	}

	public final String getTag() {
		return tag;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final String getRegion() {
		return region;
	}

	public final void setRegion(String region) {
		this.region = region;
	}

	public final String getSourceId() {
		return sourceId;
	}

	public final void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public final String getModuleName() {
		return moduleName;
	}

	public final void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getExtra() {
		return extra;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final Boolean getRead() {
		return read;
	}

	/**
	 * Setters overwrite the field directly and accept null, which clears the value.
	 */
	public final void setRead(Boolean read) {
		this.read = read;
	}

	public final Long getLastReadTime() {
		return lastReadTime;
	}

	public final void setLastReadTime(Long lastReadTime) {
		this.lastReadTime = lastReadTime;
	}

	public final Integer getClickCount() {
		return clickCount;
	}

	public final void setClickCount(Integer clickCount) {
		this.clickCount = clickCount;
	}

	public final Long getUpdateTime() {
		return updateTime;
	}

	public final void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public final String getCacheKey() {
		return cacheKey;
	}

	public final void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	

}
