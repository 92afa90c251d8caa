/*
 * A FrameLayout header row that inflates a shared list-title layout and exposes its title text and
 * an action label; the action label is made visible only once setActionText is called, and its
 * click handling is supplied separately through setActionListener.
 */
package com.iflytek.readassistant.ui.novelmall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;

/**
 * 列表标题栏视图
 */
public class ListTitleHintView extends FrameLayout {

    private TextView titleView;

    private TextView actionButton;

    public ListTitleHintView(@NonNull Context context) {
        this(context, null);
    }

    public ListTitleHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates straight into this view, so the two lookups below find hint_title and
        // action_btn among this view's own children.
        LayoutInflater.from(context).inflate(R.layout.ra_view_common_list_title_hint_layout, this);
        titleView = (TextView) findViewById(R.id.hint_title);
        actionButton = (TextView) findViewById(R.id.action_btn);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setActionText(String actionText) {
        actionButton.setText(actionText);
        // Visibility is forced on here, so a caller that never sets action text keeps whatever
        // visibility the layout declares for the button.
        actionButton.setVisibility(VISIBLE);
    }

    public final void setActionListener(OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }
}
