/*
 * Routes an in-app jump request to a screen chosen by its "location" parameter. Copy-read settings
 * and the home screen open directly. The three column screens need Home on the activity stack, and
 * otherwise they re-queue the same parameters under "jump" with ProtocolDispatcher and return
 * false. Column screens receive a ColumnInfo under "EXTRA_COLUMN_INFO". Its id is fixed for the
 * rank screen and read from the "extra" JSON for the other two. An unrecognised location returns
 * false.
 */
package com.iflytek.readassistant.business.protocol.handler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.protocol2.ProtocolDispatcher;
import com.iflytek.readassistant.business.protocol2.ProtocolHandler;
import com.iflytek.readassistant.ui.column.ColumnHistoryActivity;
import com.iflytek.readassistant.ui.column.daylisten.DayListenActivity;
import com.iflytek.readassistant.ui.column.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.ui.main.Home;

import java.util.Map;

/**
 * 客户端内页面跳转路由
 */
public final class JumpHandler extends ProtocolHandler {

    @Override
    protected final boolean handle(Map<String, String> paramMap) {
        Logger.debug("JumpHandler", "handleImpl() paramMap = " + paramMap);
        // Computed before any branch, but only the three column locations read it.
        boolean isAtHomeActivity = ActivityStack.getInstance().isActivityOnStack(Home.class);
        if(paramMap == null){
            return false;
        }

        String location = paramMap.get("location");
        if (TextUtils.isEmpty(location)) {
            Logger.debug("JumpHandler", "handleImpl() location is empty");
            return false;
        }

        if("copy_read_setting".equals(location)) {
            // An implicit intent, so the activity registered for this action string is resolved by
            // the system.
            Intent intent = new Intent("com.iflytek.readassistant.lazyreader.ENTER_COPYREAD");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            ActivityLauncher.startActivityByIntent(getContext(), intent);
            return true;
        }

        if("home".equals(location)){
            ActivityLauncher.startActivityForClass(getContext(), Home.class, null);
            return true;
        }

        if("column_rank".equals(location)){
            if (!isAtHomeActivity) {
                // Re-queues the unchanged map under the "jump" key and reports the request as not
                // handled for now.
                ProtocolDispatcher.getInstance().enqueue("jump", paramMap);
                return false;
            }
            Bundle bundle = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColumnId("200003");
            bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
            ActivityLauncher.startActivityForClass(getContext(), RankArticleActivity.class, bundle);
            return true;
        }

        if("column_history".equals(location)){
            if (!isAtHomeActivity) {
                ProtocolDispatcher.getInstance().enqueue("jump", paramMap);
                return false;
            }
            String extra = paramMap.get("extra");
            // With extra {"columnId":"123"}, this gives "123". A missing or empty id returns false
            // without launching.
            String columnId = JsonUtils.getString(extra, "columnId");
            if(StringUtils.isEmpty(columnId)) {
                return false;
            }
            Bundle bundle = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColumnId(columnId);
            bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
            ActivityLauncher.startActivityForClass(getContext(), ColumnHistoryActivity.class, bundle);
            return true;
        }

        if("day_listen".equals(location)){
            if (!isAtHomeActivity) {
                ProtocolDispatcher.getInstance().enqueue("jump", paramMap);
                return false;
            }
            String extra = paramMap.get("extra");
            // Reads the same "columnId" key as column_history. After the launch, control falls
            // through to the final return false.
            String col_article_id = JsonUtils.getString(extra, "columnId");
            if(StringUtils.isEmpty(col_article_id)) {
                return false;
            }
            Bundle bundle = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColumnId(col_article_id);
            bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
            ActivityLauncher.startActivityForClass(getContext(), DayListenActivity.class, bundle);
        }

        return false;
    }
}
