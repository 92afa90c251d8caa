/*
 * Decides by a regular expression kept in FLYSETTING whether a url belongs to the app's own site.
 * The singleton compiles the stored pattern once when created. setUrlPattern replaces the pattern
 * only with one that compiles, and stores it for later starts. isSelfUrl needs the whole url to
 * match. compile() is the one place that turns empty or invalid text into null.
 */
package com.iflytek.readassistant.business.weburl;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.lib.settings.SettingsStore;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 站点url匹配：全局配置下发的url正则（htys_site_url_pattern），判断页面是否为本应用站点
 */
public final class WebUrlMatchHelper {

    private static final String TAG = "WebUrlMatchHelper";

    private static final String KEY_URL_PATTERN = "GLOBAL_CONFIG_SITE_URL_PATTERN";

    private static volatile WebUrlMatchHelper instance;

    /**
     * null while no valid pattern is kept: then no url matches.
     */
    private Pattern urlPattern;

    private WebUrlMatchHelper() {
        // A stored pattern that no longer compiles gives null here, so no url matches until a
        // valid one is set.
        urlPattern = compile(SettingsStore.get("FLYSETTING").getString(KEY_URL_PATTERN));
    }

    public static WebUrlMatchHelper getInstance() {
        if (instance == null) {
            synchronized (WebUrlMatchHelper.class) {
                if (instance == null) {
                    instance = new WebUrlMatchHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 保存站点url匹配规则；无效的正则不保存，之前的规则保留
     */
    public final synchronized void setUrlPattern(String pattern) {
        Pattern compiled = compile(pattern);
        if (compiled == null) {
            return;
        }
        urlPattern = compiled;
        SettingsStore.get("FLYSETTING").putString(KEY_URL_PATTERN, pattern);
    }

    /**
     * 是否为本站点url（整个url匹配规则）
     */
    public final synchronized boolean isSelfUrl(String url) {
        // matches() needs the whole url to fit, unlike find(). A pattern for just the host part
        // therefore rejects a url with a path after it.
        return urlPattern != null && !StringUtils.isEmpty(url) && urlPattern.matcher(url).matches();
    }

    private static Pattern compile(String pattern) {
        if (StringUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            return Pattern.compile(pattern);
        } catch (PatternSyntaxException e) {
            Logger.debug(TAG, "compile()| illegal pattern = " + pattern);
            return null;
        }
    }
}
