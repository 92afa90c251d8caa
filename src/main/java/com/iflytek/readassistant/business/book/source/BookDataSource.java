/*
 * A named, described source of chapters that can also give a display name for each chapter it
 * lists.
 */
package com.iflytek.readassistant.business.book.source;

import com.iflytek.readassistant.business.data.content.common.ChapterInfo;

import java.util.List;

public interface BookDataSource {

    String getName();

    List<ChapterInfo> getItems();

    String getNameOf(ChapterInfo chapterInfo);

    String getDescription();
}
