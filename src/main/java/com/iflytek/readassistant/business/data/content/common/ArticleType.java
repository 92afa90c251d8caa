/*
 * Lists article kinds with string codes, including local_novel at "100" and theme at "6", and
 * converts codes back to constants.
 */
package com.iflytek.readassistant.business.data.content.common;

import com.iflytek.common.core.util.StringUtils;

/**
 * <p>
 * 文章类型
 * </p>
 */
public enum ArticleType {
    /**
     * 文章
     */
    article("1"),
    /**
     * 订阅
     */
    subscribe("2"),
    /**
     * 栏目
     */
    column("3"),
    /**
     * 听
     */
    listen("4"),

    /**
     * 本地小说
     */
    local_novel("100"),

    /**
     * 专题
     */
    theme("6"),
    ;

    private final String code;

    ArticleType(String code) {
        this.code = code;
    }

    /**
     * Code "1" has no branch of its own and reaches the final else. So do empty, null and
     * unmatched codes such as "5", and all of them yield article.
     */
    public static ArticleType fromCode(String code){
        if (StringUtils.isEmpty((CharSequence) code)) {
            return article;
        } else if ("2".equals(code)) {
            return subscribe;
        } else if ("3".equals(code)) {
            return column;
        } else if ("4".equals(code)) {
            return listen;
        } else if ("100".equals(code)) {
            return local_novel;
        } else if ("6".equals(code)) {
            return theme;
        } else {
            return article;
        }
    }
    public final String getCode(){
        return this.code;
    }
}
