/*
 * Builds protocol urls in the app's scheme for the viewDetail, browse and jump (column) actions,
 * and builds a JSON string for activity pages. Each generator checks its required values and
 * returns null if one is missing. It collects the values in a HashMap, URL-encoding the free-text
 * ones, and passes the map to buildUrl. buildUrl joins scheme, "://", action and query. The
 * resulting urls have the form ProtocolHandlerFactory.handleUrl parses. Because the map is a
 * HashMap, query parameter order follows hash iteration, not insertion order.
 */
package com.iflytek.readassistant.business.protocol2;

import android.text.TextUtils;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.action.ColumnType;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * protocol2协议管理
 */
public final class ProtocolHelper {

    /**
     * 日志tag
     */
    private static final String TAG = "ProtocolHelper";

    /**
     * 构建出协议viewdetail 新版
     *
     * @param articleId     文章id
     * @param opEntry       操作入口标识
     * @param entry         浏览页入口
     * @return 协议
     */
    public static String generateViewDetailUrl2(String articleId, String opEntry, String entry) {
        // Same as generateViewDetailUrlWithExtra with no extra data, so no extra parameter is
        // added.
        return generateViewDetailUrlWithExtra(articleId, opEntry, entry, null);
    }

    /**
     * 构建出协议viewdetail 新版
     *
     * @param articleId     文章id
     * @param opEntry       操作入口标识
     * @param entry         浏览页入口
     * @param extra         扩展数据
     * @return 协议
     */
    public static String generateViewDetailUrlWithExtra(String articleId, String opEntry, String entry, String extra) {
        Logger.d(TAG, "generateViewDetailUrl() articleId = " + articleId + ", page = " + opEntry + ", entry = " + entry);
        // articleId and opEntry are required and give null when empty; entry and extra are
        // optional.
        if (TextUtils.isEmpty(articleId)) {
            Logger.d(TAG, "generateViewDetailUrl() articleId is empty");
            return null;
        }
        if (TextUtils.isEmpty(opEntry)) {
            Logger.d(TAG, "generateViewDetailUrl() page is empty");
            return null;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("articleId", articleId);
        params.put("page", opEntry);
        if (!TextUtils.isEmpty(entry)) {
            params.put("entry", entry);
        }
        if(!TextUtils.isEmpty(extra)) {
            // Only extra is URL-encoded, since it may contain &, = or ? that would split the
            // query; articleId, page and entry are appended as they are.
            params.put("extra", URLEncoder.encode(extra));
        }

        return buildUrl("viewDetail", params);
    }

    /**
     * 构建协议 browse 新版
     *
     * @param title         网页标题
     * @param atcicleUrl    文章url
     * @param bussnesssData 业务数据
     * @param opEntry       操作入口标识
     * @param entry         浏览页入口
     * @return 协议
     */
    public static String generateBrowseUrl2(String title, String atcicleUrl, String bussnesssData, String opEntry, String entry) {
        Logger.d(TAG, "generateBrowseUrl() title = " + title + ", url = "
                + atcicleUrl + ", businessData = " + bussnesssData + ", page = "
                + opEntry + ", entry = " + entry);
        // The article url and the page are required; title, businessData and entry are added only
        // when non-empty.
        if (TextUtils.isEmpty(atcicleUrl)) {
            Logger.d(TAG, "generateBrowseUrl() url is empty");
            return null;
        }
        if (TextUtils.isEmpty(opEntry)) {
            Logger.d(TAG, "generateBrowseUrl() page is empty");
            return null;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("url", URLEncoder.encode(atcicleUrl));
        params.put("page", opEntry);
        if (!TextUtils.isEmpty(entry)) {
            params.put("entry", entry);
        }
        if (!TextUtils.isEmpty(title)) {
            params.put("title", URLEncoder.encode(title));
        }
        if (!TextUtils.isEmpty(bussnesssData)) {
            params.put("businessData", URLEncoder.encode(bussnesssData));
        }

        return buildUrl("browse", params);
    }

    /**
     * 构建协议column 新版
     *
     * @param columnInfo    {@link ColumnInfo}
     * @param opEntry       操作入口标识
     * @param entry         浏览页入口
     * @return 协议
     */
    public static String generateColumnUrl2(ColumnInfo columnInfo, String opEntry, String entry) {
        Logger.d(TAG, "generateColumnUrl() columnInfo = " + columnInfo + ", page = " + opEntry + ", entry = " + entry);
        // Three checks can each return null: a null columnInfo, an empty page and an empty column
        // id.
        if (null == columnInfo) {
            Logger.d(TAG, "generateColumnUrl() columnInfo is null");
            return null;
        }
        if (TextUtils.isEmpty(opEntry)) {
            Logger.d(TAG, "generateColumnUrl() page is empty");
            return null;
        }
        String columnId = columnInfo.getColumnId();
        if (StringUtils.isEmpty(columnId)) {
            Logger.d(TAG, "generateColumnUrl() columnId is empty");
            return null;
        }
        // 目前只支持排行、历史、日听
        String location;
        // Column types map to locations: RANK to column_rank, HISTORY to column_history,
        // DAY_LISTEN to day_listen. Any other type returns null.
        if (ColumnType.RANK.equals(columnInfo.getType())) {
            location = "column_rank";
        } else if (ColumnType.HISTORY.equals(columnInfo.getType())) {
            location = "column_history";
        }else if(ColumnType.DAY_LISTEN.equals(columnInfo.getType())) {
            location = "day_listen";
        } else {
            Logger.d(TAG, "generateColumnUrl() column type is unsupported");
            return null;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("location", location);
        try {
            // The extra value is a JSON object holding the column id, then URL-encoded. For
            // example, columnId "7" gives {"columnId":"7"}, which becomes
            // %7B%22columnId%22%3A%227%22%7D.
            JSONObject columnData = new JSONObject();
            columnData.put("columnId", columnId);
            String extra = columnData.toString();
            Logger.d(TAG, "generateColumnUrl() extra = " + extra);
            params.put("extra", URLEncoder.encode(extra));
        } catch (JSONException e) {
            // If building the JSON fails, extra is left out but the url is still built with
            // location and page.
            Logger.e(TAG, "generateColumnUrl()", e);
        }
        params.put("page", opEntry);
        if (!TextUtils.isEmpty(entry)) {
            params.put("entry", entry);
        }

        // Column urls use the jump action, so ProtocolHandlerFactory routes them to JumpHandler.
        return buildUrl("jump", params);
    }

    /**
     * 根据协议和参数组成协议串，该方法只适用于生成新版协议
     *
     * @param protocol     协议
     * @param paramMap 参数列表
     * @return 协议串
     */
    private static String buildUrl(String protocol,
                                   HashMap<String, String> paramMap) {
        Logger.d(TAG, "generateUrl() protocol = " + protocol + ", paramMap = " + paramMap);
        // 必须包括协议名称
        if (TextUtils.isEmpty(protocol)) {
            Logger.d(TAG, "generateUrl() protocol is empty");
            return null;
        }
        // 组成协议内容
        StringBuilder builder = new StringBuilder();
        // The scheme comes from the same ra_uri_scheme resource that handleUrl compares against,
        // so built urls are accepted by handleUrl.
        builder.append(ReadAssistantApp.getAppContext().getString(R.string.ra_uri_scheme));
        builder.append("://");
        builder.append(protocol);

        // An empty map produces no "?" at all. Values are appended unchanged, so callers must
        // encode anything that needs it.
        if (paramMap.size() != 0) {
            builder.append("?");
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
                builder.append("&");
            }
            // Removes the "&" left after the last pair. For example, {page=home, articleId=5}
            // gives "?page=home&articleId=5" (pair order may vary).
            builder.deleteCharAt(builder.length() - 1);
        }
        String url = builder.toString();
        Logger.d(TAG, "generateUrl() url = " + url);
        return url;
    }

    /***
     * 构建活动页协议参数的json串
     *
     * @return json串，出错时为null
     */
    public static String buildActivityJson(boolean isUnlock,
            List<SpeakerInfo> speakerList, String shareTitle,
            String shareSubTitle, String imgUrl) {
        // data stays null if any step below throws, which is the documented error result.
        String data = null;
        try {
            JSONObject object = new JSONObject();
            object.put("isUnlock", isUnlock);
            // speakerList is written through JsonUtils.putList; the other fields go straight into
            // the JSONObject.
            JsonUtils.putList(object, "speakerList", speakerList);
            object.put("shareTitle", shareTitle);
            object.put("shareSubTitle", shareSubTitle);
            object.put("imgUrl", imgUrl);
            data = object.toString();
        } catch (Exception e) {
            // Any exception, not only JSONException, is logged and leads to a null return.
            Logger.e(TAG, "handleActionToActivity()| error happened", e);
        }
        return data;
    }

}
