/*
 * Serves colours, drawables and colour state lists from a skin package's Resources by mapping each
 * app resource to the skin entry of the same name. An id is first turned into its entry name
 * through the app's own Resources. That name is then looked up by name, type and the skin name,
 * which is passed as the package. Colours are cached per skin and name, while drawables and state
 * lists are resolved on each call.
 */
package com.iflytek.skin.manager.loader.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.utils.common.ReferenceMap;

/**
 * 默认皮肤包资源接口实现
 */
public final class DefaultSkinResource implements SkinResources {

	/**
	 * 缓存
	 */
	private ReferenceMap<String, Integer> colorCache = new ReferenceMap<String, Integer>();

	/**
	 * 主程序资源
	 */
	private Resources resources;
	/**
	 * 皮肤包资源目录
	 */
	private Resources skinResources;
	private Context context;

	private String skinName;

	public DefaultSkinResource(Context context, String skinName,
			Resources skinResources) {
		this.context = context;
		// The app's Resources are used only to turn ids into entry names, so the ids must belong
		// to the app.
		this.resources = this.context.getResources();
		this.skinName = skinName;
		this.skinResources = skinResources;
	}

	@Override
	public boolean isDefaultSkin() {
		return false;
	}

	@Override
	public int getColor(int resId) {
		String resName = resources.getResourceEntryName(resId);
		return getColor(resId, resName);
	}

	@Override
	public int getColor(int resId, String resName) {
		// Key example: skin "night" and name "text_main" give "night_text_main", while a null skin
		// name gives "_text_main".
		String key = (this.skinName != null ? this.skinName : "") + "_"
				+ resName;
		Integer color = colorCache.get(key);
		if (color != null) {
			return color;
		} else {
			int skinResId = skinResources.getIdentifier(resName, "color",
					this.skinName);
			color = skinResources.getColor(skinResId);
			colorCache.put(key, color);
			return color;
		}
	}

	@Override
	public Drawable getDrawable(int resId) {
		String resName = resources.getResourceEntryName(resId);
		return getDrawable(resId, resName);
	}

	@SuppressLint("NewApi")
	@Override
	public Drawable getDrawable(int resId, String resName) {
		int skinResId = skinResources.getIdentifier(resName, "drawable",
				skinName);
		// Zero means the skin has no drawable of that name, which is reported as NotFoundException
		// carrying the name.
		if (skinResId == 0) {
			throw new Resources.NotFoundException(resName);
		}
		Drawable d = null;
		// Below API 22 the theme-less overload is used; from 22 on, the two-argument form is
		// called with a null theme.
		if (Build.VERSION.SDK_INT < 22) {
			d = skinResources.getDrawable(skinResId);
		} else {
			d = skinResources.getDrawable(skinResId, null);
		}
		return d;
	}

	@Override
	public String getSkinName() {
		return null;
	}

	@Override
	public void addSkin(String SkinName, SkinResources skinResources) {

	}

	@Override
	public ColorStateList getColorStateList(int resId, String resName) {
		int skinResId = skinResources.getIdentifier(resName, "color",
				skinName);
		return skinResources.getColorStateList(skinResId);
	}
}
