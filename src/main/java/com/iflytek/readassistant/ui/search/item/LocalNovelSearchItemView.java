/*
 * Renders one local novel search result as a row with a cover image, a title laid over the cover,
 * the item title and a playing marker. The constructor inflates the layout, looks up the child
 * views once into an ItemViewHolder and stores it as the view's tag. refreshData reads that tag
 * back on each bind, so it depends on the constructor's setTag. Cover loading goes to Glide with a
 * CoverLoadListener, which shows or hides the overlay title depending on whether the image
 * arrives.
 */
package com.iflytek.readassistant.ui.search.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 本地小说搜索条目
 *
 */
public class LocalNovelSearchItemView extends LinearLayout {

    public LocalNovelSearchItemView(Context context) {
        this(context, null);
    }

    public LocalNovelSearchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalNovelSearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_search_local_novel_item, this);

        ItemViewHolder holder = new ItemViewHolder();
        holder.rootView = findViewById(R.id.local_novel_search_item_root);
        holder.coverLayout = (FrameLayout) findViewById(R.id.local_novel_search_item_cover_layout);
        holder.coverImage = (ImageView) findViewById(R.id.local_novel_search_item_cover_pic);
        holder.coverTitle = (TextView) findViewById(R.id.local_novel_search_item_cover_pic_title);
        holder.titleView = (TextView) findViewById(R.id.local_novel_search_item_title);
        holder.playCheckbox = (ImageView) findViewById(R.id.local_novel_search_play_checkbox);

        // Binds the title's textHighlight attribute to ra_color_main through the skin helper, so
        // highlighted title text follows the current skin.
        SkinHelper.createBuilder(holder.titleView).addAttr("textHighlight", R.color.ra_color_main);

        // The holder is kept as the tag so refreshData can reach the child views without repeating
        // findViewById on every bind.
        setTag(holder);
    }

    /**
     * Binds one item to the row. A null item or a missing holder is only logged, and the row keeps
     * whatever it showed before.
     */
    public final void refreshData(NovelItem novelItem, boolean isPlaying) {
        if (novelItem == null) {
            Logger.d("LocalNovelSearchItemView", "refreshData()| novelItem is null");
            return;
        }

        ItemViewHolder holder = (ItemViewHolder) getTag();
        if (holder == null) {
            Logger.d("LocalNovelSearchItemView", "refreshData()| ho holder found");
            return;
        }

        if (holder != null) {
            if (novelItem == null) {
                holder.coverImage.setImageResource(R.drawable.ra_ic_state_mainpage_novel_default);
                holder.coverTitle.setVisibility(View.GONE);
            }
            else {
                // The placeholder and error image are both the default novel drawable, and
                // dontAnimate turns off Glide's transition. A new listener per bind carries this
                // item's title for the overlay.
                RequestManagerWrapper.wrap(Glide.with(getContext())).load(novelItem.getCoverUrl())
                        .dontAnimate()
                        .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                        .error(R.drawable.ra_ic_state_mainpage_novel_default)
                        .listener(new CoverLoadListener(this, holder, novelItem))
                        .into(holder.coverImage);
            }
        }
        // When highlight markup exists, the title is rendered as HTML and the plain original title
        // is stored under origin_text_tag. Otherwise the plain title is shown and the tag is set
        // to null, so a reused row does not keep the previous item's original text.
        if (!TextUtils.isEmpty(novelItem.getHighLightTitle())) {
            holder.titleView.setText(Html.fromHtml(novelItem.getHighLightTitle()));
            holder.titleView.setTag(R.id.origin_text_tag, novelItem.getOriginTitle());
        }
        else {
            holder.titleView.setText(novelItem.getTitle());
            holder.titleView.setTag(R.id.origin_text_tag, null);
        }

        // The marker is VISIBLE only when isPlaying is true. Otherwise it is GONE, so it takes no
        // layout space.
        if (isPlaying) {
            holder.playCheckbox.setVisibility(View.VISIBLE);
        }
        else {
            holder.playCheckbox.setVisibility(View.GONE);
        }
    }

}
