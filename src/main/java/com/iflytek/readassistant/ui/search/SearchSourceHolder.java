/*
 * Holds one process-wide default content source, starting as document; any caller can read or
 * replace it through the static accessors without creating an instance.
 */
package com.iflytek.readassistant.ui.search;

import com.iflytek.readassistant.business.search.ContentSourceType;

public final class SearchSourceHolder {
    private static ContentSourceType defaultSource = ContentSourceType.document;

    public static ContentSourceType getDefaultSource() {
        return SearchSourceHolder.defaultSource;
    }

    public static void setDefaultSource(ContentSourceType defaultSource) {
        SearchSourceHolder.defaultSource = defaultSource;
    }
}
