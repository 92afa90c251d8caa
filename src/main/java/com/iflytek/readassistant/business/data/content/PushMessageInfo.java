/*
 * Carries one push message as a plain mutable holder: id, title, text, an ImageData icon, an
 * update time and an ActionInfo. The fields are filled through setters with no checks. Unlike the
 * JSON-backed types in this package, it has no serialization, equals or hashCode, so instances
 * compare by identity.
 */
package com.iflytek.readassistant.business.data.content;

/**
 * 推送消息数据
 */
public final class PushMessageInfo {

    /** 消息 id */
    private String msgId;

    /** 消息标题 */
    private String title;

    /** 消息文本 */
    private String text;

    /** 消息图标 */
    private com.iflytek.readassistant.business.common.ImageData icon;

    /** 消息更新时间 */
    private long updateTime;

    /** 动作信息 */
    private ActionInfo actionInfo;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(final String msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public com.iflytek.readassistant.business.common.ImageData getIcon() {
        return icon;
    }

    public void setIcon(final com.iflytek.readassistant.business.common.ImageData icon) {
        this.icon = icon;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Stored as a raw long; no unit or range is enforced here.
     */
    public void setUpdateTime(final long updateTime) {
        this.updateTime = updateTime;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public void setActionInfo(final ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    @Override
    public String toString() {
        // Builds its text from every field, calling toString on icon and actionInfo; null values
        // print as null.
        return "PushMessageInfo{" +
                "msgId='" + msgId + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", icon=" + icon +
                ", updateTime=" + updateTime +
                ", actionInfo=" + actionInfo +
                '}';
    }
}
