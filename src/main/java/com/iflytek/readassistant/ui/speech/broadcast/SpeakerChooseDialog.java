/*
 * Bottom sheet dialog for picking a reading voice. Two tabs are bound through a MagicIndicator to
 * a pager whose pages are the speaker views. Each page reports picks through its select listener,
 * which writes selectedSpeaker and resets the other page, so the dialog holds the single current
 * choice. Confirming hands that choice to the OnDocumentActionListener, or opens a share prompt
 * when the speaker needs unlocking. Showing the dialog may jump to the second tab and requests
 * fresh user voices, USER_VOICE events while attached make both pages reload, and dismiss stops
 * both pages.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.UserVoice;
import com.iflytek.readassistant.business.data.content.common.ActivityInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.uservoice.UserVoiceEvent;
import com.iflytek.readassistant.business.uservoice.UserVoiceManager;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.common.HomeViewPager;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.ThinFooterDialog;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.model.DynamicAttr;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class SpeakerChooseDialog extends ButtonDialog {
    PlayerControlListener offlineSpeakerView;
    PlayerControlListener onlineSpeakerView;
    HomeViewPager viewPager;
    Activity activity;
    /**
     * The single choice shared by both tabs. It is written by setSpeaker and the two select
     * listeners, and read on confirm.
     */
    SpeakerInfo selectedSpeaker;
    /**
     * The number of labels sets the tab count in SpeakerTabAdapter. Index 1 is the tab that show()
     * selects for offline reading.
     */
    String[] tabTitles = {"高品质", "免流量"};
    OnDocumentChangedListener offlineSelectListener = new
            OfflineSelectListener(this);
    OnDocumentChangedListener onlineSelectListener = new
            OnlineSelectListener(this);
    private MagicIndicator magicIndicator;
    private OnDocumentActionListener listener;
    private PagerAdapter pagerAdapter = new BroadcastPagerAdapter
            (this);

    // 打开当前发音人对应的活动页面
    static void openActivityPage(SpeakerChooseDialog dialog) {
        // Looks up the UserVoice that matches the chosen speaker and opens its activity URL in the
        // browser with the title, share, more, play and add-to-document controls hidden. If there
        // is no voice or no activity info, it only shows a toast.
        UserVoice userVoice = UserVoiceManager.getInstance().findSpeakerByInfo(dialog.selectedSpeaker);
        if (userVoice == null) {
            UiUtils.showToast(dialog.activity, "没有声音信息");
        } else {
            ActivityInfo activityInfo = userVoice.getActivityInfo();
            if (activityInfo == null) {
                UiUtils.showToast(dialog.activity, "没有活动信息");
            } else {
                ActivityLauncher.startBrowserActivity(dialog.activity,
                        BrowserData.create().setUrl(activityInfo.url)
                                .setShowTitle(false)
                                .setShareFlag(ShowFlag.FLAG_NOT_SHOW)
                                .setMoreFlag(ShowFlag.FLAG_NOT_SHOW)
                                .setPlayFlag(ShowFlag.FLAG_NOT_SHOW).setAddToDocFlag(ShowFlag.FLAG_NOT_SHOW));
            }
        }
    }

    public SpeakerChooseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        this.getWindow()
                .setWindowAnimations(R.style.BottomDialogAnimation);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化顶部Tab
        CommonNavigator commonNavigator = new CommonNavigator(this.getContext());
        // Registers the navigator with the skin system under a named attribute so theme changes
        // reach it.
        SkinHelper.createBuilder(commonNavigator)
                .addAttrs(new DynamicAttr[]{new DynamicAttr
                        ("commonNavigatorChange")});
        commonNavigator.setAdapter(new SpeakerTabAdapter
                (this));
        // Relies on createBodyView having already assigned magicIndicator and viewPager. If they
        // are still null, these calls fail.
        magicIndicator.setNavigator
                (commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles. They are inset 24 dp at both ends and drawn by
        // SpacerDrawable.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UiUtils.dipToPx(this.getContext
                (), 24.0));
        titleContainer.setDividerDrawable(new SpacerDrawable
                (this));
        // Binding makes the indicator follow pager scrolls, while tab taps move the pager through
        // TabClickListener.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        //初始化中部的页面
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected final View createBodyView(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout
                .ra_dialog_read_config, null);

        this.magicIndicator = (MagicIndicator) mView.findViewById(R.id.magic_indicator);

        this.viewPager = (HomeViewPager) mView.findViewById(R.id
                                .read_setting_view_pager);
        viewPager.setSwipeEnabled(true);

        return mView;
    }

    @Override
    protected final View createFooterView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final DialogContent createPresenter(Context context,
                                                  DialogActionListener actionListener) {
        // Builds the footer: the positive button gets the main color through the skin system, and
        // the negative and positive labels are set to cancel and confirm.
        ThinFooterDialog dialog = new ThinFooterDialog(context, actionListener);
        //设置底部按钮文本
        TextView confirmBtn = (TextView) dialog.getView()
                .findViewById(R.id.positive_btn);

        SkinHelper.createBuilder(confirmBtn)
                .addAttr("textColor", R.color.ra_color_main)
                .apply(false);

        dialog.setNegativeText("取消");
        dialog.setPositiveText("确定");
        return dialog;
    }

    @Override
    public final String getLogTag() {
        return "SpeakerChooseDialog";
    }

    @Override
    protected final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected final boolean isFullWidth() {
        return true;
    }

    @Override
    public final void dismiss() {
        // Both pages are stopped before the dialog closes. For SpeakerChooseView this detaches its
        // audition presenter and releases its player.
        if (offlineSpeakerView != null) {
            offlineSpeakerView.onStop();
        }
        if (onlineSpeakerView != null) {
            onlineSpeakerView.onStop();
        }
        super.dismiss();
    }

    @Override
    protected final void onPositiveClick(View v) {
        // When isSpeakerSelectable is true, the choice is not confirmed. A share prompt titled
        // with the speaker's nickname is shown, an op event is recorded, and super.onPositiveClick
        // is skipped, so the listener does not receive this speaker.
        if (SpeakerUtils
                .isSpeakerSelectable(selectedSpeaker)) {
            new ConfirmDialogBuilder()
                    .setTitle(
                            "分享文章即可解锁声音“" + selectedSpeaker.getNickName()
                                    + "”")
                    .setNegativeText("取消")
                    .setPositiveText("去分享")
                    .setCancelable(true)
                    .setDismissCallback(new StatsDismissAction(this))
                    .show(activity);

            DataStatisticsHelper
                    .recordOpEvent("FT09006");
        } else {
            // In the other case the listener, if one is set, receives the choice before the base
            // button handling runs.
            if (listener != null) {
                listener
                        .onDocumentAction(selectedSpeaker);
            }
            super.onPositiveClick(v);
        }
    }

    public final void setSpeaker(SpeakerInfo speaker) {
        this.selectedSpeaker = speaker;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attach and detach, so events reach onEventMainThread only
        // while the dialog is on screen. registerIfAbsent prevents a second registration when the
        // dialog is shown again.
        EventBusRegistry
                .registerIfAbsent(this, EventChannel.USER_VOICE);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusRegistry.unregisterIfRegistered(
                this, EventChannel.USER_VOICE);
    }

    @Override
    public final void show() {
        super.show();
        // 若当前状态是离线听全文状态，选中"免流"Tab
        if (OfflineResUtils
                .isCurrentDocOffline()) {
            // This runs after super.show, which on first show has already run onCreate, so the
            // pager has its adapter.
            viewPager.setCurrentItem(1, false);
        }
        // Voices are requested on every show, not only the first, so a reopened dialog asks again.
        UserVoiceManager.getInstance()
                .requestUserVoices2();
    }

    public final void onEventMainThread(UserVoiceEvent event) {
        // On a user voice update both pages get onPause. SpeakerChooseView uses it to check its
        // selection against the new voice list and then reload.
        if (offlineSpeakerView != null) {
            offlineSpeakerView.onPause();
        }
        if (onlineSpeakerView != null) {
            onlineSpeakerView.onPause();
        }
    }

    public final void setListener(OnDocumentActionListener listener) {
        this.listener = listener;
    }
}
