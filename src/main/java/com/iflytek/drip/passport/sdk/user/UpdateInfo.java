/*
 * Holds profile fields for an update to one user named at construction. Only password and phone
 * have setters, so the other fields stay null in this class.
 */
package com.iflytek.drip.passport.sdk.user;

public final class UpdateInfo {
    /**
     * Fixed at construction; no setter exists.
     */
    private String userName;
    private String password;
    private String nickName;
    private Gender gender;
    private String email;
    /**
     * Raw image bytes; the getter returns this same array, not a copy.
     */
    private byte[] figureData;
    private String phone;
    private UserStatus userStatus;

    public UpdateInfo(String str) {
        this.userName = str;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String str) {
        this.password = str;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final Gender getGender() {
        return this.gender;
    }

    public final String getEmail() {
        return this.email;
    }

    public final byte[] getFigureData() {
        return this.figureData;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    public final UserStatus getUserStatus() {
        return this.userStatus;
    }

    @Override
    public final String toString() {
        // Prints the image bytes as a length, 0 when null, rather than their contents.
        return "UpdateInfo{userName='" + this.userName + '\'' + ", password='" + this.password + '\'' + ", nickName='" + this.nickName + '\'' + ", gender=" + this.gender + ", email='" + this.email + '\'' + ", figureDataLength=" + (this.figureData == null ? 0 : this.figureData.length) + ", phone='" + this.phone + '\'' + ", userStatus=" + this.userStatus + '}';
    }
}
