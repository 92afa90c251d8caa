/*
 * Shows the playback screen for the shared broadcast controller. onCreate binds the layout views,
 * sends all ten buttons to onClick, and registers this activity as the countdown view and the
 * player callback; from then on the controller updates the UI through the PlayerCallback and
 * CountdownView methods. Most clicks record a statistics event and then forward to the controller
 * or open a dialog. The source and share buttons turn the current readable into a browser launch
 * or a share dialog, and in some cases first request article content from the server. The loading
 * dialog shown during those requests is held in one field, and the public dismissLoadingDialog
 * closes it.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.listen.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.PlayerCallback;
import com.iflytek.readassistant.business.speech.document.countdown.CountdownPresenter;
import com.iflytek.readassistant.business.speech.document.countdown.CountdownView;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.subscribe.SubscribeCache;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ReadableListManager;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.dialog.ShareDialog;
import com.iflytek.readassistant.ui.dialog.ShareType;
import com.iflytek.readassistant.ui.feature.FeatureSwitchManager;
import com.iflytek.readassistant.ui.feature.GuideScene;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeHintType;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeHintView;

import java.util.HashMap;

/**
 * Player page for the shared DocumentBroadcastController. It wires the playback buttons and receives
 * view and player callbacks. Both registrations made in onCreate are undone in releaseResources.
 */
public class NewBroadcastActivity extends BaseActivity implements View.OnClickListener, CountdownView, PlayerCallback {

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public final boolean isSpeechEnabled() {
        return true;
    }

