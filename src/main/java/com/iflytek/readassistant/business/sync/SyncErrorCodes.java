/*
 * Collects the seven server error code strings for failed category, item and batch relation
 * operations. isSyncErrorCode tells whether a given code is one of them.
 */
package com.iflytek.readassistant.business.sync;

/**
 * 同步相关的错误码
 *
 */
public final class SyncErrorCodes {

    /**
     * 新增类别错误码
     */
    public static final String ERROR_CODE_ADD_CATEGORY = "800011";
    /**
     * 修改类别错误码
     */
    public static final String ERROR_CODE_UPDATE_CATEGORY = "800012";
    /**
     * 删除类别错误码
     */
    public static final String ERROR_CODE_DELETE_CATEGORY = "800013";

    /**
     * 新增内容错误码
     */
    public static final String ERROR_CODE_ADD_ITEM = "800021";
    /**
     * 修改内容错误码
     */
    public static final String ERROR_CODE_UPDATE_ITEM = "800022";
    /**
     * 删除内容错误码
     */
    public static final String ERROR_CODE_DELETE_ITEM = "800023";

    /**
     * 批量挂载内容的错误码
     */
    public static final String ERROR_CODE_MULTI_REL = "800024";

    public static boolean isSyncErrorCode(String code) {
        // Comparing from the constant side makes a null code return false instead of throwing. Any
        // other string also returns false, including one of these codes with extra spaces.
        return ERROR_CODE_ADD_CATEGORY.equals(code)
                || ERROR_CODE_UPDATE_CATEGORY.equals(code)
                || ERROR_CODE_DELETE_CATEGORY.equals(code)
                || ERROR_CODE_ADD_ITEM.equals(code)
                || ERROR_CODE_UPDATE_ITEM.equals(code)
                || ERROR_CODE_DELETE_ITEM.equals(code)
                || ERROR_CODE_MULTI_REL.equals(code);
    }
}
