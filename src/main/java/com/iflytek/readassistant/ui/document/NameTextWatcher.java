/*
 * Keeps the dialog's name field at most 18 characters, shows how many remain, and enables confirm
 * only for non-empty text.
 */
package com.iflytek.readassistant.ui.document;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class NameTextWatcher implements TextWatcher {
    final DocumentSetEditDialog owner;

    NameTextWatcher(DocumentSetEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();
        Editable editable = this.owner.editText.getText();
        // Trims only the surplus of the new insertion. With 17 chars and 3 typed at the end, start
        // is 17, count 3 and length 20, so chars 18 to 20 are deleted and the cursor is set at 18,
        // leaving 0 remaining.
        if (length > 18) {
            // 删除超出18个字符的新输入部分
            editable.delete(
                    start + count - (length - 18)
                    , start + count);
            Selection.setSelection(editable, start + count - (length - 18));
        }
        // 剩余可输入字符数
        this.owner.countView.setText(String.valueOf(18 - editable.length()));
        // 输入合法性检测，不能为空
        this.owner.positiveButton.setEnabled(s.length() > 0);
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
