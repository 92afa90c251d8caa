/*
 * Builds a topic from a protocol chapter item by copying only its topic id and title.
 */
package com.iflytek.readassistant.business.data.content;

import com.iflytek.readassistant.business.protocol.ChapterItem3;

/**
 * 话题
 */
public final class TopicInfo {
    private String topicId;
    private String title;

    /**
     * null 返回 null
     */
    public static TopicInfo from(ChapterItem3 item) {
        if (item == null) {
            return null;
        }
        TopicInfo info = new TopicInfo();
        // Fields are copied directly, so a null id or title in the item stays null here.
        info.topicId = item.topicId;
        info.title = item.title;
        return info;
    }
}
