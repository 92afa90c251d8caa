/*
 * Pairs a skin package's name with the Resources that read its files, as a plain holder with
 * package-visible fields.
 */
package com.iflytek.skin.manager.loader.impl;

import android.content.res.Resources;

/**
 * 皮肤包
 */
final class SkinPackage {
    String packageName;
    /**
     * 皮肤包的资源文件
     */
    Resources resources;

    public SkinPackage(String packageName, Resources resources) {
        this.packageName = packageName;
        this.resources = resources;
    }
}
