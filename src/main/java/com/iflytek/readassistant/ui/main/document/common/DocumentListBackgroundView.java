/*
 * A background panel for the document list that inflates its own layout with a label and a tip;
 * only the tip can be changed, through setTip.
 */
package com.iflytek.readassistant.ui.main.document.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.lazyreader.R;

public class DocumentListBackgroundView extends LinearLayout
{
    private TextView labelView;
    private TextView tipView;

    public DocumentListBackgroundView(Context context)
    {
        this(context, null);
    }

    public DocumentListBackgroundView(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    public DocumentListBackgroundView(Context context, AttributeSet attributeset, int i)
    {
        // Gravity and orientation are set before inflation, so the inflated children are arranged
        // by them.
        super(context, attributeset, i);
        setGravity(17);
        setOrientation(1);
        LayoutInflater.from(context).inflate(R.layout.ra_view_document_list_bg, this);
        labelView = (TextView)findViewById(R.id.fl_home_bg_label_view);
        tipView = (TextView)findViewById(R.id.fl_home_bg_tip_view);
    }

    public final void setTip(String s)
    {
        // An empty tip clears the old text and changes visibility, and a non-empty tip sets the
        // text and changes it back, so each call fully replaces the earlier state.
        if(CommonUtils.isCharSequenceEmpty(s))
        {
            tipView.setText("");
            tipView.setVisibility(4);
            return;
        } else
        {
            tipView.setText(s);
            tipView.setVisibility(0);
            return;
        }
    }
}
