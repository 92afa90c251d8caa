/*
 * Builds the paging query for one channel: its rows sorted by descending cardId, limited to one
 * page, and, when a cursor is given, only rows whose cardId is below it.
 */
package com.iflytek.readassistant.biz.newscache;

import com.iflytek.readassistant.biz.common.model.db.server.NewsCardsDbInfoDao;
import com.iflytek.readassistant.business.data.query.QueryModifier;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

final class TimeRangeQueryFilter implements QueryModifier {
    final NewsCacheHelper owner;
    final long minTime;
    final String channelId;
    final int pageSize;

    TimeRangeQueryFilter(NewsCacheHelper owner, long minTime, String channelId, int pageSize) {
        this.owner = owner;
        this.minTime = minTime;
        this.channelId = channelId;
        this.pageSize = pageSize;
    }

    @Override
    public final <DBDATA> QueryBuilder<DBDATA> apply(QueryBuilder<DBDATA> values) {
        // 0 means no cursor, so the channel's first page is returned; CacheHandler passes 0 when
        // queryCache was given no item.
        if (0L == minTime) {
            // 没有起点，只按渠道查询
            values.where(
                    NewsCardsDbInfoDao.Properties.channelId.eq(this.channelId),
                    new WhereCondition[0]
            );
        } else {
            // WHERE channelId = ? and cardId < minTime
            values.where(
                    NewsCardsDbInfoDao.Properties.channelId.eq(this.channelId),
                    new WhereCondition[]{
                            new WhereCondition.PropertyCondition(NewsCardsDbInfoDao.Properties.cardId, "<?", this.minTime)
                    }
            );
        }

        // With pageSize 10 and cursor 10051, the query yields at most the 10 largest cardIds below
        // 10051 for the channel.
        values.limit(this.pageSize);
        values.orderDesc(NewsCardsDbInfoDao.Properties.cardId);
        return values;
    }
}
