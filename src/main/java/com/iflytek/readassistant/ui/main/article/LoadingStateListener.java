/*
 * Loading flag that HomeArticlePresenter sets from results and checks on resume.
 */
package com.iflytek.readassistant.ui.main.article;

/**
 * Loading状态监听
 */

public interface LoadingStateListener {
    boolean hasPendingRefresh();
    boolean isLoading();
    void setLoading(boolean b);
}
