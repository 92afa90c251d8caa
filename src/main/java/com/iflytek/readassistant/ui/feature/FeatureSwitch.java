package com.iflytek.readassistant.ui.feature;

import com.iflytek.readassistant.base.cache.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能开关
 *
 */
public final class FeatureSwitch {

    /**
     * 开关值
     */
    private String key;

    /**
     * 开关打开的场景
     */
    private List<GuideScene> scenes = new ArrayList<>();

    /**
     * 开关初始化
     * @param key 开关值
     */
    public FeatureSwitch(String key) {
        this.key = key;
    }

    /**
     * 开启某个场景中的开关
     * @param scene 场景
     */
    public final void enableScene(GuideScene scene) {
        // Adding the same scene twice leaves the list with duplicates, but contains gives the same
        // answer.
        scenes.add(scene);
    }

    /**
     * 判断当前开关是否可用
     * @param scene 当前场景
     * @return true:可以, false:无法
     */
    public final boolean isSceneEnabled(GuideScene scene) {
        // An empty scene list means every scene is disabled.
        if(CommonUtils.isCollectionEmpty(scenes)) {
            return false;
        }
        return scenes.contains(scene);
    }
}
