/*
 * Default adapter that turns web page and audio content into a plain-text ACTION_SEND intent aimed
 * at the exact activity in shareActivityInfo, with the same text in EXTRA_TEXT and sms_body. Both
 * handlers build the text as a bracketed title, then a link and the app suffix, set the type and
 * component from shareActivityInfo, and launch through ActivityLauncher.
 */
package com.iflytek.readassistant.base.share.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.share.ShareTexts;
import com.iflytek.readassistant.base.share.adapter.BaseShareAdapter;
import com.iflytek.readassistant.base.share.model.AudioContent;
import com.iflytek.readassistant.base.share.model.ShareActivityInfo;
import com.iflytek.readassistant.base.share.model.WebPageContent;

public final class CommonShareAdapter extends BaseShareAdapter {
    @Override
    protected final void handleWebPageShare2(Context context, WebPageContent content,
                                             ShareActivityInfo shareActivityInfo) {

        if (Logger.isDebugging()) {
            Logger.debug("CommonShareAdapter", "handleWebPageShare() content: " + content
                    + ", activity info :" + shareActivityInfo);
        }

        // content and shareActivityInfo are dereferenced without checks, so both must be non-null.
        Intent intent = new Intent(Intent.ACTION_SEND);

        final String title = content.getTitle();

        // A null or empty title falls back to the recommend text, e.g. title "" gives
        // 【recommendText】.
        final String formattedTitle = "【" + (TextUtils.isEmpty(title) ?
                ShareTexts.recommendText : title) + "】";

        // Example: title A and url u give 【A】u, then a space and fromSuffix.
        String shareText = formattedTitle + content.getUrl() + " "
                + ShareTexts.fromSuffix;
        // For this one component key, when the content is an app share, the whole text becomes the
        // app invitation followed by the URL, dropping the title and suffix.
        if ("com.tencent.mobileqq:com.tencent.mobileqq.activity.JumpActivity".equals(shareActivityInfo.getComponentKey())
                && content.isShareApp()) {
            shareText = ShareTexts.shareAppMessage
                    + content.getUrl();
        }
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        // 短信"body"所对应的内容
        intent.putExtra("sms_body", shareText);
        //设置intent类型
        intent.setType(shareActivityInfo.getIntentType());
        //指定具体的分享组件
        intent.setClassName(shareActivityInfo.getPackageName(),
                shareActivityInfo.getClassName());

        ActivityLauncher.startActivityByIntent(context, intent);

        if (Logger.isDebugging()) {
            Logger.debug("CommonShareAdapter", "handleWebPageShare() done");
        }
    }

    @Override
    protected final void handleAudioShare2(Context context, AudioContent content, ShareActivityInfo shareActivityInfo) {
        if (Logger.isDebugging()) {
            Logger.debug("CommonShareAdapter", "handleAudioShare() content: " + content
                    + ", activity info :" + shareActivityInfo);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        final String title = content.getTitle();
        final String formattedTitle = "【" + (TextUtils.isEmpty(title) ?
                ShareTexts.recommendText : title) + "】";

        // Author and speaker are inserted as returned, so a null one prints as null; the link here
        // is the jump URL, not a page URL.
        final String shareText = formattedTitle + "(作者:" + content.getAuthorName()
                + " 声音:"
                + content.getSpeakerName() + ")，" + content.getJumpUrl()
                + " " + ShareTexts.fromSuffix;
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        // 短信"body"所对应的内容
        intent.putExtra("sms_body", shareText);
        //设置intent类型
        intent.setType(shareActivityInfo.getIntentType());
        //指定具体的分享组件
        intent.setClassName(shareActivityInfo.getPackageName(),
                shareActivityInfo.getClassName());

        ActivityLauncher.startActivityByIntent(context, intent);

        if (Logger.isDebugging()) {
            Logger.debug("CommonShareAdapter", "handleAudioShare() done");
        }
    }

    /**
     * 获取adapter名称
     */
    @Override
    public final String getAdapterName() {
        // Fixed name that identifies this adapter.
        return "CommonShareAdapter";
    }
}
