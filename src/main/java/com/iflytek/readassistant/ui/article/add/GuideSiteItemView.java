/*
 * Grid cell for a guide site. It inflates its layout into itself, collects the picture, name and
 * root views into a GuideSiteViewHolder, and stores that holder as its tag for
 * GuideSiteAdapter.bindView. Both shorter constructors delegate to the three-argument one, so
 * every instance gets a holder.
 */
package com.iflytek.readassistant.ui.article.add;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;

/**
 * 渠道Item View
 *
 */
public class GuideSiteItemView extends LinearLayout {

    public GuideSiteItemView(Context context) {
        this(context, null);
    }

    public GuideSiteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    public GuideSiteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches the children directly, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_guide_site_item, this);
        GuideSiteViewHolder holder = new GuideSiteViewHolder();
        holder.rootView = findViewById(R.id.guide_site_item_root);
        holder.picView = (ImageView)findViewById(R.id.guide_site_item_pic_imageview);
        holder.nameView = (TextView) findViewById(R.id.guide_site_item_name_textview);
        // bindView reads this tag back and skips binding if it is absent.
        setTag(holder);

    }

}
