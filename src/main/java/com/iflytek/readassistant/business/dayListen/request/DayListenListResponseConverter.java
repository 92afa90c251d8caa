/*
 * Result handler for the day-listen list request. parseResult reads the SectionInfo array from the
 * decoded SectionList and builds one DayListenInfo per non-null section, copying its id and
 * duration.
 */
package com.iflytek.readassistant.business.dayListen.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.business.dayListen.model.DayListenInfo;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.SectionInfo;
import com.iflytek.readassistant.business.protocol.SectionList;

import java.util.ArrayList;

final class DayListenListResponseConverter extends PbResultHandler{
    public DayListenListResponseConverter(Callback callback)
    {
        super(callback);
    }
    
    @Override
    protected final Object parseResult(Object result)
    {
        Object parsed = null;
        SectionList sectionList = (SectionList)result;
        SectionInfo[] sections = sectionList.sections;
        // An empty sections array yields a null result rather than an empty list.
        if (CollectionUtils.isEmpty(sections)){
            return parsed;
        }

        ArrayList dayListenList = new ArrayList();
        for (SectionInfo sectionInfo : sections)
        {
            // Null entries are skipped, so sections [a, null, b] give a result of two items in
            // their original order.
            if (sectionInfo != null)
            {

                DayListenInfo dayListenInfo = null;
                if (sectionInfo != null) {
                    dayListenInfo = new DayListenInfo();
                    dayListenInfo.setDayListenId(sectionInfo.dayListenId);
                    dayListenInfo.setDuration(sectionInfo.duration);
                }

                if (dayListenInfo != null) {
                    dayListenList.add(dayListenInfo);
                }
            }
        }
        parsed = dayListenList;
        return parsed;

    }
}
