/*
 * An entry row that inflates its own layout into itself and keeps references to its icon, title,
 * tip and arrow views. Callers can set the title text or restore the default file icon through the
 * skin helper.
 */
package com.iflytek.readassistant.ui.main.document.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

public class DocumentActionEntryView extends LinearLayout
{
    private ImageView iconView;
    private TextView titleView;
    private TextView tipView;
    private ImageView arrowView;

    public DocumentActionEntryView(Context context)
    {
        // Both shorter constructors delegate down to the three-argument one, so the layout is
        // inflated exactly once whichever constructor is used.
        this(context, null);
    }

    public DocumentActionEntryView(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    public DocumentActionEntryView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        LayoutInflater.from(context).inflate(R.layout.ra_view_action_entry, this);
        iconView = (ImageView)findViewById(R.id.ra_action_entry_icon);
        titleView = (TextView)findViewById(R.id.ra_action_entry_title);
        tipView = (TextView)findViewById(R.id.ra_action_entry_tip);
        arrowView = (ImageView)findViewById(R.id.ra_action_entry_arrow);
    }

    public final void setDefaultIcon()
    {
        // The icon goes through the skin builder, so the drawable is bound as the src attribute
        // instead of being set on the view directly.
        SkinHelper.createBuilder(iconView).addAttr("src", R.drawable.ra_btn_nor_mainpage_file).apply(false);
    }

    public final void setTitle(String s)
    {
        titleView.setText(s);
    }
}
