/*
 * Carries update fields as package-private members, so only classes in this package can fill or
 * read them.
 */
package com.iflytek.drip.passport.sdk.user;

/**
 * 用户信息更新项，由 UpdateRequestBuilder 生成
 */
public final class PassportConfig {
    boolean flag;
    String password;
    String nickName;
    String gender;
    String email;
    String figureData;
    String phone;
}
