/*
 * Builds MetaData keys by joining an ArticleMeta source type's prefix to a raw part. The raw part
 * is the server article ID for TTS and audio sources, and the EncodeUtils-encoded content URL or
 * text for URL-parsed and user-edited sources. buildKey returns null for an empty raw part, so
 * under the server sources an article with an empty ID yields a null key.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.base.utils.encode.EncodeUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ArticleMeta;

/**
 * ArticleInfo/Content 数据在 DB 中的数据 Key 工具类
 */
public final class OriginKeyUtils {

    /**
     * 根据编辑入口生成 Key
     *
     * @param content 用户编辑内容（文字）
     */
    public static String generateUserEditKey(String content) {
        return content == null ? null : buildKey(ArticleMeta.USER_EDIT,
                EncodeUtils.encode(content));
    }

    /**
     * 根据文章 ID 生成 TTS 内容的 Key
     */
    public static String generateTtsKey(
            ArticleInfo articleInfo) {
        return articleInfo == null ? null : buildKey(ArticleMeta.SERVER_TTS,
                articleInfo.getArticleId());
    }

    /**
     * 根据文章 ID 生成源音频文件的 Key
     */
    public static String generateAudioKey(
            ArticleInfo articleInfo) {
        return articleInfo == null ? null : buildKey(ArticleMeta.SERVER_AUDIO,
                articleInfo.getArticleId());
    }

    /**
     * 根据元数据来源生成对应的唯一 Key
     *
     * @param articleInfo 服务器下发的文章数据
     * @param sourceType  来源类型
     */
    public static String generateKey(
            ArticleInfo articleInfo, ArticleMeta sourceType) {
        if (articleInfo == null) {
            return null;
        }

        // A null source type falls back to USER_EDIT, keying the article by its encoded content.
        if (sourceType == null) {
            sourceType = ArticleMeta.USER_EDIT;
        }

        // For example, a SERVER_AUDIO article with ID "42" yields SERVER_AUDIO's prefix followed
        // by "42"; URL_PARSE ignores the ID and encodes the content URL instead.
        switch (sourceType) {
            case SERVER_TTS:
            case SERVER_AUDIO:
                return buildKey(sourceType,
                        articleInfo.getArticleId());

            case URL_PARSE:
                return buildKey(sourceType, EncodeUtils
                        .encode(articleInfo.getContentUrl()));

            case USER_EDIT:
                return buildKey(sourceType,
                        EncodeUtils.encode(articleInfo.getContent()));

            default:
                return "";
        }
    }

    /**
     * 构建 MetaData 数据的 Key
     *
     * @param dataType 数据类型（即元数据来源）
     * @param raw      不带前缀的 ID/Key
     */
    public static String buildKey(ArticleMeta dataType, String raw) {
        if (StringUtils.isCharSequenceEmpty(raw)) {
            return null;

        } else {
            // A null data type returns the raw part with no prefix.
            if (dataType != null) {
                return dataType.getPrefix() + raw;
            } else {
                return raw;
            }
        }
    }
}
