/*
 * A TextView that colors one character range with its own highlight color and remembers its
 * line-spacing values. These come from XML attributes or later setLineSpacing calls, and
 * getLineSpacingExtra returns the stored value.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class HighlightTextView extends TextView {
    /**
     * Kept separately from TextView's own selection highlight color; only highlightRange reads it.
     */
    private int highlightColor;
    private float lineSpacingExtra = 0.0f;
    private float lineSpacingMultiplier = 1.f;

    public HighlightTextView(Context context) {
        this(context, null);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        int[] indices = {
                android.R.attr.lineSpacingExtra,
                android.R.attr.lineSpacingMultiplier
        };
        // The two attributes are requested in this order, so getIndex returns 0 for
        // lineSpacingExtra and 1 for lineSpacingMultiplier.
        TypedArray a = context.obtainStyledAttributes(attrs, indices, defStyleAttr, 0);
        for (int i = 0; i < a.getIndexCount(); ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                //设置行间距
                case 0:
                    // Resolved to whole pixels, then stored as a float.
                    lineSpacingExtra = a.getDimensionPixelSize(attr, (int) lineSpacingExtra);
                    break;
                case 1:
                    lineSpacingMultiplier = a.getFloat(attr, lineSpacingMultiplier);
                    break;
                default:
                    break;
            }
        }
        // The TypedArray must be recycled once it has been read.
        a.recycle();
    }

    @Override
    public int getHighlightColor() {
        return highlightColor;
    }

    @Override
    public void setHighlightColor(int c) {
        highlightColor = c;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Mirrors the values so the getter reflects runtime changes as well as XML ones.
        super.setLineSpacing(add, mult);
        lineSpacingExtra = add;
        lineSpacingMultiplier = mult;
    }

    public final void highlightRange(int start, int end) {
        String text = getText().toString();
        // The bounds are clamped before use. With a 10-character text, -2..15 becomes 0..10. If
        // start is still greater than end, the text is left untouched.
        if (start < 0) {
            start = 0;
        }
        if (end > text.length()) {
            end = text.length();
        }
        if (start > end) {
            return;
        }
        // Builds from the plain string, so any earlier highlight span is dropped and only this
        // range is colored.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(highlightColor);
        // The end index is exclusive, so characters start through end−1 are colored.
        builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    @Override
    public float getLineSpacingExtra() {
        return lineSpacingExtra;
    }
}
