/*
 * Draws one category row: its name followed by the article count in parentheses, plus a check
 * image when the category is the current one. setDocumentTitleInfo binds the data and
 * setItemClickListener sets the handler. The view listens to its own clicks through
 * DocumentTitleItemClickListener, which reads both fields at click time, so a recycled row reports
 * its latest binding.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * @ClassName: DocumentTitleItemView
 * @Description: 专辑标题条目view
 */
public class DocumentTitleItemView extends LinearLayout {
    /**
     * Item Name TextView
     */
    private TextView nameTextView;

    /**
     * Item 右边按钮ImageView
     */
    private ImageView chooseImageView;

    /**
     * 当前文档标题信息
     */
    DocumentTitleInfo titleInfo;

    /**
     *  Item 点击事件监听器
     */
    OnDocumentTitleItemClickListener itemClickListener;

    public DocumentTitleItemView(Context context) {
        this(context, null);
    }

    public DocumentTitleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentTitleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflated into this view itself, so the row's children are found directly on it.
        LayoutInflater.from(context).inflate(R.layout.ra_view_document_title_item, this);

        nameTextView = (TextView) findViewById(R.id.document_title_item_name_text);
        chooseImageView = (ImageView) findViewById(R.id.document_title_item_choose_imageview);

        // 设置Item的点击监听
        setOnClickListener(new DocumentTitleItemClickListener(this));
    }

    /**
     * 设置文档标题信息
     */
    public final void setDocumentTitleInfo(DocumentTitleInfo documentTitleInfo) {
        // A null info leaves the text, the image and the stored info as they were.
        if (null != documentTitleInfo) {
            titleInfo = documentTitleInfo;

            // 设置名字,名字后面为（专辑中的文章数量）
            String categoryName = documentTitleInfo.getCategoryName();
            // Example: a category named Work with 3 articles shows Work（3）, with full-width
            // parentheses.
            nameTextView.setText(categoryName + "（" + documentTitleInfo.getArticleCount() + "）");

            // 设置图片：如果当前标题条目是正在被使用的专辑，则选择图片为被选中，否则为透明图片
            int resourceId = documentTitleInfo.isCurrentChoose() ? R.drawable.ra_ic_document_set_choose_item_choice :
                    R.color.transparent;
            // Set through the skin helper so the image follows the active skin; rows that are not
            // current get a transparent color instead of the check image.
            SkinHelper.createBuilder(chooseImageView).addAttr("src", resourceId).apply(false);
        }
    }

    /**
     * Item的点击事件监听设置
     */
    public final void setItemClickListener(OnDocumentTitleItemClickListener listener) {
        itemClickListener = listener;
    }
}
