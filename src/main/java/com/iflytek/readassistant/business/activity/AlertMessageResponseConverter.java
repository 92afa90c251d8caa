/*
 * Turns a ChapterList protobuf response into a list of AlertMessage objects for the callback given
 * to the PbResultHandler base. Each ChapterItem's id, title and type are copied. Its imageDatas,
 * htEntries and actionInfos lists are converted through two different ModelConverter classes.
 */
package com.iflytek.readassistant.business.activity;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.business.data.content.common.AlertMessage;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ChapterItem;
import com.iflytek.readassistant.business.protocol.ChapterList;
import com.iflytek.readassistant.business.helper.ModelConverter;

final class AlertMessageResponseConverter extends PbResultHandler {

    public AlertMessageResponseConverter(
            Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object o) {
        ChapterList chapterList = (ChapterList) o;
        List<AlertMessage> list = null;
        // A response with null items yields null rather than an empty list. Null entries inside
        // the array are skipped, so three items with one null give two messages.
        if (chapterList.items != null) {
            list = new ArrayList<>();
            for (ChapterItem item : chapterList.items) {
                AlertMessage message = null;
                if (item != null) {
                    message = new AlertMessage();
                    message.setMsgId(item.msgId);
                    message.setTitle(item.title);
                    message.setType(item.type);
                    message.setImageDataList(com.iflytek.readassistant.biz.common.model.ModelConverter.toFeedList(item.imageDatas));
                    message.setHtEntryList(ModelConverter.toLabelList(item.htEntries));
                    message.setActionInfoList(com.iflytek.readassistant.biz.common.model.ModelConverter.toArticleGroupList(item.actionInfos));
                }
                if (message != null) {
                    list.add(message);
                }
            }
        }
        return list;
    }
}