    /**
     * Order matters here: every view field is bound before any listener is attached, and the
     * player callback is set last, so a callback that arrives from the controller finds the fields
     * already assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_broadcast);
        this.chapterView = (ChapterView) findViewById(R.id.chapter_view);
        this.prevBtn = findViewById(R.id.prev_btn);
        this.listBtn = findViewById(R.id.list_btn);
        this.nextBtn = findViewById(R.id.next_btn);
        this.changeSpeakerBtn = findViewById(R.id.change_speaker_btn);
        this.playOrPauseBtn = findViewById(R.id.play_or_pause_btn);
        this.docTitleView = (TextView) findViewById(R.id.doc_title);
        this.chapterNameView = (TextView) findViewById(R.id.chapter_name);
        this.backBtn = (ImageView) findViewById(R.id.back_btn);
        this.shareBtn = (ImageView) findViewById(R.id.share_button);
        this.countDownText = (TextView) findViewById(R.id.count_down_text);
        this.countDownBtn = findViewById(R.id.count_down_btn);
        this.adjustSpeedBtn = findViewById(R.id.adjust_speed_btn);
        this.sourceBtn = (ImageView) findViewById(R.id.source_btn);
        this.sourceBtnPlaceHolder = (ImageView) findViewById(R.id.source_btn_place_holder);
        this.readAudioHint = findViewById(R.id.read_audio_hint);
        // The hint source is set once here; onArticleChanged hides the hint for each new article
        // and refreshes it only when every subscribe condition holds.
        subscribeHintView = (SubscribeHintView) findViewById(R.id.subscribe_hint_view);
        subscribeHintView.setSource(SubscribeHintType.TYPE_SECOND);
        bufferHintView = (ImageView) findViewById(R.id.broadcast_buffer_hint);
        // 离线发音人引导
        offlineSpeakerGuideStub = (ViewStub) findViewById(R.id.offline_speaker_guide_stub);
        // The guide appears only while this settings flag is false; this class reads the flag but
        // never writes it.
        if (!SettingsStore.forFile("FLYSETTING")
                .getBoolean("com.iflytek.readassistant.lazyreader.KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_GUIDE_SHOWN")) {
            // Posting defers AnchorLayoutRunnable to a later turn of the UI thread, after onCreate
            // has returned, instead of running it during view setup.
            offlineSpeakerGuideStub.post(new AnchorLayoutRunnable(this));
        }
        // The accent color marks the range passed to onRangeChanged; SettingChangeListener
        // receives chapter view events and holds this activity.
        chapterView.setHighlightColor(ContextCompat.getColor(NewBroadcastActivity.this, R.color.ra_color_accent_main));
        chapterView.setListener(new SettingChangeListener(NewBroadcastActivity.this));

        changeSpeakerBtn.setOnClickListener(this);
        prevBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        listBtn.setOnClickListener(this);
        playOrPauseBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        countDownBtn.setOnClickListener(this);
        adjustSpeedBtn.setOnClickListener(this);
        sourceBtn.setOnClickListener(this);
        // The presenter is given this activity as its CountdownView, whose showTime,
        // showAfterArticle and showNone methods below set the countdown label.
        this.playbackController = new CountdownPresenter(this);
        this.playbackController.registerEventBus();
        this.playbackManager.setPlayerCallback(this);

        DataStatisticsHelper.recordOpEvent("FT06005");
    }

    /**
     * Every touch-down on the page hides popupView when one is set, and the event then continues
     * through normal dispatch, so it is not consumed and still reaches the view under the finger.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (popupView != null) {
                    popupView.setVisibility(View.GONE);
                }
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Branches on the view id. The source and share branches return early with a toast when the
     * controller has no current readable.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prev_btn:
                DataStatisticsHelper.recordOpEvent("FT06012");
                playbackManager.playPrevious();
                break;
            case R.id.play_or_pause_btn:
                // The state is read before handlePlayOrPause, so d_state describes the moment of
                // the press: 1 if the controller was playing, 0 otherwise.
                HashMap<String, String> param = new HashMap<>();
                if (playbackManager.isPlaying()) {
                    param.put("d_state", "1");
                } else {
                    param.put("d_state", "0");
                }
                DataStatisticsHelper.recordOpEventWithParams("FT06014", param);
                playbackManager.handlePlayOrPause();
                break;
            case R.id.next_btn:
                DataStatisticsHelper.recordOpEvent("FT06013");
                playbackManager.playNext();
                break;
            case R.id.list_btn:
                DataStatisticsHelper.recordOpEvent("FT06010");
                DocumentBroadcastController.showBroadcastDialog(this);
                break;
            case R.id.back_btn:
                // This finish goes through the override below, so it also releases the event bus
                // and player callback registrations.
                finish();
                break;
            case R.id.change_speaker_btn:
                DataStatisticsHelper.recordOpEvent("FT06007");
                DocumentBroadcastController.showPanel(this);
                break;
            case R.id.adjust_speed_btn:
                // This branch only dismisses the controller panel and records the event.
                DocumentBroadcastController.dismissPanel(this);
                DataStatisticsHelper.recordOpEvent("FT06008");
                break;
            case R.id.count_down_btn:
                DataStatisticsHelper.recordOpEvent("FT06009");

                // A new dialog is built on every press; UMeng also records the press under its own
                // event name.
                new CountDownSetDialog(this).show();
                UMengStatsHelper.getInstance();
                UMengStatsHelper.recordEvent(this, "broadcast_schedule_close_tab_item");
                break;
            case R.id.source_btn:
                DataStatisticsHelper.recordOpEvent("FT06017");

                // The readable list and index are handed to ReadableListManager before the null
                // check, so they are updated even when the branch ends with the missing-item
                // toast.
                ReadableListManager.getInstance().setReadableList(playbackManager.getReadableList());
                ReadableListManager.getInstance().setIndex(playbackManager.getCurrentIndex());
                Readable readable = playbackManager.getCurrentReadable();
                if (null == readable) {
                    showToast("播放条目不存在");
                    return;
                }
                // Chapter readables open the browser at the chapter URL and close
                // this page. Other readables are resolved through their play list item.
                if (readable instanceof ArticleReadable) {
                    ActivityLauncher.startBrowserActivity(this,
                            BrowserData.create()
                                    .setShowTitle(false)
                                    .setTitle(readable.getTitle())
                                    .setUrl(((ArticleReadable) readable).getArticle().getUrl()));
                    DataStatisticsHelper.recordOpEvent("FT14008");
                    finish();
                } else {
                    // A null play list item leads to the no-original toast at the end of this
                    // branch; otherwise the item's origin id is used to look it up in the local
                    // document list.
                    PlayListItem playListItem = readable.getItem();
                    if (playListItem != null) {
                        String id = playListItem.getOriginId();
                        ArticleSource articleSource = playListItem.getSource();
                        DocumentItem input = DocumentListController.getInstance().getItemById(id);
                        if (null == input) {
                            // 本地库找不到记录则通过播放项带内容参数打开
                            MetaData metaData = playListItem.getMetaData();
                            // articleInfo may be null, so each field taken from it falls back to
                            // null. The share flag is computed again from the same metadata and
                            // shows actions only when ItemConverter reports the article info as
                            // enabled.
                            ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(metaData);
                            ActivityLauncher.startBrowserActivity(this,
                                    BrowserData.create()
                                            .setId(articleInfo != null ? articleInfo.getArticleId() : null)
                                            .setShareFlag(ItemConverter.isEnabled(MetaDataUtils.extractArticleInfo2(metaData))
                                                    ? ShowFlag.FLAG_SHOW_WITH_ACTION
                                                    : ShowFlag.FLAG_NOT_SHOW)
                                            .setContent(MetaDataUpdateHelper.getInstance().getContent2(metaData.getOriginId()))
                                            .setShowTitle(false)
                                            .setSource(articleSource)
                                            .setSubscribeName(articleInfo != null ? articleInfo.getSubscribeName() : null)
                                            .setSourceName(articleInfo != null ? articleInfo.getSourceName() : null)
                                            .setTitle(metaData.getTitle())
                                            .setUrl(metaData.getContentUrl())
                                            .setImageUrl(ArticleViewUtils.getFirstTag(articleInfo))
                                            .setLargeImageDataList(articleInfo != null ? articleInfo.getLargeImageDataList() : null));
                            finish();
                        } else {
                            // Of the three cases below, only the content-request case keeps this
                            // page open; the other two close it right after starting the browser.
                            if (TextUtils.isEmpty(input.getServerId())
                                    && TextUtils.isEmpty(input.getExtraServerId())) {
                                // 没有serverId，直接跳浏览页
                                Logger.d("NewBroadcastActivity", "handleItemClick() no serverId or extraServerId, go on");

                                ActivityLauncher.startBrowserActivity(this, BrowserData.fromDocumentItem(
                                        input, ShowFlag.FLAG_SHOW_WITH_ACTION));
                                finish();
                            } else if (TextUtils.isEmpty(input.getContentUrl())
                                    && TextUtils.isEmpty(input.getContent())) {
                                // 没有内容地址 -> 重新请求内容
                                String serverId = input.getServerId();
                                // The primary server id is preferred and the extra id is used only
                                // when it is empty; the earlier branch guarantees that at least
                                // one of them is non-empty here.
                                if (TextUtils.isEmpty(serverId)) {
                                    serverId = input.getExtraServerId();
                                }

                                Logger.d("NewBroadcastActivity", "handleItemClick() have serverId, but don't have contentUrl, request content now");

                                // showLoadingDialog closes any dialog that is already open; this
                                // dialog stays up until dismissLoadingDialog runs.
                                showLoadingDialog(getString(R.string.requesting_sync_article_content));

                                // Each request gets a new helper stored in articleFetcher, so the
                                // field holds only the latest request. The result goes to
                                // ArticleContentBrowserCallback together with the found document.
                                articleFetcher = new GetListenItemContentRequestHelper();
                                articleFetcher.setListener(new ArticleContentBrowserCallback(this, input));
                                articleFetcher.requestContents(serverId);
                            } else {
                                // 有效内容存在 -> 跳转浏览页
                                Logger.d("NewBroadcastActivity", "handleItemClick() have serverId and contentUrl, go on");

                                ActivityLauncher.startBrowserActivity(this, BrowserData.fromDocumentItem(
                                        input, ShowFlag.FLAG_SHOW_WITH_ACTION));
                                finish();
                            }
                        }
                    } else {
                        showToast("暂无原文");
                    }
                }
                break;

            case R.id.share_button:
                DataStatisticsHelper.recordOpEvent("FT06018");
                Readable readableShare = playbackManager.getCurrentReadable();
                // Sharing needs a non-chapter readable: null gives the missing-item toast and a
                // chapter readable gives the not-supported toast, and both return before any
                // lookup.
                if (null == readableShare) {
                    showToast("播放条目不存在");
                    return;
                } else if (readableShare instanceof ArticleReadable) {
                    UiUtils.showToastRes(this, R.string.not_support_share_chapter);
                    return;
                }
                PlayListItem playListItem = readableShare.getItem();
                if (playListItem != null) {
                    String id = playListItem.getOriginId();
                    ArticleSource source = playListItem.getSource();

                    // Server-type sources, and items whose converted subscription has a non-empty
                    // share URL, open the same default share dialog. Null metadata gives a null
                    // URL, which TextUtils.isEmpty treats as empty.
                    if (ArticleTypeUtil.isServerType(source)) {
                        ShareDialog shareDialog = new ShareDialog(NewBroadcastActivity.this);
                        shareDialog.setShareType(ShareType.DEFAULT);
                        shareDialog.show();
                    } else if (!TextUtils.isEmpty(playListItem.getMetaData() == null ? null
                            : ItemConverter.toSubscription(playListItem.getMetaData()).getShareUrl())) {
                        ShareDialog shareDialog = new ShareDialog(NewBroadcastActivity.this);
                        shareDialog.setShareType(ShareType.DEFAULT);
                        shareDialog.show();
                    } else {
                        // In every other case the local document supplies a server id, primary
                        // first. If the document is missing or has neither id, the press does
                        // nothing more and shows no message.
                        final DocumentItem doc = DocumentListController.getInstance().getItemById(id);
                        if (doc != null) {
                            String serverId = doc.getServerId();
                            if (TextUtils.isEmpty(serverId)) {
                                serverId = doc.getExtraServerId();
                            }
                            if (!TextUtils.isEmpty(serverId)) {
                                showLoadingDialog(getString(R.string.requesting_sync_article_content));

                                articleFetcher = new GetListenItemContentRequestHelper();
                                // The fetched content is delivered to ArticleContentCallback
                                // together with this document.
                                articleFetcher.setListener(new ArticleContentCallback(this, doc));
                                articleFetcher.requestContents(serverId);
                            }
                        }

                    }
                }

                break;
        }
    }

    @Override
    public final void onArticleChanged(String article) {
        // The subscribe hint is hidden first, so a hint from the previous article never stays
        // visible when one of the early returns below is taken.
        docTitleView.setText(article);
        subscribeHintView.setVisibility(View.GONE);

        Readable readable = playbackManager.getCurrentReadable();
        boolean showSource;
        // The source button shows for every readable except chapter readables. Example: an
        // ArticleReadable gets INVISIBLE, which keeps its space in the layout, and a
        // CommonReadable gets VISIBLE.
        if (readable instanceof ArticleReadable) {
            NovelUtils.toNovelInfo(((ArticleReadable) readable).getDocument());
            showSource = false;
        } else {
            showSource = true;
        }
        sourceBtn.setVisibility(showSource ?
                View.VISIBLE : View.INVISIBLE);

        // The placeholder is hidden in both cases.
        sourceBtnPlaceHolder.setVisibility(View.INVISIBLE);

        // The share button follows the SHARE feature switch again on every article change.
        shareBtn.setVisibility(!FeatureSwitchManager.getInstance().isEnabled(GuideScene.SHARE)
                ? View.GONE : View.VISIBLE);

        // While the CONTENT switch is off, the hint stays hidden.
        if (!FeatureSwitchManager.getInstance().isEnabled(GuideScene.CONTENT)) {
            return;
        }

        String showHintDocId = null;
        // Only a CommonReadable can name a subscription. The name comes from the article info in
        // its metadata and stays null when that info is missing.
        if (readable instanceof CommonReadable) {
            ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(((CommonReadable) readable).getItem().getMetaData());
            if (articleInfo != null) {
                showHintDocId = articleInfo.getSubscribeName();
            }
        }
        // 播放的item不属于该类型，则不显示订阅按钮
        if (TextUtils.isEmpty(showHintDocId)) {
            return;
        }
        // 已经订阅过该来源，则不显示订阅按钮
        if (SubscribeCache.getInstance().isSubscribed(showHintDocId)) {
            return;
        }

        // Reached only for a CommonReadable with a non-empty subscribe name that is not yet
        // subscribed; that name is passed as the hint's data key.
        subscribeHintView.refreshData(showHintDocId);
    }

    @Override
    public final void onTitleChanged(String title) {
        // A null or empty title clears the chapter name and hides it, so no stale chapter name is
        // left on screen.
        if (!TextUtils.isEmpty(title)) {
            chapterNameView.setText(title);
            chapterNameView.setVisibility(View.VISIBLE);
        } else {
            chapterNameView.setText("");
            chapterNameView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onErrorReported(String errorMsg) {
        // Error text replaces the chapter content in the chapter view.
        chapterView.setContent(errorMsg);
    }

    @Override
    public final void onPausedChanged(boolean paused) {
        // The paused flag becomes the enabled state of the previous button: true enables it, false
        // disables it.
        prevBtn.setEnabled(paused);
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
        // In the same way, the loading flag sets the enabled state of the next button.
        nextBtn.setEnabled(loading);
    }

    @Override
    public final void onPlayingChanged(boolean playing) {
        // The chapter view auto-locates only while playing, and the play button's selected state
        // follows the same flag.
        playOrPauseBtn.setSelected(playing);
        if (playing) {
            chapterView.setAutoLocateEnabled(true);
        } else {
            chapterView.setAutoLocateEnabled(false);
        }
    }

    @Override
    public final void onRangeChanged(int offset, int length) {
        // offset and length go unchanged to the chapter view's highlight, which uses the accent
        // color set in onCreate.
        chapterView.setHighlightRange(offset, length);
    }

    @Override
    public final void showTime(String time) {
        // The countdown label shows either the given time string or one of the two fixed labels
        // set by the two methods below.
        countDownText.setText(time);
    }

    @Override
    public final void showAfterArticle() {
        countDownText.setText("播完当前");
    }

    @Override
    public final void showNone() {
        countDownText.setText("定时关闭");
    }

    @Override
    public void finish() {
        // Registrations are released right after super.finish(), and onDestroy runs
        // releaseResources again later, so one page can release twice.
        super.finish();

        releaseResources();
    }

    @Override
    protected final void finishWithAnimation() {
        // Sets only the exit transition; it does not call finish itself.
        overridePendingTransition(R.anim.ra_slide_left_fade_in, R.anim.ra_broadcast_slide_down);
    }

    private void releaseResources() {
        // Reverses both registrations made in onCreate; it is called from both finish and
        // onDestroy.
        this.playbackController.unregisterEventBus();
        DocumentBroadcastController.getInstance().removePlayerCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The subscribe hint view is released only here, not in finish.
        subscribeHintView.release();

        releaseResources();
    }

    @Override
    public final void onProgressUpdated(int state) {
        // state is 1-based: STATES is indexed with state - 1, so state 0 or a value past the end
        // of the table throws ArrayIndexOutOfBoundsException. A mapped value of 1 shows the
        // buffering spinner, 2 to 4 hide it, and any other value leaves it as it is.
        switch (PlayStateSwitchMap.STATES[state - 1]) {
            case 1:
                // 显示缓冲提示动画
                if (bufferHintView != null
                        && bufferHintView.getVisibility() != View.VISIBLE) {
                    bufferHintView.setVisibility(View.VISIBLE);
                    Animation rotateAnimation =
                            AnimationUtils.loadAnimation(this, R.anim.ra_rotate_animation);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(800);
                    bufferHintView.startAnimation(rotateAnimation);
                }
                break;

            case 2:
            case 3:
            case 4:
                if (bufferHintView != null) {
                    // Clearing ends the endless rotation, so the next buffering state passes the
                    // visibility check and starts a new one.
                    bufferHintView.clearAnimation();
                    bufferHintView.setVisibility(View.GONE);
                }
                break;


            default:
                break;
        }
    }

    @Override
    public final void onBufferingChanged(boolean canChangeSpeaker) {
        // The flag, named canChangeSpeaker, directly enables or disables the speaker button.
        changeSpeakerBtn.setEnabled(canChangeSpeaker);
    }

    @Override
    public final void onFinishedChanged(boolean canAdjustSpeed) {
        // Likewise, canAdjustSpeed directly sets the enabled state of the speed button.
        adjustSpeedBtn.setEnabled(canAdjustSpeed);
    }

    @Override
    public final void onSeekChanged(boolean showChapter) {
        // Exactly one of the chapter text and the audio-only hint is visible after each call.
        if (showChapter) {
            chapterView.setVisibility(View.VISIBLE);
            readAudioHint.setVisibility(View.GONE);
        } else {
            chapterView.setVisibility(View.GONE);
            readAudioHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Package-private, unlike the other button fields, so code in this package can reach it.
     */
    View changeSpeakerBtn;

