/*
 * Names where an article came from, and maps each source to a numeric string code and back.
 * Declaration order does not follow the codes: embed is declared second but has code "4". So
 * ordinal() cannot stand in for the code.
 */
package com.iflytek.readassistant.business.data.content.common;

import com.iflytek.common.core.util.StringUtils;

/**
 * <p>
 * 文章来源
 * </p>
 */
public enum ArticleSource {
    /**
     * 未知
     */
    unknown("0"),
    /**
     * 内嵌
     */
    embed("4"),
    /**
     * 订阅
     */
    subscribe("1"),
    /**
     * URL解析
     */
    url_parse("2"),
    /**
     * 复制阅读
     */
    copy_read("5"),
    /**
     * 手动编辑
     */
    user_edit("3"),
    /**
     * 栏目
     */
    column("7"),
    /**
     * 栏目热门
     */
    column_hot("8"),
    /**
     * 栏目文章列表
     */
    column_article_list("9"),
    /**
     * 栏目历史听
     */
    column_hist_tts("10"),
    /**
     * 栏目每日一听
     */
    column_day_listen("11"),
    /**
     * 栏目专题文章
     */
    column_theme_article("12"),
    /**
     * 相关文章
     */
    related_article("13"),
    /**
     * 新闻
     */
    news("14"),
    ;
    private String code;

    ArticleSource(String code) {
        this.code = code;
    }

    /**
     * For every constant, fromCode(getCode()) returns that same constant; unknown's "0" reaches it
     * through the final else.
     */
    public final String getCode() {
        return code;
    }

    /**
     * Codes are matched by exact string equality, so "01" or " 1" are not subscribe. An empty or
     * null code, "0", "6" (which no constant uses) and any other unmatched code all return
     * unknown.
     */
    public static ArticleSource fromCode(String code) {
        if (StringUtils.isEmpty((CharSequence) code)) {
            return unknown;
        } else if ("1".equals(code)) {
            return subscribe;
        } else if ("2".equals(code)) {
            return url_parse;
        } else if ("3".equals(code)) {
            return user_edit;
        } else if ("4".equals(code)) {
            return embed;
        } else if ("5".equals(code)) {
            return copy_read;
        } else if ("7".equals(code)) {
            return column;
        } else if ("8".equals(code)) {
            return column_hot;
        } else if ("9".equals(code)) {
            return column_article_list;
        } else if ("10".equals(code)) {
            return column_hist_tts;
        } else if ("11".equals(code)) {
            return column_day_listen;
        } else if ("12".equals(code)) {
            return column_theme_article;
        } else if ("13".equals(code)) {
            return related_article;
        } else if ("14".equals(code)) {
            return news;
        } else {
            return unknown;
        }
    }
}
