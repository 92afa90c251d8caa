/*
 * A simpler guide bar for the file list. It inflates a layout with a text line and a delete-all
 * button, hands that button a FileGuideClickListener, and lets callers replace the text through
 * setGuideText.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;

/**
 * 文档列表引导view
 * 
 */
public class FileGuideLineView extends LinearLayout {

    private View deleteAllButton;

    private TextView guideText;

    /**
     * @param context
     * @see LinearLayout#LinearLayout(Context)
     */
    public FileGuideLineView(Context context) {
        this(context, null);
    }

    /**
     * @param context
     * @param attrs
     * @see LinearLayout#LinearLayout(Context, AttributeSet)
     */
    public FileGuideLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context
     * @param attrs
     * @param defStyle
     * @see LinearLayout#LinearLayout(Context, AttributeSet, int)
     */
    public FileGuideLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Children are looked up only after inflation into this view; orientation and gravity are
        // set before.
        LayoutInflater.from(context).inflate(R.layout.ra_view_file_guide_line, this);

        guideText = (TextView) findViewById(R.id.guide_line_text);
        deleteAllButton = findViewById(R.id.btn_delete_all_docs);
        deleteAllButton.setOnClickListener(new FileGuideClickListener(this));
    }

    /**
     * 设置guide文本
     * 
     * @param text
     */
    public final void setGuideText(String text) {
        // Writes to the text view found in the constructor, replacing its previous text.
        guideText.setText(text);
    }
}
