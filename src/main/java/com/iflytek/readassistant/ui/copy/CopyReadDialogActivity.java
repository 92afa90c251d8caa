/*
 * Dialog-style Activity that shows text received either from the app's clipboard intent or from a
 * system share, and offers read, read next, settings and close actions. onCreate binds the views,
 * attaches one shared CopyReadClickListener, creates the presenter and parses the intent into
 * clipboardContent and fromShare. It then fades the dialog in and asks the presenter to analyse
 * the text. The presenter reports back through the CopyReadDialogView methods to show an error,
 * set the text to read or close. The activity finishes itself whenever it is stopped.
 */
package com.iflytek.readassistant.ui.copy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.constant.ArticleAction;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;

/**
 * 复制朗读展示弹窗
 */
public class CopyReadDialogActivity extends BaseActivity implements CopyReadDialogView {

    /**
     * 根布局
     */
    private LinearLayout rootPart;
    /**
     * 正文部分
     */
    private LinearLayout mainPart;
    /**
     * 关闭按钮
     */
    private ImageView closeBtn;
    /**
     * 开始朗读按钮
     */
    private LinearLayout playBtn;
    /**
     * 下一篇
     */
    private LinearLayout playNextBtn;
    /**
     * 设置按钮
     */
    private ImageView setBtn;

    /**
     * 朗读提示内容
     */
    private LinearLayout playPart;

    /**
     * The error area replaces the play area when showError is called.
     */
    private LinearLayout errorPart;
    private TextView errorText;

    private TextView playContent;

    /**
     * 复制的文本
     */
    String clipboardContent;

    /**
     * Package-private so CopyReadClickListener can call handleRead; it is set in onCreate before
     * the intent is parsed.
     */
    CopyReadDialogPresenter dialogPresenter;
    /**
     * True only when the activity was started by a system send action; it is passed to both the
     * analysis call and the read call.
     */
    volatile boolean fromShare = false;

    @Override
    protected final boolean isSwipeBackEnabled() {
        // Swipe-back and skinning are both turned off for this dialog.
        return false;
    }

    @Override
    public final boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The statistics calls come right after the layout is set, so every opening is counted,
        // whether or not content is present.
        setContentView(R.layout.ra_activity_copy_read_dialog);
        DataStatisticsHelper.recordActive(ArticleAction.copy_read);
        DataStatisticsHelper.recordOpEvent("FT10001");

        rootPart = (LinearLayout) findViewById(R.id.copy_read_dialog_root_part);
        mainPart = (LinearLayout) findViewById(R.id.copy_read_dialog_main_part);
        closeBtn = (ImageView) findViewById(R.id.copy_read_dialog_close_btn);
        playBtn = (LinearLayout) findViewById(R.id.copy_read_dialog_play_btn);
        playNextBtn = (LinearLayout) findViewById(R.id.copy_read_dialog_play_next_btn);
        setBtn = (ImageView) findViewById(R.id.copy_read_dialog_set_btn);
        playPart = (LinearLayout) findViewById(R.id.copy_read_dialog_play_part);
        errorPart = (LinearLayout) findViewById(R.id.copy_read_dialog_error_part);
        errorText = (TextView) findViewById(R.id.copy_read_dialog_error_textview);
        playContent = (TextView) findViewById(R.id.copy_read_dialog_play_content);

        // Both the root and the main part get the listener; the listener closes the dialog on root
        // taps and ignores main-part taps.
        rootPart.setOnClickListener(clickListener);
        mainPart.setOnClickListener(clickListener);
        closeBtn.setOnClickListener(clickListener);
        playBtn.setOnClickListener(clickListener);
        playNextBtn.setOnClickListener(clickListener);
        setBtn.setOnClickListener(clickListener);
        // The presenter is created before parsing, so it exists even when the intent carries no
        // content.
        dialogPresenter = new CopyReadDialogPresenter(this);
        // 解析Intent数据
        Intent intent = getIntent();
        // Only these two actions fill clipboardContent. Any other or missing action leaves it null
        // and fromShare false, and the analysis below still runs with those values.
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                Logger.d("CopyReadDialogActivity", "parseIntent action = " + action);
                // The clipboard path reads the text from the clipboard_info extra.
                if ("action_clipboard".equals(action)) {
                    // 执行读剪贴板数据
                    clipboardContent = intent.getStringExtra("clipboard_info");
                } else if (Intent.ACTION_SEND.equals(action)) {
                    // A share sets fromShare before reading the text from EXTRA_TEXT.
                    fromShare = true;
                    // 执行读分享内容数据
                    clipboardContent = intent.getStringExtra(Intent.EXTRA_TEXT);
                }
                Logger.d("CopyReadDialogActivity", "parseIntent clipboardContent = " + clipboardContent);
            }
        }

        // 背景动画
        AlphaAnimation adaptiveRoot = new AlphaAnimation(0.5f, 1.0f);
        // The backdrop fades from half to full opacity over 300 ms, while the content fades in
        // from fully transparent over a slightly longer 400 ms.
        adaptiveRoot.setDuration(300);
        rootPart.startAnimation(adaptiveRoot);
        // 内容动画
        AlphaAnimation adaptiveContent = new AlphaAnimation(0f, 1.0f);
        adaptiveContent.setDuration(400);
        mainPart.startAnimation(adaptiveContent);

        UMengStatsHelper.getInstance().recordEvent(getApplicationContext(), "copyReadDialog_onCreate");

        if (dialogPresenter != null) {
            // Analysis starts only after the views and animations are set up, so presenter
            // callbacks can safely touch the views.
            dialogPresenter.handleAnalysis(fromShare, clipboardContent);
        }
    }

    /**
     * 错误信息展示
     * 
     * @param error
     */
    @Override
    public final void showError(String error) {
        // Switches from the play area to the error area; no method here switches them back.
        playPart.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        errorText.setText(error);
    }

    /**
     * 设置朗读内容的文本
     * 
     * @param item
     */
    @Override
    public final void showNetworkError(String item) {
        // Despite its name, this method only sets the read-content text and leaves the error views
        // alone.
        playContent.setText(item);
    }

    /**
     * A field initializer runs during construction, before onCreate, so the listener is already
     * set when onCreate registers it even though it is declared down here.
     */
    private View.OnClickListener clickListener = new CopyReadClickListener(this);

    /**
     * 关闭本窗口
     */
    @Override
    public final void finish2() {
        // Lets the presenter close the window through the view interface.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop closes the dialog as soon as it leaves the foreground. The presenter
        // is stopped here, and onDestroy also calls stop.
        finish();
        if (dialogPresenter != null) {
            dialogPresenter.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter when the activity is destroyed.
        if (dialogPresenter != null) {
            dialogPresenter.stop();
        }
    }
}
