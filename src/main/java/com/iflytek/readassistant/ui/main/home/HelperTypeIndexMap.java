/*
 * Maps each HomeTabIds value to the case number that HomeBizProxy switches on; the array is
 * indexed by the value minus one.
 */
package com.iflytek.readassistant.ui.main.home;

final class HelperTypeIndexMap {
    /**
     * Sized by the number of tab ids; any slot left unset stays zero, which the proxy's switch
     * treats as no helper.
     */
    static final int[] indexMap = new int[HomeTabIds.all().length];

    static {
        // Each assignment is guarded, so a missing constant leaves only its own slot at zero and
        // class loading still completes.
        try {
            indexMap[HomeTabIds.ALERT - 1] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[HomeTabIds.CLIPBOARD - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[HomeTabIds.COMMON - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[HomeTabIds.GLOBAL_CONFIG - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[HomeTabIds.INTENT - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[HomeTabIds.SPLASH - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[HomeTabIds.USER_GUIDE - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[HomeTabIds.VERSION - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
