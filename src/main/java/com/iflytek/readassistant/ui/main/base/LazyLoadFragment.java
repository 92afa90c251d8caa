/*
 * Defers building a fragment's real content until the fragment is first visible to the user. While
 * the fragment is not yet visible, onCreateView returns a FrameLayout holding a placeholder;
 * setUserVisibleHint later loads the content into that container once and removes the placeholder.
 * Subclasses supply content either as a layout id bound through bindContentView or, with id 0, by
 * filling the container in onContainerReady.
 */
package com.iflytek.readassistant.ui.main.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 支持懒加载的{@link android.support.v4.app.Fragment}
 */

public abstract class LazyLoadFragment extends Fragment {

    private boolean userVisible;
    private boolean contentLoaded;
    /**
     * Read in onCreateView and setUserVisibleHint, so disableLazyLoad only takes effect if it is
     * called before those.
     */
    private boolean lazyLoadEnabled = true;

    private FrameLayout contentContainer;
    private View placeholderView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the hint arrives before a view exists, nothing loads here; onCreateView then sees
        // userVisible true and builds the content directly.
        if (lazyLoadEnabled && isVisibleToUser && getView() != null) {
            if (!contentLoaded) {
                if (getContentLayoutId() != 0) {
                    View view = LayoutInflater.from(getContext())
                            .inflate(getContentLayoutId(), contentContainer);
                    bindContentView(view);
                } else {
                    onContainerReady(contentContainer);
                }
                contentLoaded = true;
                if (contentContainer != null && placeholderView != null) {
                    contentContainer.removeView(placeholderView);
                }
            }
        }
        // Stored after loading so onCreateView can choose between the placeholder and direct
        // content.
        userVisible = isVisibleToUser;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (!lazyLoadEnabled) {
            return createDeferredView(container);
        } else if (!userVisible) {
            // Reset because a recreated view starts again with only the placeholder.
            contentLoaded = false;
            contentContainer = new FrameLayout(getContext());
            placeholderView = createContentView(inflater, container);
            if (placeholderView != null) {
                contentContainer.addView(placeholderView);
            }
            return contentContainer;
        } else {
            return createDeferredView(container);
        }
    }

    /**
     * 如果当前内容子类不支持懒加载，或者当前屏时fragment已可见，那么直接加载内容
     */
    private View createDeferredView(@Nullable ViewGroup container) {
        View view;
        contentLoaded = true;
        if (getContentLayoutId() != 0) {
            // Here the layout itself becomes the fragment's view, unattached, and no placeholder
            // exists.
            view = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), container, false);
            bindContentView(view);
        } else {
            contentContainer = new FrameLayout(getContext());
            onContainerReady(contentContainer);
            view = contentContainer;
        }
        return view;
    }

    /**
     * 当需要直接让子类填充容器的时候回调
     */
    public void onContainerReady(ViewGroup root) {
    }

    /**
     * 创建占位页面
     */
    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract int getContentLayoutId();

    /**
     * 获取到子类指定的内容布局id后，调用此方法用来绑定view
     */
    public abstract void bindContentView(View contentView);

    /**
     * 禁用懒加载条件，如果不进行声明禁用，则子类启用懒加载条件
     */
    public final void disableLazyLoad() {
        lazyLoadEnabled = false;
    }

    /**
     * 当前页内容是否已加载
     */
    public final boolean isContentLoaded() {
        return contentLoaded;
    }
}
