/*
 * Lists the installed activities that accept an ACTION_SEND intent of a given MIME type. Each one
 * becomes a ShareActivityInfo holding package, class, app and activity labels, icon and the
 * queried type.
 */
package com.iflytek.readassistant.base.share.resolve;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.iflytek.readassistant.base.share.model.ShareActivityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分享Activity解析工具
 * 
 */
public final class ShareActivityResolver {

	/**
	 * 查询可用于分享的Activity
	 * 
	 * @param context
	 * @param intentType 分享内容的MIME类型
	 * @return 符合条件的分享Activity元信息列表，没有时返回null
	 */
	public static List<ShareActivityInfo> queryShareActivities(Context context, String intentType) {
		
		// 生成Intent
		Intent targetIntent = new Intent(Intent.ACTION_SEND);
		// CATEGORY_DEFAULT together with MATCH_DEFAULT_ONLY limits results to activities that an
		// implicit intent can launch.
		targetIntent.addCategory(Intent.CATEGORY_DEFAULT);
		targetIntent.setType(intentType);
		
		// 查询Activity
		List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(targetIntent,
				PackageManager.MATCH_DEFAULT_ONLY);
		
		// 没有符合条件的分享App
		if (resolveInfoList == null || resolveInfoList.isEmpty()) {
			// Null, not an empty list, means no app can share this type, so callers must check for
			// null.
			return null;
		}

		// 解析分享Activity信息
		List<ShareActivityInfo> shareActivityInfoList = null;
		PackageManager pm = context.getPackageManager();
		shareActivityInfoList = new ArrayList<ShareActivityInfo>();
		for (ResolveInfo info : resolveInfoList) {
			if (info == null) {
				continue;
			}
			
			ShareActivityInfo shareActivityInfo = new ShareActivityInfo();
			
			shareActivityInfo.setPackageName(info.activityInfo.applicationInfo.packageName);
			// The app label comes from the application and the entry label from the resolved
			// activity, so one app with two share targets yields two entries with the same app
			// label.
			shareActivityInfo.setAppLabel(info.activityInfo.applicationInfo.loadLabel(pm).toString());
			shareActivityInfo.setClassName(info.activityInfo.name);
			shareActivityInfo.setLabel(info.loadLabel(pm).toString());
			shareActivityInfo.setIcon(info.loadIcon(pm));
			// Each entry keeps the MIME type it was queried with.
			shareActivityInfo.setIntentType(intentType);
			shareActivityInfoList.add(shareActivityInfo);
		}
		
		return shareActivityInfoList;
	}
	
}
