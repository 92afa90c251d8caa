/*
 * A list row for picking a document set. It inflates its layout into itself and looks up the
 * cover, name, count and choice views once at construction. bind then updates the name and the
 * choice mark from a DocumentSet.
 */
package com.iflytek.readassistant.ui.document.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 文档集合选择项目视图。
 */
public class DocumentSetChooseItemView extends LinearLayout {

    private ImageView coverView;

    private TextView nameView;

    private TextView countView;

    private ImageView chooseView;

    public DocumentSetChooseItemView(Context context) {
        this(context, null);
    }

    public DocumentSetChooseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both delegate here, so inflation and view lookup
     * happen once per instance whichever constructor is used.
     */
    public DocumentSetChooseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_document_set_choose_item, this);
        coverView = (ImageView) findViewById(R.id.imgview_document_set_cover);
        nameView = (TextView) findViewById(R.id.txtview_document_set_name);
        countView = (TextView) findViewById(R.id.txtview_document_set_item_count);
        chooseView = (ImageView) findViewById(R.id.imageview_document_set_item_choose);
    }

    /**
     * 绑定文档集合绘制视图
     * @param set 文档集合
     */
    public final void bind(DocumentSet set){
        // A null set changes nothing, so the row keeps showing whatever it displayed last.
        if(set != null){
            String name = set.getName();
            // View.INVISIBLE is passed as the hidden state, which keeps the name view's space in
            // the layout.
            UiUtils.setTextOrHide(nameView,name,View.INVISIBLE);

            int id = set.isCurrentChoose() ? R.drawable.ra_ic_document_set_choose_item_choice : R.color.transparent;
            // The check mark goes through SkinHelper as a skinnable src attribute; a set that is
            // not the current choice gets the transparent color instead of the check icon.
            SkinHelper.createBuilder(chooseView).addAttr("src", id).apply(false);
        }
    }
}
