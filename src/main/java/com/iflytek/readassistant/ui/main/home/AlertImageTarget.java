/*
 * Receives the alert picture that HomeAlertMessageHelper asks Glide to load, and turns it into the
 * guide dialog. On success it records that the alert was shown. It then fills a NewYearGuideDialog
 * with the helper's current message and the bitmap and shows it. On failure it only logs and
 * defers to the base target.
 */
package com.iflytek.readassistant.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.activity.AlertMessageManager;
import com.iflytek.readassistant.ui.dialog.NewYearGuideDialog;

final class AlertImageTarget extends SimpleTarget<Bitmap> {
    final HomeAlertMessageHelper host;
    final Context context;

    AlertImageTarget(HomeAlertMessageHelper host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public final void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
        Logger.debug("HomeAlertMessageHelper", "onResourceReady()");
        // The dialog is built only on an Activity context; for any other context the bitmap is
        // dropped and the alert is not marked shown.
        if (context instanceof Activity) {
            AlertMessageManager.getInstance().markAlertShown();
            NewYearGuideDialog dialog = new NewYearGuideDialog(context);
            dialog.setAlertMessage(host.alertMessage);
            dialog.setPicture(resource);
            dialog.show();
        }
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        Logger.debug("HomeAlertMessageHelper", "onLoadFailed() e = " + e);
        super.onLoadFailed(e, errorDrawable);
    }
}
