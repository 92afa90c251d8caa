/*
 * Shows a short-lived popup near the top of the screen telling how many documents were newly
 * added, with the count read from AddDocumentCountManager. The popup view and window are built on
 * the first show and reused until the popup is hidden. Each show starts a two-second
 * HintCountDownTimer whose finish calls hidePopupWindow. Each show also clears the stored ids so
 * the same additions are not announced again. Hiding drops the singleton and its context, so the
 * next getInstance call builds a fresh manager around the context passed then.
 */
package com.iflytek.readassistant.ui.main.document.addcount;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 新增文章数提示框弹窗管理器
 *
 */

public class AddDocCountHintPopupWindowManager {

    private static final String TAG = "AddDocCountHintPopupWindowManager";

    private static AddDocCountHintPopupWindowManager instance;

    private Context context;

    private PopupWindow popupWindow;

    private View popupView;

    private TextView hintTextView;

    /**
     * Uses double-checked creation: only the first caller's context is kept, and later callers'
     * contexts are ignored until hidePopupWindow resets the instance.
     */
    public static AddDocCountHintPopupWindowManager getInstance(Context context) {
        if (null == instance) {
            synchronized (AddDocCountHintPopupWindowManager.class) {
                if (null == instance) {
                    instance = new AddDocCountHintPopupWindowManager(context);
                }
            }
        }

        return instance;
    }

    private AddDocCountHintPopupWindowManager(Context context) {
        this.context = context;
    }


    public final void showCountHint(View view) {
        int addCount = AddDocumentCountManager.getInstance().getAddDocumentCount();
        Logger.debug(TAG, "refreshCountHint() | addCount = " + addCount);
        // A count of zero or less shows nothing, starts no timer and leaves the stored id list
        // untouched.
        if (addCount > 0) {
            String displayText = "新增了" + addCount + "篇文章";
            //刷新界面
            if (popupWindow == null) {
                popupView = LayoutInflater.from(context).inflate(
                        R.layout.ra_view_add_doc_count_pop_more, null);
                hintTextView = (TextView) popupView.
                        findViewById(R.id.add_doc_count_hint_pop_content_textview);
                //init popupWindow
                popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
            }
            try {
                hintTextView.setText(displayText);
                popupWindow.setAnimationStyle(R.style.PopupAddDocHintAnimation);
                // The popup sits 100 dp below the top edge of the window that holds view,
                // converted to pixels for the current screen density.
                popupWindow.showAtLocation(view, Gravity.TOP, 0,
                        UiUtils.dipToPx(context, 100.0));
            } catch (Exception e) {
                Logger.error(TAG, "showPopupWindow() | exception = ", e);
            }

            // The timer starts even when showing the popup threw, so the hide and reset still run
            // after two seconds.
            hideTimer.start();
            // 显示后清空缓存
            AddDocumentCountManager.getInstance().clearCache();
        }
    }

    CountDownTimer hideTimer = new HintCountDownTimer(this);

    public final void hidePopupWindow() {
        Logger.debug(TAG, "hidePopupWindow()");

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        // Once instance is null, neither this object's timer nor its popup is reused; the next
        // show goes through a new manager.
        instance = null;
        context = null;

        hideTimer.cancel();
    }
}
