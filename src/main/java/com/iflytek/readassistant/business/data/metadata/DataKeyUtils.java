/*
 * Builds storage keys by joining a NovelIdPrefix's prefix string to an identifier.
 * generateLocalKey encodes the identifier with EncodeUtils and passes it to buildPrefixedKey under
 * the LOCAL prefix. Both return null for empty input.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.base.utils.encode.EncodeUtils;
import com.iflytek.readassistant.business.data.content.NovelIdPrefix;

/*
 * MetaData存储相关的KeyUtils
 */
public final class DataKeyUtils {

    /**
     * 前缀加编码后的标识合成本地数据key
     */
    public static String generateLocalKey(String identifier) {
        if (StringUtils.isCharSequenceEmpty(identifier)) {
            return null;
        } else {
            return buildPrefixedKey(
                    NovelIdPrefix.LOCAL, EncodeUtils.encode(identifier));
        }
    }

    /**
     * A null prefix returns the key unchanged.
     */
    public static String buildPrefixedKey(NovelIdPrefix prefix, String key) {
        if (StringUtils.isCharSequenceEmpty(key)) {
            return null;
        } else {
            if (prefix != null) {
                return prefix.getPrefix() + key;
            } else {
                return key;
            }
        }
    }
}
