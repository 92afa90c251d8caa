/*
 * Promotional guide dialog with a picture, a begin button and a close button, built without a
 * footer or presenter. The caller supplies an AlertMessage, whose action list drives what the
 * picture and begin button do, and a bitmap for the picture. NewYearGuideClickListener handles the
 * taps and reads alertMessage. show records a display event and dismiss recycles the bitmap.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.business.data.content.common.AlertMessage;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;

/**
 * 春节提醒
 */
public final class NewYearGuideDialog extends ButtonDialog {
    private TextView beginButton;
    private ImageView closeButton;
    private ImageView picView;
    /**
     * Owned by the dialog once set; it is recycled on dismiss, so the caller must not draw it
     * afterwards.
     */
    private Bitmap bitmap;
    /**
     * The initializer runs after super(context) returns, so the listener exists by the time the
     * constructor body uses it.
     */
    private View.OnClickListener clickListener = new NewYearGuideClickListener(this);

    /**
     * Package-visible so the listeners can read it; null until setAlertMessage receives a non-null
     * value.
     */
    AlertMessage alertMessage;

    public NewYearGuideDialog(Context context) {
        super(context);
        // These views are assigned only in onMessageViewCreated, so this relies on the base
        // constructor having built the body.
        beginButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        picView.setOnClickListener(clickListener);
    }

    public void setAlertMessage(AlertMessage alert) {
        // A null argument is ignored and any earlier message is kept.
        if (alert != null) {
            alertMessage = alert;
        }
    }

    public void setPicture(Bitmap pic) {
        // A null argument leaves the current picture and bitmap in place.
        if (pic != null) {
            bitmap = pic;
            picView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected View createBodyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_new_year_guide, null);
    }

    @Override
    protected void onMessageViewCreated(View dialogBody) {
        beginButton = (TextView) dialogBody.findViewById(R.id.new_year_guide_begin_btn);
        closeButton = (ImageView) dialogBody.findViewById(R.id.new_year_guide_close_btn);
        picView = (ImageView) dialogBody.findViewById(R.id.new_year_guide_pic_part);
    }

    @Override
    protected View createFooterView(Context context) {
        return null;
    }

    @Override
    protected DialogContent createPresenter(Context context, DialogActionListener actionListener) {
        return null;
    }

    @Override
    protected void onLayoutCreated(View dialogLayout) {
        super.onLayoutCreated(dialogLayout);
    }

    @Override
    public String getLogTag() {
        return "NewYearGuideDialog";
    }

    @Override
    public void show() {
        super.show();
        // The display event is recorded after the base show.
        DataStatisticsHelper.recordOpEvent("FT17001");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Recycling frees the bitmap's pixel memory once the picture is no longer shown.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
