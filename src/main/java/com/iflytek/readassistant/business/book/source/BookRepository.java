/*
 * Contract for loading a novel by id, name and speaker, and for loading documents for a whole book
 * or for a chapter from article metadata and a source. A buy flag goes with whole-book loads.
 */
package com.iflytek.readassistant.business.book.source;

import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;

public interface BookRepository {

    NovelItem loadBookById(final String bookId, final String bookName, final SpeakerInfo speaker);

    DocumentItem loadBook(final MetaData articleInfo2, final ArticleSource articleSource, final boolean buy);

    DocumentItem loadChapter(final DocumentItem nextChapter, final MetaData articleInfo2, final ArticleSource articleSource);

}
