package com.iflytek.readassistant.business.data.query;

import org.a.a.d.g;

/**
 * Lets a caller add conditions to a query builder. The returned builder is the one to use.
 */
public interface QueryModifier {
	<DBDATA> g<DBDATA> apply(g<DBDATA> queryBuilder);
}