    private TextView docTitleView;
    private TextView chapterNameView;
    private View prevBtn;
    private View nextBtn;
    private View playOrPauseBtn;
    private View listBtn;
    private ImageView shareBtn;
    private ImageView sourceBtn;
    private ImageView sourceBtnPlaceHolder;
    private View countDownBtn;
    private TextView countDownText;
    private View adjustSpeedBtn;
    private ImageView backBtn;
    private ChapterView chapterView;
    /**
     * 请求阅读内容的控制器
     */
    private GetListenItemContentRequestHelper articleFetcher;
    /**
     * Taken from getInstance when this object is constructed, before onCreate; every playback
     * command and query on this page goes through it.
     */
    DocumentBroadcastController playbackManager = DocumentBroadcastController.getInstance();
    private CountdownPresenter playbackController;
    private View readAudioHint;
    /**
     * At most one loading dialog is held; showLoadingDialog closes the previous one before it
     * creates a new one.
     */
    private LoadingDialog loadingDialog;

    /**
     * Package-private: onCreate posts AnchorLayoutRunnable with this activity, and that runnable
     * can reach the stub through this field.
     */
    ViewStub offlineSpeakerGuideStub;
    /**
     * This class only reads the field, to hide it on touch-down; it stays null unless code in this
     * package sets it.
     */
    View popupView;

    private SubscribeHintView subscribeHintView;

    private ImageView bufferHintView;

    /**
     * Replacing any open dialog keeps at most one on screen; message becomes the new dialog's hint
     * text.
     */
    private void showLoadingDialog(String message) {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setHint(message);
        loadingDialog.show();
    }

    /**
     * Does nothing when no dialog is held; clearing the field lets a later showLoadingDialog start
     * from an empty state.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
