/*
 * Base for article list rows built as a template: initViews inflates the subclass layout, has the
 * subclass create and fill a holder, and stores that holder as the view tag. Later calls read the
 * holder back through getTag, so they only work after initViews. setContent stores the item and
 * calls the subclass refreshData, and the listener set by setContentList is read by
 * CommonArticleClickListener.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.view.ContentItemClickListener;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.lazyreader.R;

/**
 * [ 文章列表ItemView ]
 */
public abstract class BaseArticleView extends FrameLayout
{
    protected ContentItemClickListener<ContentItem> contentList;
    protected ContentItem content;
    /**
     * Assigned before any subclass constructor body runs, so an inflateLayout reached from a
     * subclass constructor can already use it.
     */
    protected Context context;

    public BaseArticleView(Context context)
    {
        super(context);
        this.context = context;
    }

    public static void reset()
    {
    }

    protected abstract void inflateLayout();

    protected abstract BaseArticleHolder createHolder();

    protected abstract void bindHolder(BaseArticleHolder holder);

    protected abstract void refreshData();

    public final void initViews()
    {
        inflateLayout();
        BaseArticleHolder holder = createHolder();
        // The common root and divider are looked up here, before bindHolder, so subclasses only
        // fill their own fields.
        holder.layoutRoot = this.findViewById(R.id.layout_root);
        holder.dividerLine = this.findViewById(R.id.view_divider_line);
        bindHolder(holder);
        setTag(holder);
    }

    public final void setContentList(ContentItemClickListener<ContentItem> contentList)
    {
        this.contentList = contentList;
    }

    public final ContentItem getContent()
    {
        return content;
    }

    public final void setContent(ContentItem content)
    {
        this.content = content;
        refreshData();
    }

    public final void setLineDividerVisible(boolean visible)
    {
        BaseArticleHolder holder = (BaseArticleHolder) getTag();
        if (holder == null)
        {
            Logger.d("BaseArticleView", "setLineDividerVisible() holder is null " + this);
        } else if (holder.dividerLine != null)
        {
            holder.dividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
