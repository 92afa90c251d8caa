/*
 * Fixed share message fragments, each built once at class load with the app name from CommonUtils
 * inserted.
 */
package com.iflytek.readassistant.base.share;

import com.iflytek.readassistant.base.cache.CommonUtils;

/**
 * 分享信息中的固定文本片段
 */
public final class ShareTexts {
    /** 默认的推荐文案 */
    public static final String recommendText = CommonUtils.getAppName() + "为您推荐";

    /** 默认的来源后缀说明 */
    public static final String fromSuffix = "(来自@" + CommonUtils.getAppName() + ")";

    public static final String shareMessageTemplate = "遇到好文章，我用「" + CommonUtils.getAppName()
            + "」，能看又能听，你也试试吧！";

    /**
     * Ends right before a download link; CommonShareAdapter appends the shared URL to it.
     */
    public static final String shareAppMessage = "我正在使用「" + CommonUtils.getAppName()
            + "」，手机上看到的文章都可以一键朗读呢，机器读的效果竟然跟真人一样啊！推荐给你们，下载地址：";

    public static final String downloadHint = "（下载@" + CommonUtils.getAppName() + " app，文章小说，随看随听）";


    public static final String appTitle = CommonUtils.getAppName() + "-文章小说，随看随听";
}
