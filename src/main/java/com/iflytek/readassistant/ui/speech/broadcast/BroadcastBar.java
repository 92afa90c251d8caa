/*
 * A bottom playback bar that mirrors the shared broadcast controller and the play-list cache.
 * While attached it listens on the document-read and speech-bar event channels, and on most events
 * it calls refreshBar to rebuild its title, progress, next-button state, cover, play icons and
 * buffer spinner. refreshBar also decides visibility, hiding the bar when the play list is empty
 * or the bar is disabled, and the first time the bar appears in the top activity it shows a
 * one-time guide recorded in settings. Hide and show events addressed to this activity slide the
 * bar down by its height or back to zero. Clicks toggle play, skip to the next item, or open the
 * full broadcast page.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.base.glidewrapper.RoundImageTransformation;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.BroadcastProgressInfo;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.bar.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.business.speech.bar.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastModeChangedEvent;
import com.iflytek.readassistant.business.speech.document.broadcastmode.PlayMode;
import com.iflytek.readassistant.business.speech.document.broadcastmode.PlayModeManager;
import com.iflytek.readassistant.business.speech.document.event.ReadBeginEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadFinishEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadPauseEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadResumeEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadSkipEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadStopEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.document.readable.cache.PlayListCacheManager;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 收听控制行
 */
public class BroadcastBar extends FrameLayout implements View.OnClickListener {
    /**
     * The shared broadcast controller; the bar queries its play state and sends play, pause and
     * next commands to it.
     */
    private DocumentBroadcastController playbackManager = DocumentBroadcastController.getInstance();
    /**
     * When false, refreshBar keeps the bar gone whatever the play list holds; setBarEnabled
     * changes it.
     */
    private boolean barEnabled = true;

    /**
     * The last slide animation started, or null before the first; hide and show handling cancel it
     * before starting a new one.
     */
    ObjectAnimator translationAnimator;
    /**
     * True when the last slide started was the slide-in to translationY 0, false after a
     * slide-down; it stops a repeated hide or show event from restarting the same slide.
     */
    boolean animating;

    private View controllerLayout;
    private ImageView coverImage;
    private ImageView coverShadow;
    private ImageView stateIcon;
    private TextView titleText;
    private TextView progressText;
    private ImageView nextButton;

    private ImageView closeButton;

    private ImageView bufferHint;

    View guideView;
    private View closeGuideButton;
    private ViewStub offlineGuideStub;
    /**
     * Stays null until refreshBar inflates the offline speaker guide stub, so every use checks it
     * for null.
     */
    View offlineSpeakerGuide;

    public BroadcastBar(Context context) {
        this(context, null);
    }

    public BroadcastBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Starting gone makes the first visible refresh take the transition branch in refreshBar,
        // where the one-time guides are decided.
        setVisibility(View.GONE);
        LayoutInflater.from(context).inflate(R.layout.ra_view_broadcast_bar, this);
        controllerLayout = findViewById(R.id.layout_broadcast_controller);
        coverImage = (ImageView) findViewById(R.id.imgview_readable_pic);
        coverShadow = (ImageView) findViewById(R.id.imgview_readable_pic_shadow);
        stateIcon = (ImageView) findViewById(R.id.imgview_readable_state);
        titleText = (TextView) findViewById(R.id.title);
        progressText = (TextView) findViewById(R.id.progress);
        nextButton = (ImageView) findViewById(R.id.next_btn);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        bufferHint = (ImageView) findViewById(R.id.broadcast_buffer_hint);

        guideView = findViewById(R.id.broadcast_bar_guide);
        closeGuideButton = findViewById(R.id.close_broadcast_guide);
        offlineGuideStub = (ViewStub) findViewById(R.id.offline_speaker_guide_stub);

        controllerLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        closeGuideButton.setOnClickListener(this);
        // The bar root shares this listener and has no case of its own in onClick, so a tap on it
        // opens the broadcast page.
        findViewById(R.id.broadcast_bar).setOnClickListener(this);
        refreshBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_broadcast_guide:
                guideView.setVisibility(GONE);
                if (offlineSpeakerGuide != null) {
                    offlineSpeakerGuide.setVisibility(GONE);
                }
                break;
            case R.id.next_btn:
                playbackManager.playNext();
                UMengStatsHelper.getInstance().recordEvent(getContext(), "homeBroadcastBar_next_click");
                break;
            case R.id.layout_broadcast_controller:
                if (playbackManager.isPlaying()) {
                    // The statistics code is chosen from the state before handlePlayOrPause runs,
                    // so it reflects the state at the moment of the tap.
                    DataStatisticsHelper.recordOpEvent("FT06003");
                } else {
                    DataStatisticsHelper.recordOpEvent("FT06002");
                }
                playbackManager.handlePlayOrPause();
                UMengStatsHelper.getInstance().recordEvent(getContext(), "homeBroadcastBar_play_click");
                break;
            // Every click without its own case lands here: the guides are hidden, the tap is
            // recorded, and the full broadcast page is started.
            default:
                guideView.setVisibility(GONE);
                if (offlineSpeakerGuide != null) {
                    offlineSpeakerGuide.setVisibility(GONE);
                }
                DataStatisticsHelper.recordOpEvent("FT06004");
                DefaultUmengEventHelper.recordEvent("homeBroadcastBar_enter_broadcast");
                Intent intent = new Intent(getContext(), NewBroadcastActivity.class);

