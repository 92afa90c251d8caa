/*
 * Wraps an ArticleInfo with an originId string and a free-form extra string, exposed through plain
 * getters and setters.
 */
package com.iflytek.readassistant.biz.common.article;

import com.iflytek.readassistant.business.data.content.ArticleInfo;

/**
 * 
 * @ClassName: MetaArticleInfo 
 * @Description: 文章信息
 *
 */
public final class MetaArticleInfo {
	
	private String originId;
	private ArticleInfo articleInfo; // 文章
	private String extra; // 扩展

	public final String getOriginId() {
		return originId;
	}
	public final void setOriginId(final String originId) {
		this.originId = originId;
	}
	public final ArticleInfo getArticleInfo() {
		return articleInfo;
	}
	public final void setArticleInfo(final ArticleInfo articleInfo) {
		this.articleInfo = articleInfo;
	}
	public final String getExtra() {
		return extra;
	}
	public final void setExtra(final String extra) {
		this.extra = extra;
	}
	@Override
	public final String toString() {
		// The string fields are wrapped in single quotes and articleInfo is rendered by its own
		// toString; a null field prints as null.
		return "MetaArticleInfo{"
				+ "originId='" + originId + '\''
				+ ", articleInfo=" + articleInfo
				+ ", extra='" + extra + '\''
				+ '}';
	}
	
}
