/*
 * One pager page: a zoomable PhotoView with a spinner and a load-failure tip, plus the save flow
 * for its image. bindData stores the item, its index and the total, sets loadState to 1, starts
 * the spinner and has Glide load the URL into the photo view, and ThumbLoadListener later stops
 * the spinner and sets state 2 or 3. Taps, gestures and clicks on the failure tip close the page
 * through the page callback. The save callback calls savePicture, which reloads the same URL into
 * a GlideSaveTarget that writes it to storage.
 */
package com.iflytek.readassistant.ui.thumb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.photoview.PhotoGestureCallback;
import com.iflytek.drip.photoview.PhotoTapCallback;
import com.iflytek.drip.photoview.PhotoView;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.lazyreader.R;

public class ThumbSingleItemView extends FrameLayout {

    // 单张图片相关
    private PhotoView photoView;
    // 图片加载相关
    TextView loadTipView;
    // 加载状态：0 初始，1 加载中，2 失败，3 成功
    int loadState = 0;
    /**
     * Shown with the spinning animation while a display load is running, and hidden when the load
     * ends.
     */
    ImageView loadProgressView;
    /**
     * Created on first use by setLoadingAnimation and reused afterwards.
     */
    private RotateAnimation loadingAnimation;
    // 回调
    ThumbPageCallback callback;
    // 保存图片相关
    ThumbSaveDialog saveDialog;
    /**
     * Handed to each save dialog that the long-press listener opens.
     */
    ThumbSaveCallback saveDialogCallback = new ThumbSaveCallbackImpl(this);
    // 真实数据
    private ThumbItem thumbItem;
    /**
     * itemIndex is 1-based as passed by the adapter; for example, 2 of 5 gives the index text "2/5
     * ".
     */
    private int itemIndex, totalSize;
    // 界面数据
    private int viewType;

    // 点击事件
    private View.OnLongClickListener longClickListener = new ThumbLongClickListener(this);
    private View.OnClickListener clickListener = new ThumbLoadTipClickListener(this);

    // photoview 相关
    private PhotoTapCallback photoTapListener = new PhotoTapListener(this);
    private PhotoGestureCallback photoViewListener = new PhotoViewListener(this);

    public ThumbSingleItemView(Context context) {
        this(context, null);
    }

    public ThumbSingleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbSingleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated into this FrameLayout itself, so the findViewById calls below search its own
        // children.
        LayoutInflater.from(context).inflate(R.layout.ra_view_thumb_item, this);

        photoView = (PhotoView) findViewById(R.id.news_thumb_picture);
        photoView.setPhotoTapCallback(photoTapListener);
        photoView.setPhotoGestureCallback(photoViewListener);
        // Gestures are initialised only after both callbacks have been attached.
        photoView.initGestures();

        loadTipView = (TextView) findViewById(R.id.news_thumb_text_load_tip);
        loadProgressView = (ImageView) findViewById(R.id.news_thumb_pic_load_progress);

