/*
 * Callback used by ImmerseParentHelper's depth-first walk; it is called once for each view in the
 * tree, including the root.
 */
package com.iflytek.readassistant.ui.common.immerse;

import android.view.View;

/**
 * 视图访问接口
 */

interface ViewVisitor {
    void visit(View view);
}
