/*
 * Decides whether the current clipboard text should open the copy-read dialog, and opens it if so.
 * handle passes through gates in order: at least one copy-read switch on, screen on, a primary
 * clip present. It then uses a regex to class the text as a link or plain text and checks the
 * switch for that kind. Accepted text goes to handleTextContent, which starts the dialog activity
 * and records a hash of the content in DetectedCopySetting.
 */
package com.iflytek.readassistant.business.protocol.handler;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.clipboard.ClipboardHelper;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.protocol2.ProtocolHandler;
import com.iflytek.readassistant.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.ui.copy.CopyReadPrefs;
import com.iflytek.readassistant.ui.main.home.setting.DetectedCopySetting;

import java.util.Map;

public final class ClipboardHandler extends ProtocolHandler {

    private static ClipboardHandler instance = null;

    @Override
    protected final boolean handle(Map<String, String> paramMap) {
        // Either switch passes this first gate, and the switch for the specific kind is checked
        // again once the content is classified.
        boolean enPlay = CopyReadPrefs.isCopyLinkEnabled()
                || CopyReadPrefs.isCopyTextEnabled();
        if (!enPlay) {
            Logger.debug("ClipboardHandler", "handleImpl isReadClipData is false");
            return false;
        }

        boolean isScreenOn = NetworkUtils.isScreenOn(getContext());
        if (!isScreenOn) {
            Logger.debug("ClipboardHandler", "handleImpl screen off");
            return false;
        }

        Object primaryClip = ClipboardHelper.getInstance(
                ReadAssistantApp.getAppContext()).getPrimaryClip();
        // A missing clip returns false, while a clip whose text is empty reaches the final branch,
        // which returns true.
        if (primaryClip == null) {
            Logger.debug("ClipboardHandler", "handleImpl pasteContent is empty");
            return false;
        }

        // 获取剪贴板内容
        CharSequence pasteContent = ClipboardHelper.getInstance(
                ReadAssistantApp.getAppContext()).getText();
        if (!TextUtils.isEmpty(pasteContent)) {
            Logger.debug("ClipboardHandler", "pasteContent = " + pasteContent);

            // 检查内容是否为链接
            String urlPattern = "((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@×*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@×*{}?^=%&amp;/~\\+#])?";
            boolean isUrl = StringUtils.matches(urlPattern, pasteContent.toString());

            int pasteLength = pasteContent.length();
            // Links need only the link switch. Text needs the text switch and at least
            // getTextLimit() characters, so with a limit of 10, a 9-character text is rejected
            // even when the switch is on.
            if (isUrl) {
                // 剪贴板内容是链接
                if (!CopyReadPrefs.isCopyLinkEnabled()) {
                    Logger.debug("ClipboardHandler",
                            "paste content is url but read link switch is NOT");
                    return false;
                }
                handleTextContent(pasteContent.toString());
                return true;
            } else {
                // 剪贴板内容是文本
                if (!CopyReadPrefs.isCopyTextEnabled()
                        || pasteLength < CopyReadPrefs.getTextLimit()) {
                    Logger.debug(
                            "ClipboardHandler",
                            "paste content is text but read text switch is NOT or length too SHORT");
                    return false;
                }
                handleTextContent(pasteContent.toString());
                return true;
            }
        } else {
            Logger.debug("ClipboardHandler", "pasteContent is empty");
            // Unlike the rejections above, empty text reports true.
            return true;
        }
    }

    /**
     * Empty content does nothing. Exceptions from the launch are logged and swallowed, so handle
     * still returns true.
     */
    private void handleTextContent(String content) {
        Logger.debug("ClipboardHandler", "handleTextContent()| content= " + content);
        if (!TextUtils.isEmpty(content)) {
            try {
                Logger.debug("ClipboardHandler", "startReadDialog");

                Intent it = new Intent(ReadAssistantApp.getAppContext(),
                        CopyReadDialogActivity.class);
                // NEW_TASK lets the launch work from a non-activity context, and CLEAR_TOP removes
                // any activities above an existing instance in its task.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                it.setAction("action_clipboard");
                it.putExtra("clipboard_info", content);
                getContext().startActivity(it);

                // Trimming first gives "hello" and " hello\n" the same code. This line runs only
                // if startActivity did not throw.
                int textCode = content.trim().hashCode();
                DetectedCopySetting.getInstance()
                        .setDetectedCopyContent(textCode);
            } catch (Exception e) {
                Logger.error("ClipboardHandler", "startReadDialog failed", e);
            }
        }
    }

}
