package com.iflytek.skin.manager.loader;

import com.iflytek.skin.manager.SkinResources;

/**
 * 皮肤包加载回调
 */
public interface SkinLoadCallback {

	/**
	 * 皮肤加载完成
	 * 
	 * @param skinName
	 *            皮肤包名称
	 * @param skinResource
	 *            皮肤包资源{@link SkinResources}
	 */
	void onLoadSuccess2(String skinName, SkinResources skinResource);

	/**
	 * 皮肤加载失败
	 */
	void onLoadFailed();
}
