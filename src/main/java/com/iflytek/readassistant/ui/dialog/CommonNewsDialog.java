/*
 * Plain news-style dialog with an optional title, content text and up to two buttons, and no
 * window title bar. The constructor inflates the layout, looks up the four text views and applies
 * the current skin. DialogBuilder then calls the package-private setters, each of which hides its
 * view when the given text is empty and otherwise shows the text and attaches the listener. Volume
 * key presses go to VolumeRaiseHelper before normal key handling.
 */
package com.iflytek.readassistant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.VolumeRaiseHelper;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.core.SkinManager;

/**
 * <p>
 * 说明：通用新闻样式弹框
 *
 */
public final class CommonNewsDialog extends Dialog {
    private TextView titleView, contentView, cancelButton, confirmButton;
    private VolumeRaiseHelper keyHandler;

    CommonNewsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Requests a 32-bit RGBA surface for the window.
        getWindow().setFormat(PixelFormat.RGBA_8888);

        setContentView(R.layout.ra_dialog_common_news);

        titleView = (TextView) findViewById(R.id.news_dialog_txtview_title);
        contentView = (TextView) findViewById(R.id.news_dialog_txtview_content);
        cancelButton = (TextView) findViewById(R.id.news_dialog_btn_cancel);
        confirmButton = (TextView) findViewById(R.id.news_dialog_btn_confirm);
        keyHandler = new VolumeRaiseHelper(context);
        // Runs after setContentView so that the inflated views exist when the skin is applied.
        SkinManager.getInstance().applyToView(this.findViewById(android.R.id.content), true);
    }

    final void setTitle(String title) {
        // An empty title makes the view GONE, so it takes up no space in the layout.
        if (CommonUtils.isCharSequenceEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    final void setContent(String content) {
        if (CommonUtils.isCharSequenceEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
    }

    final void setCancelButton(String cancel, View.OnClickListener listener) {
        // The listener is attached only when the text is non-empty; a hidden button keeps whatever
        // listener it had before.
        if (CommonUtils.isCharSequenceEmpty(cancel)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancel);
            cancelButton.setOnClickListener(listener);
        }
    }

    final void setConfirmTextColor(int resId) {
        // resId is registered as the button's textColor skin attribute instead of being set as a
        // fixed color.
        SkinHelper.createBuilder(confirmButton).addAttr("textColor", resId).apply(false);
    }

    final void setConfirmButton(String confirm, View.OnClickListener listener) {
        if (CommonUtils.isCharSequenceEmpty(confirm)) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirm);
            confirmButton.setOnClickListener(listener);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true when the helper consumes a volume key stops the default key handling.
        if (keyHandler.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
