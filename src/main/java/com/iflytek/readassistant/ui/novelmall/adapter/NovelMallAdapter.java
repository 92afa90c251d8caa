/*
 * List adapter for the novel mall screen, turning each ContentListItem into a row by its type.
 * Types 1 to 3 are section title rows, 4 is a placeholder shown before recommendations load, 5 is
 * the recommended-books strip, 6 is a blank filler row and every other type is a single book row.
 * The presenter gives it the recommended books and a click listener; title rows of type 3 send
 * their action button clicks to that listener, and book rows open the detail screen.
 */
package com.iflytek.readassistant.ui.novelmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.contentlist.BaseContentAdapter;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.column.hot.ColumnHotEmptyItemFactory;
import com.iflytek.readassistant.ui.deferred.adapter.ItemClickListener;
import com.iflytek.readassistant.ui.novelmall.view.ListTitleHintView;
import com.iflytek.readassistant.ui.novelmall.view.RecommendBookView;
import com.iflytek.readassistant.ui.search.item.NovelItemView;
import com.iflytek.skin.manager.SkinHelper;

import java.util.List;

/**
 * 小说城列表的Adapter
 */
public final class NovelMallAdapter extends BaseContentAdapter<Object, ContentItem> {
    //推荐小说城列表
    private List<NovelItem> recommendBooks;
    /**
     * Set by setListener and read directly by ChangeBatchClickListener, which is why it is
     * package-visible; it stays null until setListener is called.
     */
    ItemClickListener<ContentItem> actionListener;
    public NovelMallAdapter(Context context) {
        super(context);
    }

    @Override
    protected long computeItemId(int position, ContentListItem<ContentItem> listItem) {
        // The id is the position itself, so when rows are inserted above a row, that row's id
        // changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return contents.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires getItemViewType to return values from 0 up to this count minus one, so
        // row types must stay within 0 to 6 or view recycling fails.
        return 7;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentListItem<ContentItem> listItem = contents.get(position);
        int type = listItem.type;
        View view = null;
        if (convertView == null) {
            Context ctx = parent.getContext();
            // New views are built only when there is nothing to recycle; ListView recycles by view
            // type, so a reused convertView already has the right class for this type.
            switch (type) {
                case 1:
                case 2:
                case 3:
                    view = new ListTitleHintView(ctx);
                    break;
                case 4:
                    view = LayoutInflater.from(ctx).inflate(R.layout.ra_view_recommend_book_placeholder, null);
                    break;
                case 5:
                    view = new RecommendBookView(ctx);
                    break;
                case 6:
                    view = ColumnHotEmptyItemFactory.createEmptyItemView(ctx);
                    break;
                default:
                    view = new NovelItemView(ctx);
                    break;
            }
        } else {
            view = convertView;
        }

        if (view instanceof ListTitleHintView) {
            ListTitleHintView titleView = (ListTitleHintView)view;
            // Types 1 and 3 share the "热门推荐" title, but only type 3 gets the "换一换" action button
            // and a click listener; type 2 is the "经典书籍" heading.
            if (type == 1 || type == 3) {
                titleView.setTitle("热门推荐");
                if (type == 3) {
                    titleView.setActionText("换一换");
                    titleView.setActionListener(new ChangeBatchClickListener(this, position, titleView));
                }
            } else if (type == 2) {
                titleView.setTitle("经典书籍");
            }
        }

        // Book rows are rebound and get a fresh click listener on every call, since a recycled row
        // may hold another book.
        if(view instanceof NovelItemView){
        	NovelItemView itemView = (NovelItemView)view;
        	ContentItem content = (ContentItem)listItem.data;
        	itemView.bindNovel(content.getNovelItem());
        	itemView.setOnClickListener(new NovelItemClickListener(this, listItem));
            
        } else if (view instanceof RecommendBookView) {

            ((RecommendBookView)view).setBooks(recommendBooks);
        }

        // Applies the current skin to the row each time it is returned, covering both new and
        // recycled views.
        SkinHelper.createBuilder(view)
                .apply(true);
        return view;
    }

    public final void setRecommendBooks(List<NovelItem> recommendBooks) {
        this.recommendBooks = recommendBooks;
    }

    public final void setListener(ItemClickListener<ContentItem> listener) {
        this.actionListener = listener;
    }
}
