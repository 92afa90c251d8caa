/*
 * Maps the two-digit codes "00", "01" and "02" to the share, morning-news and subscribe alert
 * kinds.
 */
package com.iflytek.readassistant.business.data.content.common;

public enum AlertType {
    /**
     * 分享
     */
    share("00"),
    /**
     * 晨报早读
     */
    morning_news("01"),
    /**
     * 订阅
     */
    subscribe("02");
    
    private final String code;
    
    AlertType(String code) {
        this.code = code;
    }
    
    
    /**
     * Anything other than "00" or "01", including null and unknown codes, becomes subscribe.
     */
    public static AlertType fromCode(String code) {
        if ("00".equals(code)) {
            return share;
        } else if ("01".equals(code)) {
            return morning_news;
        } else {
            return subscribe;
        }
    }
    
    public final String getCode(){
        return this.code;
    }
    
}
