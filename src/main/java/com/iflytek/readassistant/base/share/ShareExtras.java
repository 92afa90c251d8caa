package com.iflytek.readassistant.base.share;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 分享信息中的附加信息
 */
public final class ShareExtras {
    /**
     * 额外附加信息集合
     */
    private HashMap<String, Object> extras = new LinkedHashMap<>();
}
