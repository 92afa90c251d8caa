/*
 * Receives the result of the article-detail request started by ViewDetailHandler and opens the
 * article in the in-app browser. On success it takes the first ArticleInfo and makes it the only
 * item, and the current item, of ReadableListManager's play list. It then builds BrowserData: the
 * play and add-to-document controls depend on an earnReward flag in the "extra" JSON, and the
 * operation source depends on the "page" and "entry" parameters. Both outcomes dismiss the loading
 * dialog first, and an empty result or an error shows a failure toast.
 */
package com.iflytek.readassistant.business.protocol.handler;

import android.text.TextUtils;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ReadableListManager;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class ViewDetailCallback implements Callback {

    /**
     * Supplies appContext for the toasts and the browser launch.
     */
    final ViewDetailHandler handler;
    /**
     * Shown by the handler before the request, and dismissed here on either outcome.
     */
    final LoadingDialog dialog;
    /**
     * Raw extra string, parsed here for earnReward and also passed to BrowserData as is.
     */
    final String extra;
    /**
     * The original protocol parameters, read for "page" and "entry".
     */
    final Map paramMap;

    ViewDetailCallback(ViewDetailHandler handler, LoadingDialog dialog, String extra, Map paramMap) {
        this.handler = handler;
        this.dialog = dialog;
        this.extra = extra;
        this.paramMap = paramMap;
    }

    @Override
    public void onResult(Object result, long flag) {
        // Unchecked cast to a list of ArticleInfo, of which only index 0 is used.
        List<ArticleInfo> dataList = (List<ArticleInfo>) result;
        dialog.dismiss();
        if (CollectionUtils.isEmpty(dataList)) {
            UiUtils.showToast(handler.appContext, "获取内容失败");
        } else {
            ArticleInfo articleInfo = dataList.get(0);

            // 构造该文章在朗读页的播放列表,并设置为当前的播放列表
            ReadableListManager readableListManager = ReadableListManager.getInstance();
            // Wraps the article as a server-TTS play record from the subscribe source, so the
            // reading page plays this single article.
            PlayListItem playListItem = ArticleDataHelper.buildPlayRecord(MetaDataUtils.generateMetaData2(articleInfo, ArticleMeta.SERVER_TTS), ArticleSource.subscribe);
            Readable readable = new CommonReadable(playListItem);
            ArrayList<Readable> readables = new ArrayList<>();
            readables.add(readable);

            readableListManager.setReadableList(readables);
            readableListManager.setCurrent(readable);

            boolean earnReward;
            // A missing or malformed extra, or JSON without earnReward, all leave the flag false.
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    earnReward = jsonObject.optBoolean("earnReward");
                } catch (Exception e) {
                    earnReward = false;
                    Logger.error("ViewDetailHandler", "handleImpl()", e);
                }
            } else {
                earnReward = false;
            }
            // When earnReward is true, the add-to-document and play controls are hidden; otherwise
            // they show with actions. The share control is set to show with action in both cases.
            ShowFlag showFlag = earnReward ? ShowFlag.FLAG_NOT_SHOW : ShowFlag.FLAG_SHOW_WITH_ACTION;
            BrowserData browserData = BrowserData.create()
                    .setId(articleInfo.getArticleId())
                    .setTitle(articleInfo.getTitle())
                    .setShowTitle(false)
                    .setContent(articleInfo.getContent())
                    .setUrl(articleInfo.getContentUrl())
                    .setImageUrl(ArticleViewUtils.getFirstTag(articleInfo))
                    .setSubscribeName(articleInfo.getSubscribeName())
                    .setSourceName(articleInfo.getSourceName())
                    .setSource(ArticleSource.subscribe)
                    .setShareFlag(ShowFlag.FLAG_SHOW_WITH_ACTION)
                    .setAddToDocFlag(showFlag)
                    .setPlayFlag(showFlag)
                    .setLargeImageDataList(articleInfo.getLargeImageDataList())
                    .setExtra(extra);

            // 根据来源页面和入口确定运营来源
            String operationSource = null;
            String page = (String) paramMap.get("page");
            String entry = (String) paramMap.get("entry");
            boolean isPushMessage = false;
            // notification maps to "0", splash to "2", and a column page with a banner entry to
            // "1". Any other page, or a column page with another entry, leaves the source null and
            // the article not marked as operational.
            if ("notification".equals(page)) {
                operationSource = "0";
                isPushMessage = true;
            } else if ("splash".equals(page)) {
                operationSource = "2";
                isPushMessage = true;
            } else if ("column".equals(page)) {
                if ("banner".equals(entry)) {
                    operationSource = "1";
                    isPushMessage = true;
                }
            }
            browserData.setOperationArticle(isPushMessage);
            browserData.setOperationSource(operationSource);

            ActivityLauncher.startBrowserActivity(handler.appContext, browserData);
        }
    }

    @Override
    public void onError(String errorCode, String desc, long flag) {
        // Shows the same toast as an empty result. Only errorCode is logged.
        Logger.debug("ViewDetailHandler", "onError()| errorCode= " + errorCode);
        dialog.dismiss();
        UiUtils.showToast(handler.appContext, "获取内容失败");
    }
}
