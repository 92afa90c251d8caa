/*
 * Six constants naming the lifecycle steps that LifecycleManager stores per activity class.
 */
package com.iflytek.readassistant.base.app.lifecycle;

/**
 * The lifecycle step an activity last went through.
 */
public enum LifecycleState {
    onCreate,
    onStart,
    onResume,
    onPause,
    onStop,
    onDestory
}
