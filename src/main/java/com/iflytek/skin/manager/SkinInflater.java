/*
 * Callback run for each view the inflater creates, with its context and XML attributes.
 */
package com.iflytek.skin.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 监听inflater创建过程
 *
 */
public interface SkinInflater {

    void onViewCreated(View view, Context context, AttributeSet attrs);
}
