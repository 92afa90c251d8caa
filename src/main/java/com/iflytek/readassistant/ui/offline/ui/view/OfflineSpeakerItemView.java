/*
 * Shows one offline synthesis voice as an icon, a nickname and an action label whose text and
 * enabled state follow the voice's status. The status comes from an optional
 * SpeakerStatusProvider; without one, every bound voice is shown as not downloaded. The label is
 * only computed inside bindSpeaker, so setStatusProvider has to be called before binding, and the
 * view has to be bound again whenever the provider's answer changes.
 */
package com.iflytek.readassistant.ui.offline.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.offline.param.OfflineConstants;
import com.iflytek.readassistant.ui.offline.ui.callback.SpeakerStatusProvider;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 离线合成音色项
 * 
 */
public class OfflineSpeakerItemView extends LinearLayout {

    private TextView nameView;

    private ImageView iconView;

    private TextView actionView;

    private SpeakerInfo speaker;
    
    /**
     * Static, so every item view shares one percent formatter; in an English locale it renders
     * 0.25 as 25% with no decimals.
     */
    private static NumberFormat percentFormat = DecimalFormat.getPercentInstance();

    private SpeakerStatusProvider statusProvider;
    
    
    public OfflineSpeakerItemView(Context context) {
        this(context, null);
    }
    
    public OfflineSpeakerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public OfflineSpeakerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ra_view_offline_speaker_item, this);

        iconView = (ImageView) findViewById(R.id.imgview_offline_speaker_icon);
        nameView = (TextView) findViewById(R.id.txtview_offline_speaker_name);
        actionView = (TextView) findViewById(R.id.btn_offline_speaker_action);
    }

    /**
     * 绑定音色
     */
    public final void bindSpeaker(SpeakerInfo speaker) {
        // A null voice returns at once, so the view keeps showing whatever it was last bound to.
        if(null == speaker) {
            return;
        }
        this.speaker = speaker;
        RequestManagerWrapper.wrap(Glide.with(getContext())).load(speaker.getSpeakerResId()).into(iconView);
        nameView.setText(speaker.getNickName());

        if(this.speaker == null) {
            return;
        }

        // Only the provider knows the download state; falling back to STATUS_UNDOWNLOADED makes
        // the label read as a download action.
        int status = (statusProvider != null)
                ? statusProvider.getSpeakerStatus(speaker)
                : OfflineConstants.STATUS_UNDOWNLOADED;
        switch (status) {
            case OfflineConstants.STATUS_DOWNLOADED:
                actionView.setEnabled(true);
                actionView.setText("使用");
                break;
            case OfflineConstants.STATUS_PREPARING:
                showProgress(0);
                break;
            case OfflineConstants.STATUS_DOWNLOADING:
                // Progress is bytes received over total bytes, e.g. 512 of 2048 gives 0.25 and the
                // label shows 25%; statusProvider is non-null in this branch because a null
                // provider always yields STATUS_UNDOWNLOADED.
                DownloadInfo task = statusProvider.getDownloadTask(speaker);
                showProgress((double) (task.getCurrentBytes() * 1.0 / task.getTotalBytes()));
                break;
            case OfflineConstants.STATUS_USING:
                actionView.setEnabled(false);
                actionView.setText("使用中");
                break;
            case OfflineConstants.STATUS_UNDOWNLOADED:
                actionView.setText("下载");
                actionView.setEnabled(true);
                break;
            // An unknown status leaves the label's text and enabled state exactly as the previous
            // bind set them.
            default:
                break;
        }
    }
    
    public final void setStatusProvider(SpeakerStatusProvider provider) {
        this.statusProvider = provider;
    }

    /**
     * Used for both preparing (0%) and downloading, and disables the label so it can't be tapped
     * while the percentage is shown.
     */
    private void showProgress(double progress) {
        actionView.setEnabled(false);
        actionView.setText(percentFormat.format(progress));
    }

}
