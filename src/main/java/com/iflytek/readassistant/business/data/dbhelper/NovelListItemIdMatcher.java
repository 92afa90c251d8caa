/*
 * Matches a novel source site against a site id string, used when picking the current site from a
 * parsed site list.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import com.iflytek.common.base.utils.ItemMatcher;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.NovelSourceSite;

final class NovelListItemIdMatcher implements ItemMatcher {

    final NovelListDbHelper owner;

    NovelListItemIdMatcher(NovelListDbHelper owner) {
        this.owner = owner;
    }

    @Override
    public final boolean matchesId(Object item, Object id) {
        NovelSourceSite siteItem = (NovelSourceSite)item;
        String siteId = (String) id;

        // A null site never matches; otherwise the site id must equal the given id.
        return siteItem != null && StringUtils.equals(siteItem.getSiteId(), siteId);
    }
}
