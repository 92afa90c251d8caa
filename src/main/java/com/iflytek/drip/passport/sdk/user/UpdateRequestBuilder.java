/*
 * Collects optional update fields, all strings plus a flag, and copies them into a new
 * PassportConfig on build.
 */
package com.iflytek.drip.passport.sdk.user;

public final class UpdateRequestBuilder {
    /**
     * Stays false when setFlag is never called; the other fields default to null.
     */
    private boolean flag = false;
    private String password;
    private String nickName;
    private String gender;
    private String email;
    private String figureData;
    private String phone;

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFigureData(String figureData) {
        this.figureData = figureData;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Each call makes a new PassportConfig from the current values, so the builder can be reused.
     * Unset fields are copied as null.
     */
    public final PassportConfig build() {
        PassportConfig passportConfig = new PassportConfig();
        passportConfig.flag = this.flag;
        passportConfig.password = this.password;
        passportConfig.nickName = this.nickName;
        passportConfig.gender = this.gender;
        passportConfig.email = this.email;
        passportConfig.figureData = this.figureData;
        passportConfig.phone = this.phone;
        return passportConfig;
    }
}
