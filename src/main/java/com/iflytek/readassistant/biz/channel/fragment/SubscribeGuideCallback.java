/*
 * Adapts the home fragment's subscribe guide view to the LoadingStateListener the presenter uses.
 * A true loading state shows the guide and loads its subscription list, false hides it, and
 * isLoading reports whether the guide is visible. The fragment reference is kept, and its
 * package-private guide field is read on each call.
 */
package com.iflytek.readassistant.biz.channel.fragment;

import android.view.View;

import com.iflytek.readassistant.ui.main.article.LoadingStateListener;

/**
 * 类用途：订阅相关监听器回调处理适配器
 * 
 */
final class SubscribeGuideCallback implements LoadingStateListener {

    final ArticleHomeFragment fragment;

    SubscribeGuideCallback(ArticleHomeFragment articleHomeFragment) {
        fragment = articleHomeFragment;
    }

    @Override
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            // 显示订阅引导并加载订阅列表
            fragment.subscribeGuideView.setVisibility(View.VISIBLE);
            fragment.subscribeGuideView.loadSubscribeList();
        } else {
            fragment.subscribeGuideView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isLoading() {
        // False when the view is absent or not visible.
        return !(fragment.subscribeGuideView == null || fragment.subscribeGuideView.getVisibility() != View.VISIBLE);
    }

    @Override
    public final boolean hasPendingRefresh() {
        // True only when the view exists and submitSubscribes returns true.
        return !(fragment.subscribeGuideView == null) && fragment.subscribeGuideView.submitSubscribes();
    }
}
