/*
 * Serializable holder of an image template id with its width and height, accessed through plain
 * getters and setters and printed by toString.
 */
package com.iflytek.readassistant.business.data.content.common;

import java.io.Serializable;

/**
 * <p>
 * 图片模板
 * </p>
 */
public final class ImageTemplate implements Serializable {

    /**
     * 图片模板
     */
    private String templateId;

    /**
     * Width and height are kept as strings, so any numeric use needs parsing by the caller.
     * Nothing here validates them.
     */
    private String templateWidth;

    private String templateHeight;


    public final String getTemplateId() {
        return templateId;
    }

    public final void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public final String getTemplateWidth() {
        return templateWidth;
    }

    public final void setTemplateWidth(String templateWidth) {
        this.templateWidth = templateWidth;
    }

    public final String getTemplateHeight() {
        return templateHeight;
    }

    public final void setTemplateHeight(String templateHeight) {
        this.templateHeight = templateHeight;
    }

    @Override
    public final String toString() {
        return "ImageTemplate{" + "mTemplateId='" + templateId + '\'' + ", mTemplateWidth='" + templateWidth + '\'' + ", " +
                "mTemplateHeight='" + templateHeight + '\'' + '}';
    }
}
