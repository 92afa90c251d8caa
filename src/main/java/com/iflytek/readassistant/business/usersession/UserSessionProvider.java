/*
 * Holds the single UserSessionManager, created lazily with double-checked locking. The volatile
 * field makes other threads see a fully restored session.
 */
package com.iflytek.readassistant.business.usersession;

/**
 * 当前用户会话的访问入口
 */
public final class UserSessionProvider {
    private static volatile UserSessionManager session;

    private UserSessionProvider() {
    }

    /**
     * Created on first use; it restores the user saved by the last login.
     */
    public static UserSessionManager getUserSession() {
        if (session == null) {
            synchronized (UserSessionProvider.class) {
                if (session == null) {
                    session = new UserSessionManager();
                }
            }
        }
        return session;
    }
}
