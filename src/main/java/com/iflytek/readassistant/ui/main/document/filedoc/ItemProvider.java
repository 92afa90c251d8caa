package com.iflytek.readassistant.ui.main.document.filedoc;

import com.iflytek.readassistant.ui.dialog.CommonDialogItem;

import java.util.List;

/**
 * 资源提供Provider接口，提供一些 可供用户操作的集合或数据源
 *
 */

public interface ItemProvider {

    /**
     * 提供操作的项目
     *
     * @return 操作项列表
     */
    List<CommonDialogItem> getItems();
}
