/*
 * Renders one novel search result with a cover, a cover title view, a highlighted name and author,
 * and a short summary. bindNovel first makes sure the item carries highlight markup in the skin's
 * current main colour, rebuilding it from the original title and author when neither field already
 * contains that colour, and writes the rebuilt values back into the NovelItem. It then shows HTML
 * or plain text, stores the original strings as view tags, takes the summary from the converted
 * ServerNovelInfo and starts the Glide cover load with a NovelCoverLoadListener.
 */
package com.iflytek.readassistant.ui.search.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.ServerNovelInfo;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;
import com.iflytek.readassistant.business.helper.HighlightText;
import com.iflytek.readassistant.business.helper.HighlightTextHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.core.SkinManager;

/**
 * 书籍条目
 *
 */
public class NovelItemView extends LinearLayout {

    private ImageView coverView;
    TextView coverTitleView;
    private TextView authorView;
    private TextView nameView;
    private TextView summaryView;

    public NovelItemView(Context context) {
        this(context, null);
    }

    public NovelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ra_view_novel_search_item, this);

        coverView = (ImageView) findViewById(R.id.novel_search_item_cover_pic);
        coverTitleView = (TextView) findViewById(R.id.novel_search_item_cover_pic_title);
        nameView = (TextView) findViewById(R.id.novel_search_item_name_textview);
        authorView = (TextView) findViewById(R.id.novel_search_item_author_textview);
        summaryView = (TextView) findViewById(R.id.novel_search_item_summary_textview);

        // Name and author both take their textHighlight colour from ra_color_main through the skin
        // helper.
        SkinHelper.createBuilder(nameView).addAttr("textHighlight", R.color.ra_color_main);
        SkinHelper.createBuilder(authorView).addAttr("textHighlight", R.color.ra_color_main);
    }

    /**
     * A null item is ignored and leaves the previous content in place.
     */
    public final void bindNovel(NovelItem novelItem) {
        if (novelItem != null) {
            // The skin's main colour as a hex string is the marker searched for in existing
            // markup. After a skin change, older highlights no longer contain it and are rebuilt.
            String mainColor = UiUtils.colorToHex(SkinManager.getInstance().getResources().getColor(R.color.ra_color_main));
            String title = novelItem.getHighLightTitle();
            String author = novelItem.getHighLightAuthor();
            // A null field counts as not highlighted.
            boolean titleHighlight = (title != null && title.contains(mainColor));
            boolean authorHighlight = (author != null && author.contains(mainColor));
            // Markup is rebuilt only when neither field contains the colour. If the title contains
            // it but the author does not, both fields are left as they are.
            if (!titleHighlight && !authorHighlight) {
                HighlightText textHighlight;
                textHighlight = HighlightTextHelper.buildHighlight(novelItem.getOriginTitle(), mainColor);
                // This writes into the passed NovelItem itself: title and author take the helper's
                // text, and the highlight fields take its html, so any other holder of the item
                // sees the change.
                novelItem.setTitle(textHighlight.text);
                novelItem.setHighLightTitle(textHighlight.html);

                textHighlight = HighlightTextHelper.buildHighlight(novelItem.getOriginAuthor(), mainColor);
                novelItem.setAuthor(textHighlight.text);
                novelItem.setHighLightAuthor(textHighlight.html);
            }

            // HTML markup is preferred, and the plain title is the fallback.
            if (!CommonUtils.isCharSequenceEmpty(novelItem.getHighLightTitle())) {
                nameView.setText(Html.fromHtml(novelItem.getHighLightTitle()));
            }
            else {
                nameView.setText(novelItem.getTitle());
            }
            // The original title is tagged in both branches, whether markup was shown or not.
            nameView.setTag(R.id.origin_text_tag, novelItem.getOriginTitle());
            if (!CommonUtils.isCharSequenceEmpty(novelItem.getHighLightAuthor())) {
                authorView.setText(Html.fromHtml(novelItem.getHighLightAuthor()));
            }
            else {
                String authorText = novelItem.getAuthor();
                // When CommonUtils reports the author empty, a fixed placeholder name is shown.
                // This applies only when there is no author markup.
                authorText = CommonUtils.isCharSequenceEmpty(authorText) ? "佚名" : authorText;
                authorView.setText(authorText);
            }
            authorView.setTag(R.id.origin_text_tag, novelItem.getOriginAuthor());

            ServerNovelInfo serverNovelInfo = NovelUtils.toNovelInfo(novelItem);
            // The summary changes only when conversion returns an object. Otherwise the view keeps
            // the text from an earlier bind.
            if (serverNovelInfo != null) {
                summaryView.setText(serverNovelInfo.getShortSummary());
            }

            // Same Glide options as the local rows: the default drawable as placeholder and error
            // image, and no transition animation.
            RequestManagerWrapper.wrap(Glide.with(getContext())).load(novelItem.getCoverUrl())
                    .dontAnimate()
                    .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                    .error(R.drawable.ra_ic_state_mainpage_novel_default)
                    .listener(new NovelCoverLoadListener(this, novelItem))
                    .into(coverView);
        }
    }
}
