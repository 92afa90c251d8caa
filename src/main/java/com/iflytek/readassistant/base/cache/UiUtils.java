/*
 * UI helpers for unit conversion and screen scaling, keyboard control, text visibility, circular
 * bitmaps, color formatting and toasts. Every toast goes through the three-argument showToast. It
 * keeps one Toast in the static toast field and reuses it, so a new message replaces the one on
 * screen instead of queuing behind it. A call from a worker thread is posted to the main Handler
 * as a ShowToastRunnable, which makes the same call there.
 */
package com.iflytek.readassistant.base.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.common.base.util.BitmapUtils;
import com.iflytek.common.core.util.net.NetworkUtils;

public final class UiUtils {
    /**
     * Created by the first main-thread showToast and reused afterwards; it is package-private so
     * ShowToastTask can show it.
     */
    static Toast toast = null;

    private UiUtils() {
    }

    /**
     * 将dip或dp转换为px
     *
     * @param context
     * @param dipValue
     * @return
     */
    public static int dipToPx(Context context, double dipValue) {
        double scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values; e.g. 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5px.
        return (int) (dipValue * scale + 0.5);
    }


    /**
     * 将px转换为dip或dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToDip(Context context, double pxValue) {
        double scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 5px at density 1.5 gives 3.33 + 0.5, which truncates to 3dp.
        return (int) (pxValue / scale + 0.5);
    }


    /**
     * 获取状态栏高度，必须是Activity#onCreate()之后才能获取
     *
     * @param window
     * @return 获取不到时返回默认值50
     */
    public static int getStatusBarHeight(Window window) {
        int statusBarHeight = 0;
        if (window != null) {
            Rect rectangle = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            // The top of the visible frame equals the height the status bar takes.
            statusBarHeight = rectangle.top;
        }

        // A null window or a frame not yet laid out leaves 0, which is replaced by 50 px.
        if (statusBarHeight == 0) {
            statusBarHeight = 50;
        }

        return statusBarHeight;
    }

    /**
     * 显示软件盘
     *
     * @param context
     * @param inputView 输入焦点
     */
    public static void showKeyboard(Context context, View inputView) {
        if (context == null || inputView == null) {
            return;
        }
        InputMethodManager metaModeMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (metaModeMgr != null) {
            // SHOW_IMPLICIT makes this an implicit request, not a forced one.
            metaModeMgr.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * 隐藏键盘
     *
     * @param context
     * @param inputView 输入焦点
     */
    public static void hideKeyboard(Context context, View inputView) {
        if (context == null || inputView == null) {
            return;
        }

        InputMethodManager metaModeMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (metaModeMgr != null) {
            if (metaModeMgr.isActive(inputView)) {
                // 只有软键盘是显示状态时，才能调用隐藏软键盘的操作
                metaModeMgr.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
        }
    }


    /**
     * 显示默认时长的toast提示
     *
     * @param context
     * @param content
     */
    public static void showToast(Context context, String content) {
        showToast(context, content, false);
    }


    /**
     * 显示默认时长的toast提示
     *
     * @param context
     * @param resId
     */
    public static void showToastRes(Context context, int resId) {
        // A null context shows nothing, which matches the null check in showToast.
        if (context != null) {
            String text = context.getResources().getString(resId);
            showToast(context, text, false);
        }
    }


    /**
     * 显示指定时长的toast提示
     *
     * @param context
     * @param content
     * @param showLong 是否长时间显示
     */
    public static void showToast(Context context, String content, boolean showLong) {
        if (context == null) {
            return;
        }

        // Any call off the main thread reposts the whole call, so the Toast is created and
        // changed on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandler.getMainHandler().post(new ShowToastRunnable(context, content, showLong));
        } else {
            // Double-checked creation under the class lock; the application context keeps the
            // Toast from holding on to an activity.
            if (toast == null) {
                synchronized (UiUtils.class) {
                    if (toast == null) {
                        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
                    }
                }
            }
            // Text and duration are reset on the shared Toast for each call, so the latest call
            // wins.
            toast.setText(content);
            toast.setDuration(showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

            // 非主线程时切到主线程显示
            if (Looper.myLooper() == Looper.getMainLooper()) {
                toast.show();
            } else {
                // Off-main calls are reposted above, so this branch only posts
                // show().
                MainHandler.getMainHandler().post(new ShowToastTask());
            }
        }
    }


    /**
     * 如果显示内容为空，则隐藏TextView，否则显示
     *
     * @param textView
     * @param text
     */
    public static void setTextOrHide(TextView textView, String text) {
        setTextOrHide(textView, text, View.GONE);
    }


    /**
     * hideVisibility is applied for null or empty text, e.g. View.GONE or View.INVISIBLE;
     * non-empty text is set and made VISIBLE.
     */
    public static void setTextOrHide(TextView textView, String text, int hideVisibility) {
        if (textView == null) {
            return;
        }
        if (CommonUtils.isCharSequenceEmpty(text)) {
            textView.setVisibility(hideVisibility);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 将720宽度下的值适配到实际屏幕分辨率下
     *
     * @param valueBaseOn720Width
     */
    public static int scaleBy720(int valueBaseOn720Width) {
        if (valueBaseOn720Width <= 0) {
            // Zero and negative inputs return 0.
            return 0;
        } else {
            // The product is computed in double before dividing; e.g. 36 on a 1080-px-wide screen
            // gives 36 * 1080 / 720 = 54.
            return (int) (1.0 * valueBaseOn720Width * NetworkUtils.getScreenWidth() / 720);
        }
    }
    /**
     * 将视图转化为圆形缩略图
     *
     * @param bitmap
     * @return
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {

        // Cropping first makes width equal height, so the rounded rect below with half-size radii
        // is a full circle.
        Bitmap targetBitmap = BitmapUtils.cropToSquare(bitmap);

        Bitmap roundBitmap = Bitmap.createBitmap(targetBitmap.getWidth(), targetBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, targetBitmap.getWidth(), targetBitmap.getHeight());
        RectF rectF = new RectF(rect);

        // Starts from a fully transparent canvas so pixels outside the circle stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        int roundPx = targetBitmap.getWidth() / 2;
        canvas.drawRoundRect(rectF, roundPx, targetBitmap.getHeight() / 2, paint);

        // SRC_IN keeps bitmap pixels only where the circle was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(targetBitmap, rect, rect, paint);

        // The cropped bitmap is recycled here, so it must not be used after this call.
        targetBitmap.recycle();

        return roundBitmap;
    }

    /**
     * 颜色值装换为16进制字符串
     *
     * @param colorValue
     * @return
     */
    public static String colorToHex(@ColorInt int colorValue) {
        StringBuilder builder = new StringBuilder();
        // Alpha is dropped and each channel becomes two lowercase hex digits; e.g. 0x80ABCDEF
        // gives "#abcdef".
        builder.append("#").append(String.format("%02x", (colorValue & 0x00ff0000) >> 16)).append(
                String.format("%02x", (colorValue & 0x0000ff00) >> 8)).append(String.format("%02x", colorValue & 0x000000ff));

        return builder.toString();
    }
}
