package com.iflytek.readassistant.base.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 包装{@link DrawableRequestBuilder}，使 {@link Glide} 的请求提前判断是否需要重新加载
 *
 * @param <ModelType>
 */
public final class DrawableRequestWrapper<ModelType> {

    /**
     * Builder and model are kept together so into can compare model.toString() with the view
     * tag.
     */
    private DrawableRequestBuilder<ModelType> requestBuilder;

    private ModelType model;

    private RequestListener<ModelType, GlideDrawable> listener;

    private boolean listenerSet;

    /**
     * Instantiates a new Drawable wrapper.
     *
     * @param builder     the builder
     * @param model       the model
     * @param listenerSet the listener set
     */
    private DrawableRequestWrapper(DrawableRequestBuilder<ModelType> builder,
                                   ModelType model, boolean listenerSet) {
        this.requestBuilder = builder;
        this.model = model;
        this.listenerSet = listenerSet;
        // Without a caller listener, a tag listener with a null inner listener is installed, so
        // successful loads still write the tag.
        if (!listenerSet) {
            listener((RequestListener<? super ModelType, GlideDrawable>) null);
        }
    }

    /**
     * Wrap.
     *
     * @param builder     the builder
     * @param model       the model
     * @param listenerSet the listener set
     * @return the drawable wrapper
     */
    public static <ModelType> DrawableRequestWrapper<ModelType> wrap(
            DrawableRequestBuilder<ModelType> builder, ModelType model, boolean listenerSet) {
        return new DrawableRequestWrapper<>(builder, model, listenerSet);
    }

    /**
     * Wraps a cloned builder with the same model; listenerSet is already true, so the clone
     * installs no tag listener of its own.
     */
    @Override
    public final Object clone() {
        return DrawableRequestWrapper.wrap(
                requestBuilder.clone(), model, listenerSet);
    }

    /**
     * Transform drawable wrapper.
     *
     * @param transformation the transformation
     * @return the drawable wrapper
     */
    public DrawableRequestWrapper<ModelType> transform(BitmapTransformation... transformation) {
        requestBuilder.transform(transformation);
        return this;
    }

    /**
     * Dont animate drawable wrapper.
     *
     * @return the drawable wrapper
     */
    public DrawableRequestWrapper<ModelType> dontAnimate() {
        requestBuilder.dontAnimate();
        return this;
    }

    /**
     * Placeholder drawable wrapper.
     *
     * @param resourceId the resource id
     * @return the drawable wrapper
     */
    public DrawableRequestWrapper<ModelType> placeholder(int resourceId) {
        requestBuilder.placeholder(resourceId);
        return this;
    }

    /**
     * Error drawable wrapper.
     *
     * @param resourceId the resource id
     * @return the drawable wrapper
     */
    public DrawableRequestWrapper<ModelType> error(int resourceId) {
        requestBuilder.error(resourceId);
        return this;
    }

    /**
     * Listener drawable wrapper.
     *
     * @param listener the listener
     * @return the drawable wrapper
     */
    public DrawableRequestWrapper<ModelType> listener(
            RequestListener<? super ModelType, GlideDrawable> listener) {
        // Replaces any earlier listener; only the most recent caller listener is called, after the
        // tag is written.
        this.listener = new DrawableTagListener(this, listener);
        requestBuilder.listener(this.listener);
        listenerSet = true;
        return this;
    }

    /**
     * Disk cache strategy drawable wrapper.
     *
     * @param strategy the strategy
     * @return the drawable wrapper
     */
    public DrawableRequestWrapper<ModelType> diskCacheStrategy(DiskCacheStrategy strategy) {
        requestBuilder.diskCacheStrategy(strategy);
        return this;
    }

    /**
     * Into view drawable wrapper.
     *
     * @param <Y>  the type parameter
     * @param view the view
     * @return the drawable wrapper
     */
    public <Y extends Target<GlideDrawable>> Y into(Y view) {
        // Skips the tag check; the tag is still written on success for ImageViewTarget targets.
        return requestBuilder.into(view);
    }

    /**
     * 将请求的目标视图。如果视图的 tag 内容为当前请求的图片则不进行请求。
     *
     * @param view the view
     * @return the target
     */
    public Target<GlideDrawable> into(ImageView view) {
        // Rejected early because shouldReload writes the view's tag.
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }

        // A null or blank model always reloads; a view tagged with the same string is left as is.
        if (!ImageTagUtil.shouldReload(model == null ? null : model.toString(), view)) {
            // Callers receive null when no request was made.
            return null;
        }

        // The view is non-null here, so this always loads.
        return null == view ? null : requestBuilder.into(view);

    }
}
