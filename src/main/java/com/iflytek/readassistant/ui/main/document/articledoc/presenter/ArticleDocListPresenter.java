package com.iflytek.readassistant.ui.main.document.articledoc.presenter;

import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.view.ContentView;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleDocListView;

import java.util.List;

/**
 * 文档首页列表presenter，核心负责列表管理以及适配器数据的提供
 *
 */
public final class ArticleDocListPresenter extends
        ContentListController<Object, DocumentItem> {
    /**
     * The three sentinel items are compared by identity in isSpecial, so each must stay the same
     * instance for the presenter's lifetime; replacing one would let it count as real content.
     */
    private ContentListItem<DocumentItem> listItem;

    private ContentListItem<DocumentItem> emptyItem;

    private ContentListItem<DocumentItem> footerItem;
    private ArticleDocListView<Object> listView;
    private boolean initialized;

    public ArticleDocListPresenter() {
        super();
        this.listItem = new ContentListItem<>(1, null);
        this.emptyItem = new ContentListItem<>(2, null);
        this.footerItem = new ContentListItem<>(3, null);
        this.initialized = false;
    }

    @Override
    public final void setView(ContentView<Object, DocumentItem> view) {
        super.setView(view);
        // Throws ClassCastException for any view that is not an ArticleDocListView, since showList
        // relies on listView.
        this.listView = (ArticleDocListView<Object>) view;
    }

    /**
     * 列表内容更新后，重新放置footer以及列表项或空白项
     *
     */
    @Override
    protected final void onContentsUpdated(List<ContentListItem<DocumentItem>> items, boolean refresh) {
        super.onContentsUpdated(items, refresh);
        // The sentinels are taken out and placed again after the base update: the set info first,
        // then the header or the empty item. From here on contents is never empty, so isEmpty
        // must rely on the filter to skip them.
        contents.remove(listItem);
        contents.remove(emptyItem);
        contents.remove(footerItem);
        contents.insert(0, footerItem);
        // Runs after the sentinels are removed, so the empty item is placed exactly when no
        // non-special item remains.
        if (isEmpty()) {
            contents.insert(1, emptyItem);
        }
        else {
            contents.insert(1, listItem);
        }
    }

    @Override
    public final boolean isEmpty() {
        // Not enough on its own once the sentinels are present. The filter search below decides in
        // that case.
        if (contents.isEmpty()) {
            return true;
        }
        ContentListItem<DocumentItem> item =
                contents.find(null, new ArticleDocFilter(this));
        // Null means only sentinel items (or nothing) were found.
        return item == null;
    }

    /**
     * 该doc item是否为需要特殊处理的item，如list，empty或者footer的一种
     *
     */
    protected final boolean isSpecial(ContentListItem<DocumentItem> item) {
        // A null item counts as special, so it never makes the list look non-empty.
        if (item == null || item == listItem || item == emptyItem
                || item == footerItem) {
            return true;
        }
        return false;
    }

    public final void showList() {
        listView.showContent();
    }

}
