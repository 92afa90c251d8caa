/*
 * Supplies ViewPager pages from a list of GuideItem, one page per item. Each item's type picks the
 * page kind: a full-size image, an enter page whose finish button calls the listener, or a common
 * page with title, text and picture. createView builds an empty view for a type and bindView fills
 * it for a position. bindView tags each view with its item, and isViewFromObject matches a page to
 * the object returned by getItem through that tag.
 */
package com.iflytek.readassistant.ui.main.home.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.view.BaseViewPagerAdapter;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导的ViewPager的adapter
 */
public final class GuideAdapter extends BaseViewPagerAdapter<View> {

    /**
     * Values stored in GuideItem.type. GuideItem.create always uses TYPE_COMMON.
     */
    static final int TYPE_IMAGE = 1;
    static final int TYPE_ENTER = 2;
    static final int TYPE_COMMON = 3;

    private final Context context;

    /**
     * Holds its own copy, so later changes to the caller's list do not affect the pages.
     */
    private ArrayList<GuideItem> items = new ArrayList<>();

    /**
     * Read by GuideClickListener at click time. When it is null, finish clicks do nothing.
     */
    GuideActionListener listener;


    public GuideAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(List<GuideItem> items) {
        this.items.clear();
        // When CommonUtils reports the input empty, the adapter is left with no pages.
        if (!CommonUtils.isCollectionEmpty(items)) {
            this.items.addAll(items);
        }
    }

    public final void setListener(GuideActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected final int getItemCount() {
        return items.size();
    }

    @Override
    protected final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    protected final int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    protected final View createView(int viewType) {
        View v = null;
        // An unknown type yields a null view.
        switch (viewType) {
            case TYPE_IMAGE:
                ImageView img = new ImageView(context);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                v = img;
                break;
            case TYPE_ENTER:
                v = LayoutInflater.from(context).inflate(R.layout.ra_view_user_guide_enter, null);
                break;
            case TYPE_COMMON:
                v = LayoutInflater.from(context).inflate(R.layout.ra_view_user_guide_common, null);
                break;
            default:
                break;
        }
        return v;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Untagged views never match. GuideItem does not override equals, so matching is by
        // identity with the item from getItem.
        GuideItem tag = (GuideItem) view.getTag();
        return tag != null && tag.equals(obj);
    }

    @Override
    protected final void bindView(View view, int position, int viewType) {
        GuideItem item = items.get(position);
        switch (viewType) {
            case TYPE_IMAGE:
                ImageView img = (ImageView) view;
                img.setImageResource(item.imageRes);
                break;
            case TYPE_ENTER:
                // The listener is looked up on each click, so calling setListener after binding
                // still takes effect.
                view.findViewById(R.id.btn_finish_user_guide)
                        .setOnClickListener(new GuideClickListener(this));
                break;
            case TYPE_COMMON:
                TextView titleView = (TextView) view.findViewById(R.id.user_guide_common_title_textview);
                TextView contentView = (TextView) view.findViewById(R.id.user_guide_common_content_textview);
                ImageView pictureView = (ImageView) view.findViewById(R.id.user_guide_common_pic_imageview);

                titleView.setText(item.title);
                contentView.setText(item.content);
                pictureView.setImageResource(item.imageRes);
                break;
            default:
                break;
        }
        // The tag is set after the content is filled in, and isViewFromObject relies on it.
        view.setTag(item);
        // The skin is applied last so that the freshly bound text and images pick up the current
        // theme.
        SkinManager.getInstance().applyToView(view, true);
    }
}
