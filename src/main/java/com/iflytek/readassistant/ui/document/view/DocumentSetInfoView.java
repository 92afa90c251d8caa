/*
 * A header that shows a document set's article count and cover image. bind counts the set's items
 * through DocumentListController and starts a Glide bitmap load. Its CoverImageTarget scales the
 * image on the work handler and then sets it back into coverView on the main handler.
 */
package com.iflytek.readassistant.ui.document.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.lazyreader.R;

import java.util.List;

/**
 * 文档集信息展示视图。
 */
public class DocumentSetInfoView extends FrameLayout {

    /**
     * Package-private so that CoverImageTarget and CoverDrawTask can set the cover image directly.
     */
    ImageView coverView;

    private TextView countView;

    public DocumentSetInfoView(Context context) {
        this(context, null);
    }

    public DocumentSetInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ra_view_document_set_info, this);
        coverView = (ImageView) findViewById(R.id.imgview_title_bg);
        countView = (TextView) findViewById(R.id.txtview_document_set_count);
    }

    /**
     * 绑定文档集合信息视图
     * @param set 文档集合
     */
    public final void bind(DocumentSet set){
        List<DocumentItem> documentItemList = DocumentListController.getInstance().queryBySet(set);
        // A null query result counts as zero: 12 items show 共12篇, and null shows 共0篇.
        countView.setText("共" + (documentItemList == null ? 0 : documentItemList.size()) + "篇");

        // set must be non-null here, because getImageUrl is called on it without a check, unlike
        // the count query above.
        RequestManagerWrapper.wrap(Glide.with(getContext())).load(set.getImageUrl()).asBitmap().errorPlaceholder().into(new CoverImageTarget(this));
    }
}
