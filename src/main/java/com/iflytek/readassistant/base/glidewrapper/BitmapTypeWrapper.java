package com.iflytek.readassistant.base.glidewrapper;

import android.graphics.Bitmap;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 包装{@link BitmapTypeRequest}，使 {@link Glide} 的请求提前判断是否需要重新加载
 *
 * @param <ModelType>
 */

public final class BitmapTypeWrapper<ModelType> {

    /**
     * The model is kept so wrappers derived from this request can run the tag check.
     */
    private BitmapTypeRequest<ModelType> request;

    private ModelType model;

    private RequestListener<ModelType, Bitmap> listener;

    private boolean listenerSet;

    /**
     * Instantiates a new Bitmap type wrapper.
     *
     * @param requestBuilder the request
     * @param model          the model
     * @param listenerSet    the listener set
     */
    private BitmapTypeWrapper(BitmapTypeRequest<ModelType> requestBuilder,
                              ModelType model, boolean listenerSet) {
        this.request = requestBuilder;
        this.model = model;
        this.listenerSet = listenerSet;
        // The tag listener is set on the request itself; the wrapper built from the result is not
        // kept. listenerSet becomes true, so later wrappers add no second listener.
        if (!listenerSet) {
            listener = new BitmapTypeTagListener(this);
            this.listenerSet = true;
            BitmapRequestWrapper.wrap(request.listener(listener), model, this.listenerSet);
        }
    }

    /**
     * Wrap.
     *
     * @param requestBuilder the request
     * @param model          the model
     * @param listenerSet    the listener set
     * @return the bitmap wrapper
     */
    public static <ModelType> BitmapTypeWrapper<ModelType> wrap(
            BitmapTypeRequest<ModelType> requestBuilder, ModelType model, boolean listenerSet) {
        return new BitmapTypeWrapper<ModelType>(requestBuilder, model,
                listenerSet);
    }

    /**
     * Returns a BitmapRequestWrapper, not a BitmapTypeWrapper.
     */
    @Override
    public final Object clone() {
        return BitmapRequestWrapper.wrap(
                request.clone(), model, listenerSet);
    }

    /**
     * Format bitmap wrapper.
     *
     * @param decodeFormat the decode format
     * @return the bitmap wrapper
     */
    public BitmapRequestWrapper<ModelType, Bitmap> format(DecodeFormat decodeFormat) {
        // Each option returns a BitmapRequestWrapper with the same model; into is only
        // available there.
        return BitmapRequestWrapper.wrap(
                request.format(decodeFormat), model, listenerSet);
    }

    /**
     * Dont animate bitmap wrapper.
     *
     * @return the bitmap wrapper
     */
    public BitmapRequestWrapper<ModelType, Bitmap> placeholder(int resourceId) {
        return BitmapRequestWrapper.wrap(
                request.placeholder(resourceId), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> centerCrop() {
        return BitmapRequestWrapper.wrap(
                request.centerCrop(), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> dontAnimate() {
        return BitmapRequestWrapper.wrap(
                request.dontAnimate(), model, listenerSet);
    }

    /**
     * Error placeholder bitmap wrapper.
     *
     * @return the bitmap wrapper
     */
    public BitmapRequestWrapper<ModelType, Bitmap> errorPlaceholder() {
        // The error image is always ra_ic_document_set_default.
        return BitmapRequestWrapper.wrap(
                request.error(R.drawable.ra_ic_document_set_default), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> diskCacheStrategy(
            DiskCacheStrategy loaderStrategy) {
        return BitmapRequestWrapper.wrap(
                request.diskCacheStrategy(loaderStrategy), model, listenerSet);
    }

    /**
     * Into view bitmap wrapper.
     *
     * @param <Y> the type parameter
     * @param y   the y
     * @return the bitmap wrapper
     */
    public <Y extends Target<Bitmap>> Y into(Y y) {
        // Skips the tag check.
        return request.into(y);
    }
}
