/*
 * Lets the section layout ask for the currently loaded recommended and paged book lists.
 */
package com.iflytek.readassistant.ui.novelmall.presenter;

import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

public interface NovelListSource {

    List<ContentItem> getNovels();

    List<ContentItem> getMoreNovels();
}
