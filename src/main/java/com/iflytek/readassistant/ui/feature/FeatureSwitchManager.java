/*
 * Process-wide holder of one FeatureSwitch, chosen in the constructor by comparing the fixed
 * switchKey with the key constants. Only the ENABLE_ALL_REAL branch adds scenes, all five
 * GuideScene values. Every other branch, including the fallback for an unmatched key, builds a
 * switch with no scenes, for which isSceneEnabled returns false. With switchKey set to ENABLE_ALL
 * as shown, isEnabled returns false for every scene.
 */
package com.iflytek.readassistant.ui.feature;

/**
 * 功能开关管理器
 *
 */
public class FeatureSwitchManager {
    /**
     * Volatile, so the instance published by double-checked locking in getInstance is seen fully
     * built.
     */
    private volatile static FeatureSwitchManager instance = null;

    /**
     * 没有开关
     */
    private static final String NONE = "ZP8PE8TB";

    private static final String DISABLE_3 = "D1Z0PIZT";

    private static final String DISABLE_4 = "XV08CSPK";

    private static final String ENABLE_ALL = "GTZAZQL0";

    /**
     * 打开全部场景
     */
    private static final String ENABLE_ALL_REAL = "GEFL6KV1";

    /**
     * 当前开关
     */
    private String switchKey = ENABLE_ALL;

    private FeatureSwitch mFeatureSwitch;

    /**
     * Keys are compared with equals; a switchKey matching no constant falls through to a NONE
     * switch.
     */
    private FeatureSwitchManager(){
        // 各个开关引用
        if(switchKey.equals(NONE)) {
            mFeatureSwitch = new FeatureSwitch(NONE);
        } else if(switchKey.equals(DISABLE_3)) {
            mFeatureSwitch = new FeatureSwitch(DISABLE_3);
        } else if(switchKey.equals(DISABLE_4)) {
            mFeatureSwitch = new FeatureSwitch(DISABLE_4);
        } else if(switchKey.equals(ENABLE_ALL)) {
            mFeatureSwitch = new FeatureSwitch(ENABLE_ALL);
        } else if(switchKey.equals(ENABLE_ALL_REAL)) {
            // The only branch that enables scenes; all five are added, so isEnabled returns true
            // for each of them.
            mFeatureSwitch = new FeatureSwitch(ENABLE_ALL_REAL);
            mFeatureSwitch.enableScene(GuideScene.SEARCH);
            mFeatureSwitch.enableScene(GuideScene.CONTENT);
            mFeatureSwitch.enableScene(GuideScene.SHARE);
            mFeatureSwitch.enableScene(GuideScene.NOVEL_MALL);
            mFeatureSwitch.enableScene(GuideScene.THIRD_LOGIN);
        } else {
            mFeatureSwitch = new FeatureSwitch(NONE);
        }
    }

    public static FeatureSwitchManager getInstance(){
        if (null == instance) {
            synchronized (FeatureSwitchManager.class) {
                if (null == instance) {
                    instance = new FeatureSwitchManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断当前引导是否可以显示
     * @param scene 场景
     * @return true:可以显示
     */
    public final boolean isEnabled(GuideScene scene) {
        if(null == mFeatureSwitch){
            return false;
        }
        // Delegates to FeatureSwitch.isSceneEnabled, which returns false whenever the scene list
        // is empty or lacks the scene.
        return mFeatureSwitch.isSceneEnabled(scene);
    }
}
