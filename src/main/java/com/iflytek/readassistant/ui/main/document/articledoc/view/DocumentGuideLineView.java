/*
 * A header bar for the document list with a play-list button, a delete-all button and a sort
 * toggle, all sharing one GuideLineClickListener that reports to a GuideLineListener. The sort
 * label and icon follow DocumentSortSetting, read in the constructor and again on each
 * updateSortState call. updateCountText shows the current category's article count on the
 * play-list button. Two static helpers show a toast and record a statistics event for where new
 * articles are added.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.view.IconStateButton;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.document.list.CategoryManager;
import com.iflytek.readassistant.ui.main.document.list.DocumentSortSetting;

import java.util.List;

/**
 * 文档列表引导view
 * 
 */
public class DocumentGuideLineView extends LinearLayout {

    private View deleteAllButton;

    private View sortButton;

    private TextView sortText;

    private ImageView sortIcon;

    private IconStateButton playListButton;

    /**
     * Field initializers run before the constructor body, so this listener exists when the buttons
     * are wired.
     */
    private OnClickListener clickListener = new GuideLineClickListener(this);

    /**
     * Package-private and null until setListener.
     */
    GuideLineListener listener;

    /**
     * 提示新文章添加到列表底部还是顶部
     */
    static void showAddPositionToast(DocumentGuideLineView view, boolean bottom) {
        // bottom picks the add-to-bottom string; otherwise the add-to-top string is shown.
        UiUtils.showToastRes(view.getContext(),
                bottom ? R.string.add_to_list_bottom : R.string.add_to_list_top);
    }

    /**
     * 记录添加位置的统计事件
     */
    static void recordAddPositionEvent(boolean bottom) {
        // Records one of two fixed event codes, chosen by bottom.
        DataStatisticsHelper.recordOpEvent(bottom ? "FT01064" : "FT01065");
    }

    /**
     * @param context
     * @see LinearLayout#LinearLayout(Context)
     */
    public DocumentGuideLineView(Context context) {
        this(context, null);
    }

    /**
     * @param context
     * @param attrs
     * @see LinearLayout#LinearLayout(Context, AttributeSet)
     */
    public DocumentGuideLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context
     * @param attrs
     * @param defStyle
     * @see LinearLayout#LinearLayout(Context, AttributeSet, int)
     */
    public DocumentGuideLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ra_view_article_guide_line, this);
        playListButton = (IconStateButton) findViewById(R.id.btn_play_list);

        deleteAllButton = findViewById(R.id.btn_delete_all_docs);
        sortButton = findViewById(R.id.btn_sort);
        sortText = (TextView) findViewById(R.id.textview_sort);
        sortIcon = (ImageView) findViewById(R.id.imageview_sort);
        playListButton.setOnClickListener(clickListener);
        deleteAllButton.setOnClickListener(clickListener);
        sortButton.setOnClickListener(clickListener);

        // The sort views must be found before this call, because it writes to them.
        updateSortState();
    }

    /**
     * 设置文档引导listener
     * 
     * @param listener
     */
    public final void setListener(GuideLineListener listener) {
        this.listener = listener;
    }

    /**
     * 更新正序倒序的view状态
     * 
     */
    final void updateSortState() {
        // Enabled sorting shows 倒序 with the top icon; disabled shows 正序 with the bottom icon.
        boolean sortEnabled = DocumentSortSetting.isDocumentSortEnabled();
        String sort = sortEnabled ? "倒序" : "正序";
        sortText.setText(sort);
        int id =
                sortEnabled ? R.drawable.ra_ic_fg_document_sort_top
                        : R.drawable.ra_ic_fg_document_sort_bottom;
        sortIcon.setImageResource(id);
    }

    /**
     * 隐藏删除全部按钮
     * 
     */
    public final void hideDeleteAllButton() {
        if (deleteAllButton != null) {
            deleteAllButton.setVisibility(View.GONE);
        }
    }

    /**
     * 更新列表数量
     * 
     */
    public final void updateCountText() {
        List articles =
                ArticleDataHelper.listArticlesByCategory(CategoryManager.getInstance().getCategory());
        String text;
        // A null or empty result shows (0); five articles show 当前列表(5). The same text is passed
        // for both button states.
        if (!CollectionUtils.isEmpty(articles)) {
            text = "当前列表" + "(" + articles.size() + ")";
            playListButton.setTexts(text, text);
        }
        else {
            text = "当前列表" + "(0)";
            playListButton.setTexts(text, text);
        }
    }
}
