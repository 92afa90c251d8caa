/*
 * Maps the codes "1" and "2" to the vertical and horizontal orientations and back.
 */
package com.iflytek.readassistant.business.data.content.common;

import com.iflytek.common.core.util.StringUtils;

/**
 * 方向：纵向或横向
 */
public enum Orientation {
    /**
     * 纵向，默认
     */
    vertical("1"),
    /**
     * 横向
     */
    horizontal("2");

    private final String code;

    Orientation(String code) {
        this.code = code;
    }

    /**
     * Only "2" gives horizontal. Null, empty, "1" and every other code give vertical, the default.
     */
    public static Orientation fromCode(String code) {
        if (StringUtils.isEmpty((CharSequence) code)) {
            return vertical;
        } else if ("2".equals(code)) {
            return horizontal;
        } else {
            return vertical;
        }
    }

    public final String getCode() {
        return this.code;
    }
}
