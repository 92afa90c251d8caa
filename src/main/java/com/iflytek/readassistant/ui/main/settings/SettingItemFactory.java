/*
 * Maps a SettingType to a new row view. Each call builds a fresh instance; null comes back for a
 * null type and for types without a case.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

/**
 * @ClassName: SettingItemFactory
 * @Description: 获取设置项对象
 */
public final class SettingItemFactory {

	/**
	 * 根据设置项类型，获取设置项对象
	 * @param type
	 * @return
	 */
	public static AbsSettingItemView create(Context context, SettingType type){
		// Callers must handle null; OtherSetActivity skips such types.
		if(type == null){
			return null;
		}
		AbsSettingItemView settingItem = null;
		
		switch (type) {
		// The case order does not matter: this switch only fixes which view each type maps to, and
		// the page that lists the types decides the row order.
		case OPERATION_GUIDE: //操作指南
			settingItem = new OperationGuideSettingView(context);
			break;
		case LOGIN: //登录界面
			settingItem = new LoginSettingItemView(context);
			break;
		case VERSION_UPDATE: //版本检查
			settingItem = new VersionCheckSettingView(context);
			break;
		case ABOUT: //关于界面
			settingItem = new AboutSettingView(context);
			break;
		case SHARE_APP:	//分享应用
			settingItem = new ShareAppSettingView(context);
			break;
		case COPY_READ: //复制朗读
			settingItem = new CopyReadSettingView(context);
			break;
		case HEADSET_CONTROL: //耳机控制
			settingItem = new HeadsetSettingView(context);
			break;
		case OFFLINE_MODE:	//离线模式
			settingItem = new OfflineSettingView(context);
			break;
		case COUNT_DOWN: //听累了吗
			settingItem = new CountDownSettingView(context);
			break;
		case OTHER_SET: //其他设置项
			settingItem = new OtherSettingView(context);
			break;
		case SUGGESTION_SETTING: //意见反馈
			settingItem = new FeedbackSettingView(context);
			break;
		case PUSH_HISTORY:	// 推送消息
			settingItem = new PushHistorySettingView(context);
			break;
		case CURRENT_ACTIVITY: //当前活动
			settingItem = new CurrentActivitySettingView(context);
			break;
		case HELP: //帮助
			settingItem = new HelpSettingView(context);
			break;
		case NIGHT_MODE: //夜间模式
			settingItem = new NightModeSettingView(context);
			break;
		case FONT_SIZE: //字体大小
			settingItem = new FontSizeSettingView(context);
			break;
		case BIND_PHONE: //绑定手机号
			settingItem = new BindPhoneSettingView(context);
			break;
		// DEFAULT and CUSTOM_SERVICE have no case, so they reach this branch and the method
		// returns null.
		default:
			break;
		}
		return settingItem;
	}
	
}
