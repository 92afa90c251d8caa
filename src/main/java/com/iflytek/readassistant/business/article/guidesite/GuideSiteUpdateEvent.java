/*
 * Signals on the GUIDE_SITE channel that the recommended-site list changed; it passes null code
 * and description and carries no data of its own.
 */
package com.iflytek.readassistant.business.article.guidesite;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 网站推荐信息更新事件
 *
 */

public final class GuideSiteUpdateEvent extends EventBaseParam {

    public GuideSiteUpdateEvent() {
        super(null, null);
    }
}
