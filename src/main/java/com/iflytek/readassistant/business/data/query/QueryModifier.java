/*
 * Lets a caller refine a greenDAO QueryBuilder and return the builder to use.
 */
package com.iflytek.readassistant.business.data.query;

import org.greenrobot.greendao.query.QueryBuilder;

public interface QueryModifier {
	<DBDATA> QueryBuilder<DBDATA> apply(QueryBuilder<DBDATA> queryBuilder);
}
