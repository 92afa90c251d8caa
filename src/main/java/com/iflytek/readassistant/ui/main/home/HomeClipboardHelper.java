/*
 * Watches for the app returning to the foreground and for the splash being shown, then checks the
 * clipboard and may open CopyReadDialogActivity with its text. detectClipContent filters by the
 * link or text switches and a minimum length. It also compares the text's hash with the one stored
 * in DetectedCopySetting, so the same content prompts at most once. The ClipboardManager is
 * obtained in init, so events must arrive after init.
 */
package com.iflytek.readassistant.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.clipboard.ClipboardManager;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.app.lifecycle.AppStateEvent;
import com.iflytek.readassistant.base.app.lifecycle.LifecycleManager;
import com.iflytek.readassistant.base.app.lifecycle.LifecycleState;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.ui.copy.CopyReadPrefs;
import com.iflytek.readassistant.ui.splash.SplashFlags;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.ui.main.WeakContextHolder;
import com.iflytek.readassistant.ui.main.home.setting.DetectedCopySetting;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HomeClipboardHelper extends BaseHomeHelper {
    private ClipboardManager clipboardHelper;
    /**
     * True after a background event until a foreground event finds Home resumed, so a foreground
     * event that did not follow a background one triggers no check.
     */
    private AtomicBoolean inBackground = new AtomicBoolean(false);

    public HomeClipboardHelper(WeakContextHolder host) {
        super(host);
    }

    @Override
    protected final void register() {
        EventBusRegistry.register(this, EventChannel.MAIN);
    }

    @Override
    protected final void unregister() {
        EventBusRegistry.unregister(this, EventChannel.MAIN);
    }

    @Override
    protected final void releaseResources() {
        // do nothing
    }

    @Override
    public final void init(Bundle state) {
        // Must run before any event reaches detectClipContent, which dereferences this field.
        clipboardHelper = ClipboardManager.getInstance(getAppContext());
    }

    @Override
    public final void onResume() {
        // do nothing
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // do nothing
    }

    @Override
    public final void onPause() {
        // do nothing
    }

    @Override
    public final void onStop() {
        // do nothing
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // do nothing
        return false;
    }

    public final void onEventMainThread(Object event) {
        if (event == null) {
            return;
        }
        if (event instanceof AppStateEvent) {
            AppStateEvent appStateEvent = (AppStateEvent) event;
            Logger.debug("HomeClipboardHelper", "handleEventAppStateChange()| event= " + appStateEvent);
            if (appStateEvent == AppStateEvent.background) {
                if (!inBackground.get()) {
                    inBackground.set(true);
                }
            } else if (appStateEvent == AppStateEvent.foreground) {
                // Only a foreground event that follows a background one counts.
                if (inBackground.get()) {
                    //判断Home的state是否为onResume
                    LifecycleManager lifecycleManager = LifecycleManager.getInstance();
                    LifecycleState homeState = lifecycleManager.getState(Home.class.getName());
                    // If Home is not resumed, the flag stays true, so a later foreground event can
                    // still trigger the check.
                    if (LifecycleState.onResume == homeState) {
                        inBackground.set(false);
                        detectClipContent();
                    } else {

                        Logger.debug("HomeClipboardHelper", "handleEventAppStateChange()| home not foreground, do nothing");
                    }
                }
            }
        } else if (event instanceof SplashFlags) {
            SplashFlags flags = (SplashFlags) event;
            if (!flags.isShown()) {
                return;
            }
            // Splash events check the clipboard whatever the background flag says.
            detectClipContent();
        }
    }

    private void detectClipContent() {
        Logger.debug("HomeClipboardHelper", "detectClipContent()");
        CharSequence currentContentCharSequence = clipboardHelper.getText();

        // Empty or null clipboard text ends the check here.
        if (CommonUtils.isCharSequenceEmpty(currentContentCharSequence)) {
            Logger.debug("HomeClipboardHelper", "detectClipContent()| clipboard text is empty");
            return;
        }

        String currentContent = currentContentCharSequence.toString().trim();
        // The stored value is the hash code of earlier content, not the text itself.
        int lastContentHashCode = DetectedCopySetting.getInstance().getDetectedCopyContent();

        Logger.debug("HomeClipboardHelper", "detectClipContent()| currentContent = " + currentContent);
        // Text made only of whitespace becomes empty after trim and stops here.
        if (CommonUtils.isCharSequenceEmpty(currentContent)) {
            Logger.debug("HomeClipboardHelper", "current content is null");
            return;
        }

        // Text matching this URL-like pattern counts as a link and is governed by the link switch;
        // any other text is governed by the text switch and the length limit.
        boolean isLink = StringUtils.matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?", currentContent);
        int length = currentContent.length();
        if (isLink) {
            if (!CopyReadPrefs.isCopyLinkEnabled()) {
                Logger.debug("HomeClipboardHelper", "paste content is url but read link switch is NOT");
                return;
            }
        } else {
            // For example, with a limit of 10, trimmed text of 8 characters is skipped even when
            // text reading is on.
            if (!CopyReadPrefs.isCopyTextEnabled() || length < CopyReadPrefs.getTextLimit()) {
                Logger.debug("HomeClipboardHelper", "paste content is text but read text switch is NOT or length too SHORT");
                return;
            }
        }
        int currentContentHashCode = currentContent.hashCode();
        Logger.debug("HomeClipboardHelper", "detectClipContent()| currentContentHashCode = " + currentContentHashCode);
        Logger.debug("HomeClipboardHelper", "detectClipContent()| lastContentHashCode = " + lastContentHashCode);
        //当前剪切版内容与曾经检测过的剪切内容为同一个对象，则不做处理
        if (lastContentHashCode == 0) {
            // A stored value of zero means nothing has been recorded yet: the current hash is
            // saved but no dialog opens, so the first qualifying content is only remembered.
            DetectedCopySetting.getInstance().setDetectedCopyContent(currentContentHashCode);
        } else if (currentContentHashCode == lastContentHashCode) {
            // A hash equal to the stored one means the content was already handled; different
            // texts that share a hash are skipped as well.
            return;
        } else {
            //本次检测到剪切版的内容有效并且为新的剪切内容，保存并显示剪切提示弹窗
            DetectedCopySetting.getInstance().setDetectedCopyContent(currentContentHashCode);
            // New qualifying text replaces the stored hash and is passed to the dialog activity
            // under the clipboard_info extra.
            Intent intent = new Intent(ReadAssistantApp.getAppContext(), CopyReadDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("action_clipboard");
            intent.putExtra("clipboard_info", currentContent);
            getActivity().startActivity(intent);
        }
    }
}
