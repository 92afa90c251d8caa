/*
 * Process-wide singleton holding the share targets: init fills the list from activities that
 * accept plain text, and clearPending drops the pending content and empties that list in place.
 * Until init runs, shareItems is null, which clearPending guards against.
 */
package com.iflytek.readassistant.base.share;

import android.content.Context;

import com.iflytek.readassistant.base.share.model.AbsShareContent;
import com.iflytek.readassistant.base.share.model.ShareActivityInfo;
import com.iflytek.readassistant.base.share.resolve.ShareActivityResolver;

import java.util.List;

/**
 * 分享管理器
 */
public final class ShareManager {
    /**
     * 待处理的分享信息
     */
    private AbsShareContent pendingShare;

    /**
     * 所有支持的分享项
     */
    private List<ShareActivityInfo> shareItems;


    /**
     * Package-private so ShareManagerHolder can build the instance while the no-argument
     * constructor stays private; the byte argument is ignored.
     */
    ShareManager(byte ignored) {
        this();
    }

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return ShareManagerHolder.INSTANCE;
    }

    /**
     * 查询可分享文本的应用，作为所有支持的分享项
     */
    public final void init(Context context) {
        this.shareItems = ShareActivityResolver.queryShareActivities(context, "text/plain");
    }

    /**
     * 清空分享信息和分享项数据
     */
    public final void clearPending() {
        this.pendingShare = null;
        if (shareItems != null) {
            this.shareItems.clear();
        }
    }
}
