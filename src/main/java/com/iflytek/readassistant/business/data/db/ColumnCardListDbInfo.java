package com.iflytek.readassistant.business.data.db;

/**
 * Row holder in which every field is a nullable object, so null marks a value that was never
 * stored.
 */
public class ColumnCardListDbInfo {

    private Long id;
    private String cardId;
    private String type;
    private String template;
    private String title;
    private String originIds;
    /**
     * groupName is the one field SubCardListDbInfo lacks; apart from it, the two classes have the
     * same fields.
     */
    private String groupName;
    private Long updateTime;
    private String extra;

    public ColumnCardListDbInfo() {
    }

    /**
     * Arguments follow field order, with groupName between originIds and updateTime. Positional
     * callers must keep that order, because a swapped String still compiles.
     */
    public ColumnCardListDbInfo(Long id, String cardId, String type, String template, String title, String originIds, String groupName, Long updateTime, String extra) {
        this.id = id;
        this.cardId = cardId;
        this.type = type;
        this.template = template;
        this.title = title;
        this.originIds = originIds;
        this.groupName = groupName;
        this.updateTime = updateTime;
        this.extra = extra;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginIds() {
        return originIds;
    }

    public void setOriginIds(String originIds) {
        this.originIds = originIds;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtra() {
        return extra;
    }

}
