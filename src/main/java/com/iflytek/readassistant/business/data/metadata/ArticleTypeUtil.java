/*
 * Static classifiers that map an ArticleSource to boolean groupings, a numeric string code and an
 * ArticleMeta kind. Null always gets a fixed fallback: false, "0" or USER_EDIT.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;

public final class ArticleTypeUtil {
    public static boolean isServerType(ArticleSource src) {
        if (src != null) {
            // Only the five listed sources are non-server; every other value, including every
            // column kind, gives true.
            switch (src) {
                case unknown:
                case embed:
                case url_parse:
                case copy_read:
                case user_edit:
                    return false;
            }
            return true;
        }
        return false;
    }

    public static boolean isColumnType(ArticleSource src) {
        if (src != null) {
            switch (src) {
                // Only the plain column source matches; column_hot and the other column_ variants
                // give false.
                case column:
                    return true;
            }
        }
        return false;
    }

    public static boolean isUserType(ArticleSource src) {
        if (src != null) {
            // url_parse is neither a user type nor a server type.
            switch (src) {
                case unknown:
                case embed:
                case copy_read:
                case user_edit:
                    return true;
            }
        }
        return false;
    }
    public static String toTypeCode(ArticleSource articleType) {
        if (articleType == null) return "0";
        // Sources not listed, such as unknown or embed, fall back to "0", the same as null; no
        // source maps to "4".
        switch (articleType) {
            case subscribe: return "1";
            case url_parse: return "2";
            case column: return "3";
            case column_hot: return "5";
            case column_article_list: return "6";
            case column_hist_tts: return "7";
            case column_day_listen: return "8";
            case column_theme_article: return "9";
            case news: return "10";
            case related_article: return "11";
        }
        return "0";
    }

    public static ArticleMeta toSourceType(ArticleSource articleType) {
        if (articleType == null) return ArticleMeta.USER_EDIT;
        boolean isColumn = false;
        if (articleType != null) {
            // column_theme_article and plain column are not in this list. The first ends up
            // USER_EDIT, and the second becomes SERVER_AUDIO through isColumnType.
            switch (articleType) {
                case column_hist_tts:
                case column_hot:
                case column_article_list:
                case column_day_listen:
                case subscribe:
                    isColumn = true;
            }
        }
        if (isColumn) return ArticleMeta.SERVER_TTS;
        if (ArticleSource.url_parse == articleType) return ArticleMeta.URL_PARSE;
        return isColumnType(articleType) ? ArticleMeta.SERVER_AUDIO : ArticleMeta.USER_EDIT;
    }
}
