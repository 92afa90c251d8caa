/*
 * Empty-list tip view. Every constructor funnels into the three-argument one, which lays the view
 * out vertically, centers it vertically and inflates the tip layout into itself.
 */
package com.iflytek.readassistant.ui.main.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.lazyreader.R;

/**
 * 文档列表为空视图
 */

public class DocListEmptyView extends LinearLayout {

    public DocListEmptyView(Context context) {
        this(context, null);
    }

    public DocListEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);

        // Passing this as the root attaches the inflated tip children directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.ra_view_doc_list_empty_tip, this);
    }
}
