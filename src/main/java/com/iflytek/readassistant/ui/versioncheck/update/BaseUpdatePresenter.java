/*
 * Common base for update presenters: the constructor registers the instance on the version-update
 * event channel, and onEventMainThread drops null events and passes the rest to the subclass's
 * handleEvent. Subclasses supply a log tag and read the stored context through getContext.
 * Registration runs before any subclass constructor body, so subclass fields are not yet set at
 * that point.
 */
package com.iflytek.readassistant.ui.versioncheck.update;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

/**
 * 更新Presenter抽象类
 */
public abstract class BaseUpdatePresenter {

    private Context context;

    BaseUpdatePresenter(Context context) {
        this.context = context;

        // 注册版本更新事件通道
        EventBusRegistry.register(this, EventChannel.VERSION_UPDATE);
    }

    /**
     * 版本更新事件接收
     *
     * @param object 事件
     */
    public void onEventMainThread(Object object) {
        if (object != null) {
            handleEvent(object);
        } else {
            Logger.debug(getTag(), "onEventMainThread but event is empty");
        }
    }


    protected final Context getContext() {
        return context;
    }

    protected abstract String getTag();

    protected abstract void handleEvent(Object object);
}
