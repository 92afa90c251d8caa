/*
 * Hands out one shared MetaArticleDbHelper and one shared SubArticleDbHelper, each created lazily
 * on first request with double-checked locking on the class. Once a helper exists, the Context
 * passed in later calls is ignored.
 */
package com.iflytek.readassistant.biz.article.cache;

import android.content.Context;

public class DbHelperProvider {
	private static MetaArticleDbHelper metaArticleHelper;
	private static SubArticleDbHelper subArticleHelper;

	public static MetaArticleDbHelper getMetaArticleHelper(Context context) {
		if (null == metaArticleHelper) {
			synchronized (DbHelperProvider.class) {
				if (null == metaArticleHelper) {
					metaArticleHelper = new MetaArticleDbHelper(context);
				}
			}
		}

		return metaArticleHelper;
	}

	public static SubArticleDbHelper getSubArticleHelper(Context context) {
		if (null == subArticleHelper) {
			synchronized (DbHelperProvider.class) {
				if (null == subArticleHelper) {
					subArticleHelper = new SubArticleDbHelper(context);
				}
			}
		}

		return subArticleHelper;
	}
}
