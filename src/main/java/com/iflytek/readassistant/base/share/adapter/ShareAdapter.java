/*
 * Contract for adapters that send one piece of content to a chosen share activity and report a
 * name.
 */
package com.iflytek.readassistant.base.share.adapter;

import android.content.Context;

import com.iflytek.readassistant.base.share.model.AbsShareContent;
import com.iflytek.readassistant.base.share.model.ShareActivityInfo;

/**
 * 不同平台和应用的分享适配接口
 */
public interface ShareAdapter {

    void share(Context context, AbsShareContent content, ShareActivityInfo shareActivityInfo);

    String getAdapterName();
}
