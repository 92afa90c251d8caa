/*
 * Restyles the textColor attribute of a TextView from the skin's color state list, so the pressed,
 * disabled and other state colors switch along with the skin.
 */
package com.iflytek.skin.manager.attr;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

final class TextColorApplier implements SkinAttrApplier {

    @Override
    public final void applyAttr(View view, SkinAttr attr, SkinResources resources) {
        if (view == null || attr == null || !"textColor".equals(attr.attrName)) {
            return;
        }

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Only color references are handled; any other type leaves the text color unchanged.
            if ("color".equals(attr.typeName)) {
                ColorStateList colorStateList = resources.getColorStateList(attr.refId, attr.refName);
                textView.setTextColor(colorStateList);
            }
        }
    }
}
