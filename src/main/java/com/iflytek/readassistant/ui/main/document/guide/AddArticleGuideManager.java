/*
 * Tracks whether the add-article guide still needs to be shown, through a stored flag that
 * defaults to true until markGuideShown stores false.
 */
package com.iflytek.readassistant.ui.main.document.guide;

import com.iflytek.common.lib.settings.SettingsStore;

public class AddArticleGuideManager
{
    private static volatile AddArticleGuideManager instance;

    private AddArticleGuideManager()
    {
    }

    public static AddArticleGuideManager getInstance()
    {
        // Double-checked lazy initialisation; the volatile field makes the instance, once
        // published, visible to other threads.
        if(instance == null)
        {
            synchronized(AddArticleGuideManager.class)
            {
                if(instance == null)
                    instance = new AddArticleGuideManager();
            }
        }
        return instance;
    }

    public static boolean isNeedShowGuide()
    {
        return SettingsStore.getSettings("FLYSETTING").getBoolean("KEY_NEED_SHOW_ADD_ARTICLE_GUIDE", true);
    }

    public static void markGuideShown()
    {
        SettingsStore.getSettings("FLYSETTING").putBoolean("KEY_NEED_SHOW_ADD_ARTICLE_GUIDE", false);
    }
}
