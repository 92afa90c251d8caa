/*
 * Holds one result of a novel category query: a list of ShareInfo categories, a list of
 * ShareCardInfo tags and a hasMore flag. It has no logic of its own. The setters keep the given
 * list references, so later changes to those lists show through the getters.
 */
package com.iflytek.readassistant.business.data.content;

import java.util.List;

import com.iflytek.readassistant.business.share.ShareCardInfo;
import com.iflytek.readassistant.business.share.ShareInfo;

public final class NovelCategoryResult {
    private List<ShareInfo> categories;

    private List<ShareCardInfo> tags;

    private boolean hasMore;

    public List<ShareInfo> getCategories() {
        return categories;
    }

    public void setCategories(final List<ShareInfo> categories) {
        this.categories = categories;
    }

    public List<ShareCardInfo> getTags() {
        return tags;
    }

    public void setTags(final List<ShareCardInfo> tags) {
        this.tags = tags;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(final boolean hasMore) {
        this.hasMore = hasMore;
    }
}
