/*
 * Interface with no methods; RelatedArticleView holds a field of this type that it sets to null.
 */
package com.iflytek.readassistant.ui.article.related;

public interface RelatedArticleListener  {
}
