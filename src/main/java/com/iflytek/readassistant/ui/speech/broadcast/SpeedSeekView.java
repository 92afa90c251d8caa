/*
 * Speed slider made of a SeekBar and a text bubble that sits over the thumb and shows the progress
 * value. Touches on the bar's parent are forwarded to the bar, and progress changes reposition the
 * bubble. A finished drag is reported to progressListener.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;

public final class SpeedSeekView extends FrameLayout {
    SeekBar seekBar;
    TextView bubble;
    ProgressChangeListener progressListener;
    int[] location;

    /** 让气泡跟随滑块位置并显示当前进度 */
    static void updateBubblePosition(SpeedSeekView view) {
        int fix = view.seekBar.getPaddingLeft();
        int bw = view.bubble.getWidth();
        // The window position is cached, but it is fetched again while unset or while its x is 0
        // or less.
        if (view.location == null || view.location[0] <= 0) {
            view.location = new int[2];
            view.seekBar.getLocationInWindow(view.location);
        }
        // For example, with the bar at x 40, padding 16, a bubble 30 wide, a bar width of 332 and
        // progress 50 of 100: the base is 40-15+16 = 41, the offset is (332-32)*0.5 = 150, and the
        // bubble x is 191.
        int bx = view.location[0] - bw / 2 + fix;
        float percent = 1.0f * view.seekBar.getProgress() / view.seekBar.getMax();
        int offset = (int)((view.seekBar.getWidth() - fix * 2) * percent);
        view.bubble.setX(offset + bx);
        view.bubble.setText("" + view.seekBar.getProgress());
    }

    public SpeedSeekView(Context context){
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_speed_change_body, this);
        seekBar = (SeekBar) findViewById(R.id.view_seek_bar);
        bubble = (TextView) findViewById(R.id.speed_bubble);

        ((ViewGroup)seekBar.getParent()).setOnTouchListener(new SpeedTouchForwarder(this));
        seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
    }

    public final void setProgress(int progress){
        seekBar.setProgress(progress);
        // Posted so the bubble is placed once the views have their measured widths.
        seekBar.post(new BubbleUpdater(this));
    }

    public final void setProgressListener(ProgressChangeListener listener){
        this.progressListener = listener;
    }
}
