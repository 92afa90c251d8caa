package com.iflytek.readassistant.biz.banner;

import com.iflytek.readassistant.biz.common.model.db.server.BannerDbInfoDao;
import com.iflytek.readassistant.business.data.query.QueryModifier;

import org.a.a.d.g;
import org.a.a.d.i;

/**
 * Limits a banner query to rows whose ChannelId equals the owning callback's channelId.
 */
final class ChannelFilter implements QueryModifier {

    final BannersCallback callback;

    ChannelFilter(BannersCallback callback) {
        this.callback = callback;
    }

    @Override
    public <DBDATA> g<DBDATA> apply(g<DBDATA> queryBuilder) {
        return queryBuilder.a(
                BannerDbInfoDao.Properties.ChannelId.a(callback.channelId),
                new i[0]);
    }

}
