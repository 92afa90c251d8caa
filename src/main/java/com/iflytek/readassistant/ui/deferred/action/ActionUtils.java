/*
 * Turns an ActionInfo into navigation. A do-nothing flag returns early; otherwise the type picks
 * an article-detail or browse URL, built by ProtocolHelper with the caller's source and id, and
 * ProtocolHandlerFactory.handleUrl opens it. A null action, missing article info, an empty browse
 * URL or an unknown type ends with a toast instead.
 */
package com.iflytek.readassistant.ui.deferred.action;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ActionInfo;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.protocol2.ProtocolHandlerFactory;
import com.iflytek.readassistant.business.protocol2.ProtocolHelper;

/**
 * action帮助类
 */
public final class ActionUtils {

    /**
     * 按照给定的动作信息执行动作
     *
     * @param action 动作信息对象
     * @param comeFromSource 来源
     * @param comeFromId 来源标识
     */
    public static void execute(ActionInfo action, String comeFromSource, String comeFromId) {
        // The application context is used for every toast, so callers never pass a context.
        Context context = ReadAssistantApp.getAppContext();
        if (action == null) {
            UiUtils.showToast(context, "动作为空");
            Logger.debug("ActionUtils", "executeAction()| action is null");
            return;
        }
        String actionFlag = action.getAction();
        // The flag is checked before the type, so a do-nothing action is skipped whatever its
        // type.
        if (ActionConstants.DEFAULT_ACTION.equals(actionFlag)) {
            // 不执行任何操作
            Logger.debug("ActionUtils", "executeAction()| action is do nothing");

        } else {
            String actionType = action.getType();
            if (ActionConstants.TYPE_ARTICLE.equals(actionType)) {
                // 跳至文章详情页
                ProtocolHandlerFactory.handleUrl(ProtocolHelper
                        .generateViewDetailUrl2(action.getArticleId(), comeFromSource, comeFromId));

            } else if (ActionConstants.TYPE_ARTICLE_INFO.equals(actionType)) {
                // 跳至文章详情页
                ArticleInfo articleInfo = action.getArticleInfo();
                // Unlike the article type, which reads a bare id, this type needs the embedded
                // ArticleInfo and stops with a toast when it is null.
                if (articleInfo == null) {
                    UiUtils.showToast(context, "文章信息为空");
                    Logger.debug("ActionUtils", "executeAction()| article info is null");
                    return;
                }
                ProtocolHandlerFactory.handleUrl(ProtocolHelper
                        .generateViewDetailUrl2(articleInfo.getArticleId(), comeFromSource, comeFromId));

            } else if (ActionConstants.TYPE_LINK.equals(actionType)) {
                // 组装网页参数后跳转
                String url = ProtocolHelper.generateBrowseUrl2(action.getLinkTitle(), action.getLinkUrl(),
                        action.getLinkParams(), comeFromSource, comeFromId);
                // Both a null and an empty URL stop here, so handleUrl is never given an empty
                // link.
                if (StringUtils.isEmpty((CharSequence) url)) {
                    UiUtils.showToast(ReadAssistantApp.getAppContext(), "组装参数失败");
                    return;
                }
                ProtocolHandlerFactory.handleUrl(url);
            } else {
                // 暂不支持的动作
                UiUtils.showToast(context, "暂不支持该动作");
            }
        }
    }
}
