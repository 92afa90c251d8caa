package com.iflytek.readassistant.base.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 包装{@link DrawableTypeRequest}，使 {@link Glide} 的请求提前判断是否需要重新加载
 *
 * @param <ModelType>
 */
public final class DrawableTypeWrapper<ModelType> {

    private DrawableTypeRequest<ModelType> request;

    /**
     * Public, unlike the other wrappers' model fields.
     */
    public ModelType model;

    private RequestListener<ModelType, GlideDrawable> listener;

    private boolean listenerSet;

    /**
     * Instantiates a new Drawable type wrapper.
     *
     * @param typeRequest the request
     * @param model       the model
     */
    private DrawableTypeWrapper(DrawableTypeRequest<ModelType> typeRequest, ModelType model) {
        this.request = typeRequest;
        this.model = model;
        // The tag listener is always set on the request; the wrapper built from the result is not
        // kept. listenerSet ends true, so derived wrappers add no second listener.
        listenerSet = false;
        listener = new DrawableTypeTagListener(this);
        listenerSet = true;
        DrawableRequestWrapper.wrap(request.listener(listener), model, listenerSet);
    }

    /**
     * Wrap.
     *
     * @param typeRequest the request
     * @param model       the model
     * @return the drawable wrapper
     */
    public static <ModelType> DrawableTypeWrapper<ModelType> wrap(
            DrawableTypeRequest<ModelType> typeRequest, ModelType model) {
        return new DrawableTypeWrapper<>(typeRequest, model);
    }

    /**
     * Returns a DrawableRequestWrapper, not a DrawableTypeWrapper.
     */
    @Override
    public final Object clone() {
        return DrawableRequestWrapper.wrap(request.clone(), model, listenerSet);
    }

    /**
     * As bitmap bitmap wrapper.
     *
     * @return the bitmap wrapper
     */
    public BitmapTypeWrapper<ModelType> asBitmap() {
        // Passes listenerSet true, so BitmapTypeWrapper installs no tag listener of its own.
        return BitmapTypeWrapper.wrap(request.asBitmap(),
                model, listenerSet);
    }

    /**
     * Transform drawable wrapper.
     *
     * @param transformation the transformation
     * @return the drawable wrapper
     */
    public DrawableRequestWrapper<ModelType> transform(BitmapTransformation... transformation) {
        // Each option returns a DrawableRequestWrapper with the same model, so into keeps its
        // tag check.
        return DrawableRequestWrapper.wrap(request.transform(transformation),
                model, listenerSet);
    }

    /**
     * Disk cache strategy drawable wrapper.
     *
     * @param diskCacheStrategy the disk cache strategy
     * @return the drawable wrapper
     */
    public DrawableRequestWrapper<ModelType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return DrawableRequestWrapper.wrap(request.diskCacheStrategy(diskCacheStrategy),
                model, listenerSet);
    }

    /**
     * Dont animate drawable wrapper.
     *
     * @return the drawable wrapper
     */
    public DrawableRequestWrapper<ModelType> crossFade() {
        return DrawableRequestWrapper.wrap(request.crossFade(), model, listenerSet);
    }

    public DrawableRequestWrapper<ModelType> centerCrop() {
        return DrawableRequestWrapper.wrap(request.centerCrop(), model, listenerSet);
    }

    public DrawableRequestWrapper<ModelType> dontAnimate() {
        return DrawableRequestWrapper.wrap(request.dontAnimate(), model, listenerSet);
    }

    /**
     * Placeholder drawable wrapper.
     *
     * @param resourceId the resource id
     * @return the drawable wrapper
     */
    public DrawableRequestWrapper<ModelType> placeholder(int resourceId) {
        return DrawableRequestWrapper.wrap(request.placeholder(resourceId),
                model, listenerSet);
    }

    /**
     * Download only y.
     *
     * @param <Y>    the type parameter
     * @param target the target
     * @return the y
     */
    public <Y extends Target<GlideDrawable>> Y into(Y target) {
        // Skips the tag check, as DrawableRequestWrapper.into(target) does.
        return request.into(target);
    }

    public <Y extends Target<File>> Y downloadOnly(Y target) {
        // Downloads to a file target; no view tag is read or written.
        return request.downloadOnly(target);
    }

    /**
     * 将请求的目标视图。如果视图的 tag 内容为当前请求的图片则不进行请求。
     *
     * @param view the view
     * @return the target
     */
    public Target<GlideDrawable> into(ImageView view) {
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }

        // A null or blank model always reloads and clears the tag; a matching tag skips the
        // request.
        if (!ImageTagUtil.shouldReload(model == null ? null : model.toString(), view)) {
            // Callers receive null when no request was made.
            return null;
        }

        return null == view ? null : request.into(view);
    }
}
