/*
 * Dialog anchored to the bottom of the screen at full width, used to pick one option from a list,
 * a starting index and a callback. The constructor turns the index into an item id. onCreate
 * builds skinned radio buttons with dividers into the radio group and marks the starting one.
 * RadioDialogCheckListener keeps selectedId current while the user taps. Only the positive button
 * hands the item for selectedId to the RadioSettingListener; the negative button just dismisses,
 * so tapping options alone reports nothing.
 */
package com.iflytek.readassistant.ui.copy.radiosettings;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.ThinFooterDialog;
import com.iflytek.skin.manager.SkinHelper;

import java.util.List;

public final class RadioSettingDialog extends ButtonDialog {

    private RadioSettingListener callback;
    private List<RadioSettingItem> items;
    int selectedId;

    RadioGroup radioGroup;
    private RadioGroup.OnCheckedChangeListener checkListener
            = new RadioDialogCheckListener(this);

    /**
     * Instantiates a new Radio setting dialog.
     *
     * @param context      the context
     * @param items        the items
     * @param selected     the selected
     * @param itemSelected the item selected callback
     */
    public RadioSettingDialog(Context context, List<RadioSettingItem> items, int selected,
                              RadioSettingListener itemSelected) {
        super(context);
        // Sets the window's enter and exit animation to the bottom-dialog style.
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation); //添加动画
        if (CommonUtils.isCollectionEmpty(items)) {
            dismiss();
        }
        // An out-of-range index falls back to the first item, so with 3 items a selected value of
        // 5 or -1 becomes 0.
        if (selected < 0 || selected >= items.size()) {
            selected = 0;
        }

        this.items = items;
        // Stored as an id rather than an index because the buttons and the check listener work
        // with view ids.
        this.selectedId = this.items.get(selected).getId();
        this.callback = itemSelected;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(checkListener);
        RadioButton checkedButton = null;
        for (int i = 0; i < items.size(); i++) {
            RadioSettingItem item = items.get(i);
            RadioButton button = (RadioButton) LayoutInflater.from(getContext())
                    .inflate(R.layout.ra_view_setting_radio_button, null);
            // Each button gets a skinned background, a skinned text color and 14sp text before its
            // id and label are set.
            SkinHelper.createBuilder(button).addAttr("background", R.drawable.ra_item_bg_list)
                    .apply(false);
            SkinHelper.createBuilder(button).addAttr("textColor", R.color.ra_color_content)
                    .apply(false);
            button.setTextSize(14);
            // The view id equals the item id, so the checked id from the group maps straight back
            // through findItemById.
            button.setId(item.getId());
            button.setText(item.getName());
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    UiUtils.dipToPx(getContext(), 55));
            radioGroup.addView(button, buttonParams);
            // As in the list page, a 1px divider indented 15dp goes between buttons but not after
            // the last one.
            if (i != items.size() - 1) {
                LinearLayout layout = new LinearLayout(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                View divider = new View(getContext());
                SkinHelper.createBuilder(divider).addAttr("background",
                        R.color.ra_color_divider_light)
                        .apply(false);
                LinearLayout.LayoutParams deviderParams = new LinearLayout.LayoutParams(LinearLayout
                        .LayoutParams.MATCH_PARENT,
                        1);
                deviderParams.leftMargin = UiUtils.dipToPx(getContext(), 15);
                layout.addView(divider, deviderParams);
                radioGroup.addView(layout, params);
            }
            boolean isSelectedItem = selectedId == item.getId();
            button.setChecked(isSelectedItem);
            if (isSelectedItem) {
                checkedButton = button;
            }
        }
        // Marks the starting button once all rows exist; a null button leaves every row unmarked.
        checkButton(checkedButton);
    }

    /**
     * Unchecks every RadioButton child and removes its compound drawables, skipping divider
     * layouts, then checks the given button and adds the choice drawable.
     */
    void checkButton(RadioButton button) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View view = radioGroup.getChildAt(i);
            if (view instanceof RadioButton) {
                ((RadioButton) view).setChecked(false);
                ((RadioButton) view).setCompoundDrawables(null, null, null, null);
            }
        }
        if (button != null) {
            button.setChecked(true);
            SkinHelper.createBuilder(button).addAttr("drawableRight",
                    R.drawable.ra_ic_state_set_font_choice)
                    .apply(false);
        }
    }

    @Override
    protected final View createTitleView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_layout, null);
        TextView titleTv = (TextView) view.findViewById(R.id.dialog_title);
        // The header text is fixed and does not depend on the items passed in.
        titleTv.setText("正文字号");
        return view;
    }

    @Override
    protected final View createBodyView(Context context) {
        // Body layout that holds the radio_group which onCreate fills.
        return (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ra_dialog_radio_set,
                null);
    }

    @Override
    protected final View createFooterView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final DialogContent createPresenter(Context context, DialogActionListener listener) {
        // The footer supplies the cancel and confirm buttons, and the confirm label is skinned
        // with the main color.
        ThinFooterDialog content = new ThinFooterDialog(context, listener);
        SkinHelper
                .createBuilder((TextView) content.getView().findViewById(R.id.positive_btn))
                .addAttr("textColor", R.color.ra_color_main).apply(false);
        content.setNegativeText("取消");
        content.setPositiveText("确定");
        return content;
    }

    @Override
    protected final View createBottomSplitter(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final void onPositiveClick(View view) {
        // The base handling runs first, then the callback gets the item for the current
        // selectedId, or null if no item has that id.
        super.onPositiveClick(view);
        if (callback != null) {
            callback.onItemSelected(findItemById(selectedId));
        }
    }

    @Override
    protected final void onNegativeClick(View view) {
        // Cancelling dismisses without calling the callback, so any taps made are dropped.
        dismiss();
    }

    @Override
    public final String getLogTag() {
        return "RadioSettingDialog";
    }

    @Override
    protected final boolean isFullWidth() {
        // Together with bottom gravity, this makes the dialog span the screen width along its
        // lower edge.
        return true;
    }

    @Override
    protected final int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Scans every item. If several share an id the last one wins, and an unknown id returns null.
     */
    RadioSettingItem findItemById(int id) {
        RadioSettingItem selectedItem = null;
        for (RadioSettingItem item : items) {
            if (item.getId() == id) {
                selectedItem = item;
            }
        }
        return selectedItem;
    }

}
