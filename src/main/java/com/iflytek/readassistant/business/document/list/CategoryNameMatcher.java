/*
 * Filter condition that matches a DocumentCategoryLink whose set id equals the keyword string;
 * filterLinksByCategoryId uses it. Arguments of other types throw ClassCastException.
 */
package com.iflytek.readassistant.business.document.list;

import com.iflytek.lib.core.util.FilterCondition;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.DocumentCategoryLink;

final class CategoryNameMatcher implements FilterCondition {
    @Override
    public boolean matches(Object data, Object keyword) {
      DocumentCategoryLink link = (DocumentCategoryLink) data;
      String key = (String) keyword;
      return StringUtils.isEqual(link.getSetId(), key);
    }
  }
