/*
 * Codes 1 to 7 for the intent actions recognized in the home package; they are package-private.
 * The value 0 is left free to mean no pending action.
 */
package com.iflytek.readassistant.ui.main.home;

/**
 * HomeIntentHelper识别的intent action，0表示没有待处理的action
 */
final class IntentAction {
    static final int ENTER_COPYREAD = 1;
    static final int ENTER_BROADCAST = 2;
    static final int ENTER_MORNING_NEWS = 3;
    static final int ENTER_OFFLINE_SETTING = 4;
    static final int URL_SCHEME_BROADCAST = 5;
    static final int PROTOCOL = 6;
    static final int ENTER_LOGIN = 7;

    private IntentAction() {
    }
}