        loadTipView.setOnClickListener(clickListener);
        loadTipView.setVisibility(GONE);
        // Both views start hidden, and bindData shows the progress view when a load begins.
        loadProgressView.setVisibility(GONE);

    }

    /**
     * 设置回调
     * 
     * @param callback
     */
    public final void setCallback(ThumbPageCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置界面类型
     * 
     * @param viewType
     */
    public final void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * 绑定数据
     * 
     * @param thumbItem 图片数据
     * @param index 图片下标
     * @param totalSize 待浏览图片总数量
     */
    public final void bindData(ThumbItem thumbItem, int index, int totalSize) {
        Logger.d("ThumbSingleItemView", "refreshData()| thumbItem= " + thumbItem + " index= " + index
                + " totalSize= " + totalSize);

        // A null or non-picture item leaves the previous binding in place, including thumbItem, so
        // isViewFromObject keeps matching the old item.
        if (null == thumbItem || thumbItem.type != ThumbItem.TYPE_PIC) {
            return;
        }

        // Stored before the ImageData check, so identity matching works even without image data.
        // getPageIndexText still returns empty text in that case.
        this.thumbItem = thumbItem;
        this.itemIndex = index;
        this.totalSize = totalSize;

        ImageData imageData = thumbItem.imageData;
        if (null == imageData) {
            return;
        }

        // 初始化ImageView
        Logger.d("ThumbSingleItemView", "showItemPic() url = " + imageData.getImgUrl());
        // 标记为加载中，隐藏提示文字
        loadState = 1;
        loadTipView.setVisibility(GONE);
        // 开启加载动画
        loadProgressView.setVisibility(VISIBLE);
        setLoadingAnimation(true);

        // 初始化图片
        String imageUrl = imageData.getImgUrl();
        // 真正发起获取图片的地方
        if (null == RequestManagerWrapper.wrap(Glide.with(getContext()))
                .load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new ThumbLoadListener(this)).into(photoView)) {
            // When the wrapped request chain returns null from into, the view jumps straight to
            // the success state instead of waiting for ThumbLoadListener.
            Logger.d("ThumbSingleItemView", "showItemPic()| not need load pic");
            // 关闭加载动画
            setLoadingAnimation(false);
            // 可能是已经获取到图片了，不需要加载
            loadTipView.setVisibility(GONE);
            loadProgressView.setVisibility(GONE);
            loadState = 3;
        }
    }

    /**
     * 设置加载动画
     * 
     * @param start
     */
    void setLoadingAnimation(boolean start) {
        // 首先创建动画，如果为空
        if (null == loadingAnimation) {
            // A full turn around the view's own centre (0.5 of its width and height), taking 800
            // ms per turn at constant speed and repeating until cleared.
            loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            loadingAnimation.setDuration(800);
            loadingAnimation.setRepeatCount(Animation.INFINITE);
            loadingAnimation.setInterpolator(new LinearInterpolator());
        }
        // Reset before each start or stop, so a restarted spin begins again from 0 degrees.
        loadingAnimation.reset();
        // 启动或停止动画
        if (start) {
            loadProgressView.startAnimation(loadingAnimation);
        } else {
            loadProgressView.clearAnimation();
        }
    }

    /**
     * 获取真实数据
     * 
     * @return
     */
    public final ThumbItem getThumbItem() {
        return thumbItem;
    }

    /**
     * 保存图片
     */
    public final void savePicture() {
        // Relies on bindData having already stored a thumbItem for this view.
        ImageData imageData = thumbItem.imageData;
        if (null == imageData) {
            UiUtils.showToast(getContext(), "\u56fe\u7247\u6570\u636e\u4e3a\u7a7a");
            return;
        }

        final Context context = getContext();
        // Uses the same source disk-cache strategy as bindData, so an image already fetched for
        // display can be served from the disk cache.
        RequestManagerWrapper.wrap(Glide.with(context))
                .load(imageData.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new ThumbSaveListener(this))
                // 真正发起获取图片的地方
                .into(new GlideSaveTarget(this, context));

    }

    /**
     * 获取URL索引文字
     * 
     * @return
     */
    public final CharSequence getPageIndexText() {
        // For example, itemIndex 2 and totalSize 5 give "2/5 " with a trailing space. The text is
        // empty when there is no item or no image data.
        return (null != thumbItem && null != thumbItem.imageData) ? itemIndex + "/" + totalSize
                + " " : "";
    }

    /**
     * 释放dialog
     */
    public final void dismissSaveDialog() {
        // Only a dialog that is still showing is dismissed, and nothing happens when no dialog was
        // ever opened.
        if (null != saveDialog && saveDialog.isShowing()) {
            Logger.d("ThumbSingleItemView", "dismissShowingDialog()| dismiss dialog");
            saveDialog.dismiss();
        }
    }

}
