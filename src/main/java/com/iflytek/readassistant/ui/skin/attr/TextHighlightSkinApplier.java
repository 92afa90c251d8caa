/*
 * Redraws highlighted text in a TextView using the skin's highlight color. The plain text is read
 * from a view tag, and HighlightTextHelper builds a highlight from it and the color as a hex
 * string. The view then shows either the plain text or parsed HTML.
 */
package com.iflytek.readassistant.ui.skin.attr;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.helper.HighlightText;
import com.iflytek.readassistant.business.helper.HighlightTextHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

/**
 * 换肤高亮文本处理类
 */
public final class TextHighlightSkinApplier implements SkinAttrApplier {

    @Override
    public final void applyAttr(View view, SkinAttr skinAttr, SkinResources skinResources) {
        if (view != null && skinAttr != null) {
            if ("textHighlight".equals(skinAttr.attrName)) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    int newColor = skinResources.getColor(skinAttr.refId, skinAttr.refName);
                    // The text must have been stored under origin_text_tag beforehand, and the
                    // cast fails if that tag holds something other than a String. With no tag, or
                    // an empty one, the view keeps its current text.
                    String originText = (String) textView.getTag(R.id.origin_text_tag);
                    if (!StringUtils.isEmpty(originText)) {
                        HighlightText highlightText = HighlightTextHelper.buildHighlight(originText, UiUtils.colorToHex(newColor));
                        // An empty html result falls back to the plain text field; otherwise the
                        // HTML is parsed with Html.fromHtml.
                        if (StringUtils.isEmpty(highlightText.html)) {
                            textView.setText(highlightText.text);
                        } else {
                            textView.setText(Html.fromHtml(highlightText.html));
                        }
                    }
                }
            }
        }
    }
}
