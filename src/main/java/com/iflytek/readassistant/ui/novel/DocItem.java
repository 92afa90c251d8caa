/*
 * One row of the local-document scan list, holding the file's title, path, time, check state and
 * whether the row shows as a hint.
 */
package com.iflytek.readassistant.ui.novel;

final class DocItem {
    final LocalDocScanFragment fragment;
    String title;
    String path;
    long timestamp;
    boolean checked;
    boolean isHint; // 为 true 时显示提示文字并隐藏选择框

    private DocItem(LocalDocScanFragment localDocScanFragment) {
        fragment = localDocScanFragment;
    }

    DocItem(LocalDocScanFragment localDocScanFragment, byte byte0) {
        this(localDocScanFragment);
    }
}
