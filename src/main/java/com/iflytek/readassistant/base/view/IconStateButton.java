/*
 * Two-child LinearLayout (icon, then label) that swaps its icon and text according to the view's
 * selected state. The constructor reads icons, texts, spacing, icon size, text colour and size,
 * and orientation from styled attributes. It then builds both children and calls updateView.
 * setSelected, setTexts and the icon setters each store their value and call updateView, which
 * applies the matching icon and text and sets the label's spacing.
 */
package com.iflytek.readassistant.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;

public class IconStateButton extends LinearLayout {

    private ImageView icon;
    private TextView text;
    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    private String selectedText;
    private String unselectedText;

    /**
     * Kept as a field because updateView uses it to choose which margin holds textMargin.
     */
    private int orientation = LinearLayout.HORIZONTAL;
    private int textMargin;

    public IconStateButton(Context context) {
        this(context, null);
    }

    public IconStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, com.iflytek.readassistant.R.styleable.app);
        int selectedIconId = a.getResourceId(1, 0);
        int unselectedIconId = a.getResourceId(2, 0);
        selectedText = a.getString(3);
        unselectedText = a.getString(4);
        textMargin = a.getDimensionPixelSize(5, 0);
        int iconWidth = a.getDimensionPixelSize(6, 0);
        int iconHeight = a.getDimensionPixelSize(7, 0);
        // Falls back to the supplement colour resource when the attribute is missing.
        int textColor = a.getColor(9,
                getResources().getColor(R.color.ra_color_content_supplement));
        // Default size is 12 dp converted to pixels, later applied as a raw pixel size.
        int textSize = a.getDimensionPixelSize(8,
                UiUtils.dipToPx(getContext(), 12.0));
        String orientationStr = a.getString(10);
        // Any value other than "vertical" (case-insensitive), including null, gives horizontal.
        orientation = "vertical".equalsIgnoreCase(orientationStr) ? LinearLayout.VERTICAL
                : LinearLayout.HORIZONTAL;
        a.recycle();

        setOrientation(orientation);
        icon = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(icon, lp);

        text = new TextView(context);
        lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // Provisional colour and size; both are overwritten below by the attribute-derived values.
        text.setTextColor(getResources().getColor(R.color.ra_color_content_supplement));
        text.setTextSize(12);
        addView(text, lp);

        // Only positive sizes override WRAP_CONTENT, so either dimension can be set on its own.
        if (iconWidth > 0 || iconHeight > 0) {
            lp = (LayoutParams) icon.getLayoutParams();
            if (iconWidth > 0) {
                lp.width = iconWidth;
            }
            if (iconHeight > 0) {
                lp.height = iconHeight;
            }
            icon.setLayoutParams(lp);
        }

        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // When only one icon id is given, both states share that drawable. For example, with only
        // the unselected id set, selectedIcon becomes unselectedIcon. With neither set, both icons
        // stay null.
        if (0 != selectedIconId || 0 != unselectedIconId) {
            Drawable selectedDrawable = null;
            if (0 != selectedIconId) {
                selectedDrawable = getResources().getDrawable(selectedIconId);
                selectedIcon = selectedDrawable;
            }
            if (0 != unselectedIconId) {
                unselectedIcon = getResources().getDrawable(unselectedIconId);
                if (selectedDrawable == null) {
                    selectedDrawable = unselectedIcon;
                    selectedIcon = selectedDrawable;
                }
            } else {
                unselectedIcon = selectedDrawable;
            }
        }
        updateView();
    }

    public final void setTexts(String selectedText, String unselectedText) {
        this.selectedText = selectedText;
        this.unselectedText = unselectedText;
        updateView();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateView();
    }

    /**
     * Uses the inherited selected flag, so it reflects whatever setSelected last stored.
     */
    private void updateView() {
        if (isSelected()) {
            icon.setImageDrawable(selectedIcon);
            text.setText(selectedText);
        } else {
            icon.setImageDrawable(unselectedIcon);
            text.setText(unselectedText);
        }

        LinearLayout.LayoutParams lp = (LayoutParams) text.getLayoutParams();
        if (orientation == LinearLayout.VERTICAL) {
            // The spacing goes between icon and label: top margin when stacked, left margin when
            // side by side.
            lp.topMargin = textMargin;
        } else {
            lp.leftMargin = textMargin;
        }
        text.setLayoutParams(lp);
    }

    public final void setSelectedIcon(Drawable selectedIcon) {
        this.selectedIcon = selectedIcon;
        updateView();
    }

    public final void setUnselectedIcon(Drawable unselectedIcon) {
        this.unselectedIcon = unselectedIcon;
        updateView();
    }

    /**
     * A state list can colour the label by state, on top of the icon and text swap.
     */
    public final void setTextColorList(ColorStateList colorStateList) {
        text.setTextColor(colorStateList);
        text.invalidate();
    }
}
