/*
 * Bottom dialog for adjusting reading speed with a SpeedSeekView. The caller sets the starting
 * speed and a listener before showing, and onCreate builds the seek view from that speed. Each
 * finished drag stores the new value and reports it to the listener right away through
 * SpeedSeekListenerImpl. A positive click reports the current speed again before the base handling
 * runs.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.ThinFooterDialog;
import com.iflytek.skin.manager.SkinHelper;

public final class SpeedChangeDialog extends ButtonDialog {
    private LinearLayout speedChangePart;
    private TextView titleText;
    /**
     * Holds the starting speed and then the latest one. onCreate reads it, so setSpeed must be
     * called before the first show to affect the seek bar.
     */
    int speed;
    OnSpeedChangeListener speedListener;
    /**
     * Writes back into this dialog's speed and speedListener fields.
     */
    private ProgressChangeListener seekListener = new SpeedSeekListenerImpl(this);

    public SpeedChangeDialog(Context context){
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SpeedSeekView view = new SpeedSeekView(getContext());
        view.setProgress(speed);
        view.setProgressListener(seekListener);
        // speedChangePart is assigned in createBodyView and must exist at this point.
        speedChangePart.addView(view);

        SkinHelper.createBuilder(speedChangePart).apply(true);
    }

    @Override
    protected final View createBodyView(Context context) {
        View bodyView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_speed_change, null);
        titleText = (TextView) bodyView.findViewById(R.id.title_text);
        speedChangePart = (LinearLayout) bodyView.findViewById(R.id.speed_change_part);

        return bodyView;
    }

    @Override
    protected final View createFooterView(Context context){
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final DialogContent createPresenter(Context context, DialogActionListener actionListener){
        ThinFooterDialog footerDialog = new ThinFooterDialog(context, actionListener);
        TextView btn = (TextView)footerDialog.getView().findViewById(R.id.positive_btn);

        // 底部对话框按钮切换皮肤
        SkinHelper.createBuilder(btn)
                .addAttr("textColor",R.color.ra_color_main)
                .apply(false);

        footerDialog.setNegativeText("关闭");

        return footerDialog;
    }

    @Override
    public final String getLogTag() { return "SpeedChangeDialog"; }

    @Override
    protected final int getGravity(){return Gravity.BOTTOM; }

    @Override
    protected final boolean isFullWidth(){return true;}

    @Override
    public final void dismiss(){
        super.dismiss();
    }

    @Override
    protected final void onPositiveClick(View v) {
        // Null-checked because the listener is optional.
        if (speedListener != null) {
            speedListener.onSpeedChanged(speed);
        }
        super.onPositiveClick(v);
    }

    public final void setSpeed(int selectedSpeed) {
        this.speed = selectedSpeed;
    }

    @Override
    public final void show(){
        super.show();
        // titleText is only assigned in createBodyView, so this relies on that having run by the
        // time super.show() returns.
        titleText.setText("调语速");
        titleText.setVisibility(View.VISIBLE);
    }

    /**
     * This listener is also called on every finished seek-bar drag, not only from the positive
     * button.
     */
    public final void setSpeedListener(OnSpeedChangeListener speedListener) {
        this.speedListener = speedListener;
    }
}
