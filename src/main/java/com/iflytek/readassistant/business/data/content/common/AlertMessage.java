/*
 * Holds a pop-up message: id, title, a type string, and lists of images, HT entries and actions.
 * It is a plain Serializable holder with no JSON methods. Id, title and the HT entries can be set
 * but are read back only through toString, while type, images and actions have getters.
 */
package com.iflytek.readassistant.business.data.content.common;

import com.iflytek.readassistant.business.data.content.ActionInfo;
import com.iflytek.readassistant.business.common.ImageData;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 弹窗消息
 * </p>
 */

public final class AlertMessage implements Serializable {

    /**
     * 消息id
     */
    private String msgId;

    /**
     * 消息标题
     */
    private String title;

    /**
     * 消息类型
     */
    private String type;

    /**
     * 图片列表
     */
    private List<ImageData> imageDataList;

    /**
     * HT条目列表
     */
    private List<HtEntry> htEntryList;

    /**
     * 跳转信息列表
     */
    private List<ActionInfo> actionInfoList;


    public final void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final List<ImageData> getImageDataList() {
        return imageDataList;
    }

    /**
     * The caller's list is stored as is, not copied, so later changes the caller makes to it show
     * through the getter.
     */
    public final void setImageDataList(final List<ImageData> imageList) {
        this.imageDataList = imageList;
    }

    public final void setHtEntryList(List<HtEntry> htList) {
        this.htEntryList = htList;
    }

    public final List<ActionInfo> getActionInfoList() {
        return actionInfoList;
    }

    /**
     * The action list is stored by reference in the same way; a null list is stored and returned
     * as null.
     */
    public final void setActionInfoList(List<ActionInfo> actionInfoList) {
        this.actionInfoList = actionInfoList;
    }

    @Override
    public final String toString() {
        return "AlertMessage{" + "mMsgId='" + msgId + '\'' + ", mTitle='" + title + '\'' + ", mType='" + type + '\'' + ", " +
                "mImageDataList=" + imageDataList + ", mHTEntryList=" + htEntryList + ", mActionInfoList=" + actionInfoList + '}';
    }
}
