/*
 * Holds the selected document category as a lazily created singleton, read from the "FLYSETTING"
 * store when it is built and defaulting to "category_all". setCategory checks the new value,
 * updates memory, queues a SaveCategoryTask on TaskHandler to persist it, and posts a
 * CategoryChangedEvent on the category channel. onEventMainThread moves the selection back to
 * "category_all" in two cases: documents change and the selected category no longer exists, or the
 * user session becomes anonymous.
 */
package com.iflytek.readassistant.ui.main.document.list;

import android.text.TextUtils;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.lib.thread.TaskHandler;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.usersession.EventUserStateChange;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;

public class CategoryManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * object.
     */
    private volatile static CategoryManager instance;
    private String category;// 当前选中的分类

    private CategoryManager() {
        category = SettingsStore.getStore("FLYSETTING")
                                       .getString("com.iflytek.readassistant.lazyreader.KEY_USER_SELECTED_CATEGORY", "category_all");
    }

    public static CategoryManager getInstance() {
        if (instance == null) {
            synchronized (CategoryManager.class) {
                if (instance == null) {
                    instance = new CategoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * 文档发生改变的事件处理
     */
    public void onEventMainThread(EventBaseParam object) {
        if (object instanceof DocumentChangeEvent) {
            // A document change may have deleted the selected category, so the selection falls
            // back to showing all.
            if (ArticleDataHelper.findCategory(this.category) == null) {
                setCategory("category_all");
            }
        } else if (object instanceof EventUserStateChange) {
            if (UserSessionProvider.getUserSession().isAnonymous()) {
                setCategory("category_all");
            }
        }
    }

    /**
     * 设置当前选中的分类
     *
     * @param category 分类
     */
    public final void setCategory(String category) {
        // Empty or unchanged values return early, so a repeated selection neither saves nor posts
        // an event.
        if (TextUtils.isEmpty(category) || category.equals(this.category)) {
            return;
        }
        // Any id other than the two fixed keys must name a category the controller knows. For
        // example, an unknown "x" becomes "category_all", and because the equality check already
        // ran, this still saves and posts even when "category_all" was already selected.
        if (!"category_all".equals(category)
                && !"category_none".equals(category)) {
            if (DocumentListController.getInstance().getCategoryById(category) == null) {
                category = "category_all";
            }
        }
        // Memory is updated before the save is queued, so getCategory returns the new value even
        // if the write has not run yet.
        this.category = category;
        TaskHandler.getInstance().post(new SaveCategoryTask(this, category));
        EventBusRegistry.getEventBus(EventChannel.CATEGORY).post(new CategoryChangedEvent());
    }

    /**
     * 得到当前选中的分类
     *
     * @return 分类
     */
    public final String getCategory() {
        return category;
    }
}
