package com.iflytek.readassistant.ui.main.settings;

/**
 * @ClassName: SettingType
 * @Description: 设置项类型
 */
public enum SettingType{
	/**
	 * DEFAULT and CUSTOM_SERVICE have no case in SettingItemFactory, so create returns null for
	 * them.
	 */
	DEFAULT,
	SUGGESTION_SETTING,		//意见反馈
	VERSION_UPDATE,			//检查更新
	SHARE_APP,				//分享应用
	COPY_READ,				//复制朗读
	HEADSET_CONTROL,		//耳机控制
	OFFLINE_MODE,			//离线模式
	COUNT_DOWN,				//听累了吗
	OPERATION_GUIDE,		//操作指南
	LOGIN,					//登录
	ABOUT,					//关于
	CUSTOM_SERVICE,			//客服热线
  	OTHER_SET,				//其他设置
  	PUSH_HISTORY,			//推送消息
  	CURRENT_ACTIVITY,		//当前活动
  	HELP,					//帮助
	NIGHT_MODE,				//夜间模式
	FONT_SIZE,				//字体大小
	BIND_PHONE;				//绑定手机号

}
