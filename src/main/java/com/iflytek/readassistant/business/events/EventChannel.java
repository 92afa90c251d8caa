/*
 * Integer channel constants for the event bus registry, every one set to APP, which is 1. Because
 * the registry is chosen by this integer, any two names select the same bus, so a module may post
 * under one name and handle under another. The many names only label intent at each call site. A
 * constant given a different value would no longer share APP's channel, and events posted on it
 * would miss handlers registered under the others.
 */
package com.iflytek.readassistant.business.events;

/**
 * 事件通道：{@link EventBusRegistry#getEventBus(int)} 的type
 * The modules post an event under one of these names and handle it under another (a read
 * event posted on PLAYBACK is handled on READ, DOCUMENT_READ, SPEECH_BAR...; the splash flags
 * posted on HOME are handled on MAIN and UI), so every name stands for the one app channel and
 * each event reaches every registered handler of its class.
 */
public final class EventChannel {

    /** the app channel; type must be > 0 */
    public static final int APP = 1;

    /**
     * Each alias is a compile-time constant, so callers inline the value 1; changing APP takes
     * effect only in code that is recompiled.
     */
    public static final int APP_STATE_EVENTS = APP;
    public static final int ARTICLE = APP;
    public static final int ARTICLE_CHANNEL = APP;
    public static final int ARTICLE_LIST = APP;
    public static final int ARTICLE_RESULT = APP;
    public static final int B = APP;
    public static final int BASE = APP;
    public static final int BROADCAST = APP;
    public static final int BROADCAST_BAR = APP;
    public static final int CATEGORY = APP;
    public static final int CHANNEL = APP;
    public static final int CHANNEL_NOVEL_LIST = APP;
    public static final int CHANNEL_NOVEL_UPDATE = APP;
    public static final int COLUMN = APP;
    public static final int COLUMNS_CHANGED = APP;
    public static final int COMMON = APP;
    public static final int COUNTDOWN = APP;
    public static final int DATA = APP;
    public static final int DB_INIT = APP;
    public static final int DEFAULT = APP;
    public static final int DOCUMENT = APP;
    public static final int DOCUMENT_BROADCAST = APP;
    public static final int DOCUMENT_CHANGE = APP;
    public static final int DOCUMENT_LIST = APP;
    public static final int DOCUMENT_READ = APP;
    public static final int DOWNLOAD = APP;
    public static final int FEEDBACK = APP;
    public static final int FONT = APP;
    public static final int GUIDE_SITE = APP;
    public static final int HEADSET = APP;
    public static final int HOME = APP;
    public static final int LOGIN_CHANNEL = APP;
    public static final int MAIN = APP;
    public static final int MAIN_CHANNEL = APP;
    public static final int NEWS = APP;
    public static final int NOTIFICATION = APP;
    public static final int NOVEL = APP;
    public static final int NOVEL_DETAIL = APP;
    public static final int NOVEL_LIST = APP;
    public static final int OFFLINE = APP;
    public static final int OFFLINE_RES = APP;
    public static final int PERMISSION = APP;
    public static final int PLAYBACK = APP;
    public static final int PLAYBACK_EVENTS = APP;
    public static final int PLAYER = APP;
    public static final int PLAYLIST = APP;
    public static final int READ = APP;
    public static final int SCROLL = APP;
    public static final int SEARCH = APP;
    /**
     * SETTING and SETTINGS, like PLAYBACK and PLAYBACK_EVENTS, are interchangeable because both
     * equal APP.
     */
    public static final int SETTING = APP;
    public static final int SETTINGS = APP;
    public static final int SKIN = APP;
    public static final int SPEAKER = APP;
    public static final int SPEAKER_SELECT = APP;
    public static final int SPEECH = APP;
    public static final int SPEECH_BAR = APP;
    public static final int SPEECH_STATE = APP;
    public static final int SPLASH = APP;
    public static final int SUBSCRIBE = APP;
    public static final int SUBSCRIBE_MANAGE = APP;
    public static final int SYNTHESIZE = APP;
    public static final int SYSTEM = APP;
    public static final int UI = APP;
    public static final int USER = APP;
    public static final int USER_CHANNEL = APP;
    public static final int USER_STATE = APP;
    public static final int USER_VOICE = APP;
    public static final int VERSION = APP;
    public static final int VERSION_UPDATE = APP;
    /**
     * The lowercase names are aliases like the rest and equal APP.
     */
    public static final int document = APP;
    public static final int search = APP;
    public static final int v = APP;

    /**
     * Private constructor: the class is only a namespace for constants.
     */
    private EventChannel() {
    }
}
