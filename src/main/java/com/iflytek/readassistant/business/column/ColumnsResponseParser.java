/*
 * Turns a decoded ChapterDetailList response into a list of ColumnInfo for the callback that
 * PbResultHandler holds. Null chapters, and chapters that ModelConverter.toChannelInfo maps to
 * null, are skipped.
 */
package com.iflytek.readassistant.business.column;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ChapterDetailInfo;
import com.iflytek.readassistant.business.protocol.ChapterDetailList;

import java.util.ArrayList;
import java.util.List;

final class ColumnsResponseParser extends PbResultHandler {

    public ColumnsResponseParser(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object obj) {
        ChapterDetailList source = (ChapterDetailList) obj;
        List<ColumnInfo> resultList = null;
        // An empty or missing details array yields null rather than an empty list; a non-empty
        // array whose entries are all skipped yields an empty list.
        if (!CollectionUtils.isArrayEmpty(source.details)) {
            resultList = new ArrayList<>();
            for (ChapterDetailInfo chapter : source.details) {
                if (chapter != null) {
                    ColumnInfo columnInfo = ModelConverter.toChannelInfo(chapter);
                    if (columnInfo != null) {
                        resultList.add(columnInfo);
                    }
                }
            }
        }
        return resultList;
    }
}
