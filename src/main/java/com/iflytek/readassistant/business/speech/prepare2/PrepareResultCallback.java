/*
 * Receives the outcome of one preparer load and writes each returned result into the playlist
 * Readable that the owner says it matches. When the load covered the item being read, it also
 * posts a ReadErrorEvent on the READ channel. That event is posted only if the current readable is
 * still the item the owner recorded when the load started. Both outcomes release the owner's
 * in-flight marker, but only while it still holds this callback's request index. An empty result
 * list is handled as an error.
 */
package com.iflytek.readassistant.business.speech.prepare2;

import com.iflytek.common.core.callback.ResultListener;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.event.ReadErrorEvent;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

/**
 * 请求回调处理
 * @Description: 请求回调处理
 */
final class PrepareResultCallback implements ResultListener {
    final AbstractDataPreparer owner;
    private DocumentBroadcastController playlist;
    private boolean isPreparingCurrent;
    private int requestIndex;

    PrepareResultCallback(AbstractDataPreparer owner, boolean isPreparingCurrent, int requestIndex) {
        this.owner = owner;
        this.isPreparingCurrent = isPreparingCurrent;
        this.requestIndex = requestIndex;
        playlist = DocumentBroadcastController.getInstance();
    }

    @Override
    public void onResult(Object result) {
        List<Object> list = (List<Object>)result;
        // Example: a load started at index 5, then a change at 7 began a newer one;
        // requestingIndex is 7, so this callback for 5 leaves it alone.
        if (requestIndex == owner.requestingIndex) {
            owner.requestingIndex = -1;
        }
        Logger.debug(owner.getLogTag(), "onResult()| list= "
                + list);
        // An empty list goes through onError, which may post the failure event.
        if (CollectionUtils.isEmpty(list)) {
            onError("801706", "列表为空");
            return;
        }

        List<Readable> allReadable = playlist
                .getReadableList();
        // With an empty playlist there is nothing to match, so no event is posted either.
        if (CollectionUtils.isEmpty(allReadable)) {
            Logger.debug(owner.getLogTag(), "onResult()| play list is empty, return");
            return;
        }

        Readable currentItem = playlist.getCurrentReadable();

        // 只有请求的是当前朗读内容时，才向外发送消息
        boolean notifyEvent = isPreparingCurrent
                && currentItem == owner.currentItem;
        boolean foundItem = false;
        for (Object resultItem : list) {
            if (resultItem == null) {
                Logger.debug(owner.getLogTag(), "onResult()| resultItem is null");
                continue;
            }
            Readable matched = null;
            // The first matching readable wins; a result with no match is not written anywhere.
            for (Readable item : allReadable) {
                if (owner.isReadableMatch(item, resultItem)) {
                    matched = item;
                    break;
                }
            }
            if (matched != null) owner.writeContent(matched, resultItem);

            foundItem = foundItem || matched == currentItem;
        }
        Logger.debug(owner.getLogTag(), "onResult()| notifyEvent= " + notifyEvent
                + " foundItem= "
                + foundItem + " mIsPreparingCurrent= "
                + isPreparingCurrent);
        if (notifyEvent) {
            // 000000 when the current item received content, -1 otherwise; both are sent as a
            // ReadErrorEvent.
            String resultCode = foundItem ? "000000" : "-1";
            ReadErrorEvent errorEvent = new ReadErrorEvent(resultCode);
            EventBusRegistry.getEventBus(EventChannel.READ)
                    .post(errorEvent);
        }

    }

    @Override
    public void onError(String errCode, String errDetail) {
        // Same guarded reset as in onResult, so a newer request's marker survives.
        if (requestIndex == owner.requestingIndex) {
            owner.requestingIndex = -1;
        }

        Logger.debug(owner.getLogTag(), "onError()| errorCode= " + errCode
                + " errorDesc= "
                + errDetail);
        Readable currentItem = playlist.getCurrentReadable();

        // 只有请求的是当前朗读条目时才发送播放出错的消息
        boolean notifyEvent = isPreparingCurrent
                && currentItem == owner.currentItem;
        Logger.debug(owner.getLogTag(), "onResult()| notifyEvent= " + notifyEvent
                + " mIsPreparingCurrent= "
                + isPreparingCurrent);

        if (notifyEvent) {
            // The code is always -1 here, whatever errCode was.
            ReadErrorEvent errorEvent = new ReadErrorEvent("-1");
            EventBusRegistry.getEventBus(EventChannel.READ)
                    .post(errorEvent);
        }
    }
}