                ActivityLauncher.startActivityByIntent(getContext(), intent);
                break;
        }
    }

    /**
     * Receives events from the channels registered in onAttachedToWindow; most read events just
     * rebuild the bar from the current state.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof ReadBeginEvent) {
            refreshBar();
        } else if (event instanceof ReadResumeEvent) {
            refreshBar();
        } else if (event instanceof ReadPauseEvent) {
            refreshBar();
        } else if (event instanceof ReadFinishEvent) {
            refreshBar();
        } else if (event instanceof ReadSkipEvent) {
            refreshBar();
        } else if (event instanceof ReadProgressUpdateEvent) {
            refreshBar();
        } else if (event instanceof ReadStopEvent) {
            // A stop slides the bar back to its resting position before the refresh decides
            // whether it stays visible.
            slideIn();
            refreshBar();
        } else if (event instanceof ReadableChangedEvent) {
            refreshBar();
        } else if (event instanceof HideBroadcastBarEvent) {
            HideBroadcastBarEvent hideEvent = (HideBroadcastBarEvent) event;
            // Hide and show events carry an activity class name; a bar whose context is not an
            // activity, or is a different activity, ignores them.
            if (!(getContext() instanceof Activity)
                    || !((Activity) getContext()).getComponentName().getClassName().equals(hideEvent.getActivityName())) {
                return;
            }
            // Runs only while visible and when either no slide has happened yet or the last one
            // was a slide-in, so a second hide while the bar is already down does nothing.
            if (getVisibility() == VISIBLE && (translationAnimator == null || animating)) {
                if (translationAnimator != null) {
                    translationAnimator.cancel();
                }
                animating = false;
                // Animating translationY to the bar's own height moves it down by exactly that
                // height.
                translationAnimator = ObjectAnimator.ofFloat(this, "translationY", getHeight());
                translationAnimator.start();
                // The guides fade to alpha 0 over 150 ms alongside the slide.
                guideView.animate().alpha(0f).setDuration(150);
                if (offlineSpeakerGuide != null) {
                    offlineSpeakerGuide.animate().alpha(0f).setDuration(150);
                }
                translationAnimator.addListener(new BarAnimatorListener(this));
            }
        } else if (event instanceof ShowBroadcastBarEvent) {
            ShowBroadcastBarEvent showEvent = (ShowBroadcastBarEvent) event;
            if (!(getContext() instanceof Activity)
                    || !((Activity) getContext()).getComponentName().getClassName().equals(showEvent.getActivityName())) {
                return;
            }
            slideIn();
        } else if (event instanceof BroadcastModeChangedEvent) {
            refreshBar();
        }
    }

    private void hideBufferHint() {
        if (bufferHint != null) {
            bufferHint.clearAnimation();
            bufferHint.setVisibility(View.GONE);
        }
    }

    private void slideIn() {
        // Mirror of the hide condition: it runs only while visible and when no slide has happened
        // yet or the last one was a slide-down.
        if (getVisibility() == VISIBLE && (translationAnimator == null || !animating)) {
            if (translationAnimator != null) {
                translationAnimator.cancel();
            }
            animating = true;
            translationAnimator = ObjectAnimator.ofFloat(this, "translationY", 0);
            translationAnimator.start();
            translationAnimator.addListener(new BroadcastBarAnimatorListener(this));
        }
    }

    final void refreshBar() {
        // An empty play list or a disabled bar hides the bar and skips all content updates.
        if (PlayListCacheManager.getInstance().getPlayList().isEmpty() || !barEnabled) {
            setVisibility(GONE);
            return;
        }

        // Guide handling runs only on the switch from hidden to visible, not on each progress
        // refresh.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);

            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                // Only the bar of the activity on top of the activity stack may consume the
                // one-time guide, so a bar in a background screen leaves it for later.
                if (ActivityStack.getInstance().getTopActivity() == activity) {
                    boolean barGuideShowed = SettingsStore.getInstance("FLYSETTING")
                            .getBoolean("com.iflytek.readassistant.lazyreader.ui.speech.broadcast.KEY_BROADCAST_BAR_SHOWN");
                    // First appearance: show the main guide, store that it was shown, and call
                    // GuideSettings to mark the bar and page offline guides as shown.
                    if (!barGuideShowed) {
                        guideView.setVisibility(View.VISIBLE);
                        SettingsStore.getInstance("FLYSETTING")
                                .putBoolean("com.iflytek.readassistant.lazyreader.ui.speech.broadcast.KEY_BROADCAST_BAR_SHOWN",
                                        true);
                        GuideSettings.markBarOfflineGuideShown();
                        GuideSettings.markPageOfflineGuideShown();
                    } else {
                        guideView.setVisibility(View.GONE);
                        boolean barOfflineSpeakerGuideShown = SettingsStore.getInstance("FLYSETTING")
                                .getBoolean("com.iflytek.readassistant.lazyreader.KEY_BROADCAST_BAR_OFFLINE_SPEAKER_GUIDE_SHOWN");
                        if (!barOfflineSpeakerGuideShown) {
                            GuideSettings.markBarOfflineGuideShown();
                            // A ViewStub can be inflated only once, so the inflated view is kept
                            // and reused; skinning is applied to it right after inflation.
                            if (offlineSpeakerGuide == null) {
                                offlineSpeakerGuide = offlineGuideStub.inflate();
                                SkinHelper.createBuilder(offlineSpeakerGuide)
                                        .apply(true);
                            }
                        }
                    }
                }
            }
        }

        // Title and progress come from the cache's latest readable, while the cover and play icons
        // below come from the controller's current readable; with no latest readable, none of the
        // content is updated.
        Readable currentReadable = PlayListCacheManager.getInstance().getLatestReadable();
        if (currentReadable != null) {
            titleText.setText(currentReadable.getTitle());

            double progress = currentReadable.getProgress();
            // For an article readable whose document has saved broadcast progress, that saved
            // value replaces the readable's own progress.
            if (currentReadable instanceof ArticleReadable) {
                NovelItem document = ((ArticleReadable) currentReadable).getDocument();
                if (document != null) {
                    BroadcastProgressInfo broadcastProgressInfo = document.getBroadcastProgressInfo();
                    if (broadcastProgressInfo != null) {
                        progress = broadcastProgressInfo.getProgress();
                    }
                }
            }

            String progressText;
            // Progress is a fraction from 0 to 1; exactly 0 and exactly 1 get fixed texts, and any
            // other value is shown as a percentage.
            if (0.0 == progress) {
                progressText = "已播0%";
            } else if (1.0 == progress) {
                progressText = "已播完";
            } else {
                int percent = (int) Math.round(progress * 100 + 0.5);
                progressText = "已播" + percent + "%";
            }
            this.progressText.setText(progressText);

            boolean enabled;
            // Next is enabled when the controller has a next item, or in random mode with more
            // than one readable; for example, at the end of a three-item list it is enabled only
            // in random mode.
            if (playbackManager.hasNext()) {
                enabled = true;
            } else {
                if (PlayModeManager.getInstance().getMode() == PlayMode.RANDOM
                        && playbackManager.getReadableCount() > 1) {
                    enabled = true;
                } else {
                    enabled = false;
                }
            }
            nextButton.setEnabled(enabled);

            Readable broadcastingReadable = playbackManager.getCurrentReadable();
            PlayListItem playListItem = null;
            if (broadcastingReadable != null) {
                playListItem = broadcastingReadable.getItem();
            }
            String imgUrl = null;
            if (playListItem != null) {
                // The cover URL is the first tag of the article info extracted from the playing
                // item's metadata; if any step of that chain yields null, the URL stays null.
                ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(playListItem
                        .getMetaData());
                if (articleInfo != null) {
                    imgUrl = ArticleViewUtils.getFirstTag(articleInfo);
                }
            }

            // Without a URL the default round drawable is shown directly; otherwise Glide loads
            // the image rounded, using the same drawable as placeholder and error image.
            if (!StringUtils.isEmpty((CharSequence) imgUrl)) {
                RequestManagerWrapper.wrap(Glide.with(getContext())).load(imgUrl)
                        .placeholder(R.drawable.ra_btn_fg_round_default)
                        .transform(new BitmapTransformation[]{new RoundImageTransformation(getContext())})
                        .error(R.drawable.ra_btn_fg_round_default)
                        .into(coverImage);
            } else {
                coverImage.setImageResource(R.drawable.ra_btn_fg_round_default);
            }

            // The pause icon and light shadow are shown only while the controller is not idle and
            // is playing; every other case gets the play icon.
            if (!playbackManager.isIdle()) {
                if (playbackManager.isPlaying()) {
                    SkinHelper.createBuilder(stateIcon)
                            .addAttr("src", R.drawable.ra_btn_fg_broadcast_pause).apply(false);
                    SkinHelper.createBuilder(coverShadow)
                            .addAttr("src", R.drawable.ra_btn_state_list_playing_shadow_white)
                            .apply(false);
                } else {
                    resetPlayIcons();
                }
            } else {
                resetPlayIcons();
            }

            int state = playbackManager.getPlayState();
            // 播放状态映射到对应的显示分支
            switch (PlayStateSwitchMap.STATES[state - 1]) {
                case 1:
                    // The spinner starts only if it is not already visible, so repeated refreshes
                    // during buffering do not restart its rotation; a repeat count of -1 keeps it
                    // cycling, at constant speed with 800 ms per cycle, until hideBufferHint
                    // clears it.
                    if (bufferHint != null && bufferHint.getVisibility() != View.VISIBLE) {
                        bufferHint.setVisibility(View.VISIBLE);
                        Animation rotate = AnimationUtils.loadAnimation(
                                getContext(), R.anim.ra_rotate_animation);
                        rotate.setRepeatCount(-1);
                        rotate.setInterpolator(new LinearInterpolator());
                        rotate.setDuration(800);
                        bufferHint.startAnimation(rotate);
                    }
                    break;
                case 2:
                    hideBufferHint();
                    resetPlayIcons();
                    break;
                case 3:
                    hideBufferHint();
                    resetPlayIcons();
                    break;
                case 4:
                    hideBufferHint();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stops any guide fade still running, so the next fade starts from the current alpha.
     */
    final void resetGuideAnimator() {
        guideView.animate().cancel();
        if (offlineSpeakerGuide != null) {
            offlineSpeakerGuide.animate().cancel();
        }
    }

    /**
     * Shows the play icon with the dark cover shadow; used whenever the controller is idle or not
     * playing, and in state cases 2 and 3.
     */
    final void resetPlayIcons() {
        SkinHelper.createBuilder(stateIcon)
                .addAttr("src", R.drawable.ra_btn_bg_broadcast_bar_play)
                .apply(false);
        SkinHelper.createBuilder(coverShadow)
                .addAttr("src", R.drawable.ra_btn_state_list_playing_shadow_black)
                .apply(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on each attach and is undone on detach, so a bar off screen gets no
        // events; the refresh then picks up changes made while it was detached.
        EventBusRegistry.registerIfAbsent(this,
                EventChannel.DOCUMENT_READ,
                EventChannel.SPEECH_BAR);
        refreshBar();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusRegistry.unregisterIfRegistered(this,
                EventChannel.DOCUMENT_READ,
                EventChannel.SPEECH_BAR);
    }

    public final void setBarEnabled(boolean barEnabled) {
        // Refreshing right away lets a disable hide the bar at once, and lets an enable show it if
        // the play list is not empty.
        this.barEnabled = barEnabled;
        refreshBar();
    }
}
