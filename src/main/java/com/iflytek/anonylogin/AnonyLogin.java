package com.iflytek.anonylogin;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.xml.tree.XmlElement;

/**
 * One request runs at a time; callbacks given while it runs join that request and receive its
 * result.
 */
public interface AnonyLogin {

    /** 请求接口
	 * 请求匿名登录，并更新匿名登录信息
	 * @param id 用户标识
	 * @param param 接口参数
	 * @param callback 回调接口 传入AnonyLoginInfo
	 * @return 请求唯一标识
	 */
	public long login(String id, XmlElement param, Callback<AnonyLoginInfo> callback);
	
	/**
	 * 添加监听
	 * @param callback 回调接口 传入AnonyLoginInfo
	 */
	public void addListener(Callback<AnonyLoginInfo> callback);
}
