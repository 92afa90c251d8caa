package com.iflytek.readassistant.base.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 包装{@link BitmapRequestBuilder}，使 {@link Glide} 的请求提前判断是否需要重新加载
 *
 * @param <ModelType>
 * @param <TranscodeType>
 */

public final class BitmapRequestWrapper<ModelType, TranscodeType> {

    /**
     * Builder and model are kept together so into can compare model.toString() with the view
     * tag before starting a load.
     */
    private BitmapRequestBuilder<ModelType, TranscodeType> requestBuilder;

    private ModelType model;

    private RequestListener<ModelType, TranscodeType> listener;

    private boolean listenerSet;

    /**
     * Instantiates a new Bitmap builder wrapper.
     *
     * @param builder     the builder
     * @param model       the model
     * @param listenerSet the listener set
     */
    private BitmapRequestWrapper(BitmapRequestBuilder<ModelType, TranscodeType> builder,
                                 ModelType model, boolean listenerSet) {
        this.requestBuilder = builder;
        this.model = model;
        this.listenerSet = listenerSet;
        // Without a caller listener, a tag listener with a null inner listener is still installed,
        // so every successful load writes its model into the view tag.
        if (!listenerSet) {
            listener((RequestListener<? super ModelType, TranscodeType>) null);
        }
    }

    /**
     * Wrap.
     *
     * @param builder     the builder
     * @param model       the model
     * @param listenerSet the listener set
     * @return the bitmap builder wrapper
     */
    public static <ModelType, TranscodeType> BitmapRequestWrapper<ModelType, TranscodeType> wrap(
            BitmapRequestBuilder<ModelType, TranscodeType> builder, ModelType model,
            boolean listenerSet) {
        return new BitmapRequestWrapper<>(builder, model, listenerSet);
    }

    /**
     * Wraps a cloned builder with the same model; listenerSet is already true, so no further tag
     * listener is added.
     */
    @Override
    public final Object clone() {
        return BitmapRequestWrapper.wrap(
                requestBuilder.clone(), model, listenerSet);
    }

    /**
     * Format bitmap builder wrapper.
     *
     * @param decodeFormat the decode format
     * @return the bitmap builder wrapper
     */
    public BitmapRequestWrapper<ModelType, TranscodeType> format(DecodeFormat decodeFormat) {
        requestBuilder.format(decodeFormat);
        return this;
    }

    /**
     * Transform bitmap builder wrapper.
     *
     * @param bitmapTransformations the bitmap transformations
     * @return the bitmap builder wrapper
     */
    public BitmapRequestWrapper<ModelType, TranscodeType> transform(
            BitmapTransformation... bitmapTransformations) {
        requestBuilder.transform(bitmapTransformations);
        return this;
    }

    /**
     * Dont animate bitmap builder wrapper.
     *
     * @return the bitmap builder wrapper
     */
    public BitmapRequestWrapper<ModelType, TranscodeType> dontAnimate() {
        requestBuilder.dontAnimate();
        return this;
    }

    /**
     * Placeholder bitmap builder wrapper.
     *
     * @param resourceId the resource id
     * @return the bitmap builder wrapper
     */
    public BitmapRequestWrapper<ModelType, TranscodeType> placeholder(int resourceId) {
        requestBuilder.placeholder(resourceId);
        return this;
    }

    /**
     * Error bitmap builder wrapper.
     *
     * @param resourceId the resource id
     * @return the bitmap builder wrapper
     */
    public BitmapRequestWrapper<ModelType, TranscodeType> error(int resourceId) {
        requestBuilder.error(resourceId);
        return this;
    }

    /**
     * Listener bitmap builder wrapper.
     *
     * @param requestListener the request listener
     * @return the bitmap builder wrapper
     */
    public BitmapRequestWrapper<ModelType, TranscodeType> listener(
            RequestListener<? super ModelType, TranscodeType> requestListener) {
        // Each call replaces the previous listener; the caller's listener is wrapped so the tag is
        // written before it is called.
        listener = new BitmapTagListener(this, requestListener);
        requestBuilder.listener(listener);
        listenerSet = true;
        return this;
    }

    /**
     * Disk cache strategy bitmap builder wrapper.
     *
     * @param diskCacheStrategy the disk cache strategy
     * @return the bitmap builder wrapper
     */
    public BitmapRequestWrapper<ModelType, TranscodeType> diskCacheStrategy(
            DiskCacheStrategy diskCacheStrategy) {
        requestBuilder.diskCacheStrategy(diskCacheStrategy);
        return this;
    }

    /**
     * Into target.
     *
     * @param <Y>    the type parameter
     * @param target the target
     * @return the target
     */
    public <Y extends Target<TranscodeType>> Y into(Y target) {
        // Skips the tag check; the tag is still written on success if the target is an
        // ImageViewTarget.
        return requestBuilder.into(target);
    }

    /**
     * 将请求的目标视图。如果视图内容为当前请求的图片则不进行请求。
     *
     * @param view the view
     * @return the target
     */
    public Target<TranscodeType> into(ImageView view) {
        // Rejected early because shouldReload writes the view's tag.
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }

        // A null or blank model always reloads and clears the tag.
        if (!ImageTagUtil.shouldReload(model == null ? null : model.toString(), view)) {
            // Null means the view already shows this model and no request was made; callers must
            // allow for it.
            return null;
        }
        // The view is non-null here, so this always starts the load.
        return null == view ? null : requestBuilder.into(view);
    }
}
