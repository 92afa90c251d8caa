package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.base.cache.CommonUtils;

/**
 * 与 ID 前缀相关工具
 */
public final class IdPrefixUtils {

    /**
     * 从如 op_xxx 的类型带前缀的 ID 中，提取出对应的原生 ID
     */
    public static String stripPrefix(String idWithPrefix) {
        if (CommonUtils.isCharSequenceEmpty(idWithPrefix)) {
            return null;
        } else {
            int anchor = idWithPrefix.indexOf('_');
            if (anchor < idWithPrefix.length() - 1) {
                return idWithPrefix.substring(anchor + 1);
            } else {
                return idWithPrefix;
            }
        }
    }

    /**
     * 将 ID 根据是否包含前缀而转换成正常 ID 或者生成 st 类型的 key
     */
    public static String normalizeKey(String idOrKey) {
        if (CommonUtils.isCharSequenceEmpty(idOrKey)) {
            return null;

        } else {
            if (IdPrefixUtils.hasKnownPrefix(idOrKey)) {
                return idOrKey;
            }

            return IdPrefixUtils.addStPrefix(
                    IdPrefixUtils.stripPrefix(idOrKey));
        }
    }

    /**
     * 判断指定 ID 或 Key 是否包含已知的的前缀
     */
    public static boolean hasKnownPrefix(String idOrKey) {
        return !CommonUtils.isCharSequenceEmpty(idOrKey) &&
                (idOrKey.startsWith("url_") ||
                        idOrKey.startsWith("user_") ||
                        idOrKey.startsWith("sa_") ||
                        idOrKey.startsWith("st_"));
    }

    /**
     * 给指定 ID 或 key 添加 st 前缀
     *
     * @param idOrKey 输入 ID/key
     * @return 带前缀的 key
     */
    public static String addStPrefix(String idOrKey) {
        return CommonUtils.isCharSequenceEmpty(idOrKey) ? null :
                "st_" + idOrKey;
    }
}
