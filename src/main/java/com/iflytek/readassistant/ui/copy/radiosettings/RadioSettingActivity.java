/*
 * Full-screen page for picking one option from a list passed in the launching intent. onCreate
 * validates the extras, builds one radio button per item with thin dividers between them, and
 * marks the starting selection. RadioCheckListener then updates selectedId, posts each change as a
 * non-final event and calls checkButton to move the mark. When the page is destroyed, the item for
 * the last selectedId is posted again as the final event. Because each button's view id is set to
 * its item's id, findItemById can map a checked view back to its item.
 */
package com.iflytek.readassistant.ui.copy.radiosettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.skin.manager.SkinHelper;

import java.util.List;

public class RadioSettingActivity extends BaseActivity {

    private List<RadioSettingItem> items;
    private String title;
    /**
     * Holds an item id, not a list index; it is package-visible so RadioCheckListener can write
     * it.
     */
    int selectedId;

    /**
     * Package-visible so the listener can find the checked button by id.
     */
    RadioGroup radioGroup;
    private RadioGroup.OnCheckedChangeListener checkListener = new RadioCheckListener(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent data = getIntent();
        boolean checkSuccess;
        // Each check must pass in turn: an intent, a non-empty title, a non-empty list, then an
        // index within bounds. With 3 items, EXTRA_INDEX 3 fails, while a missing index defaults
        // to 0 and selects the first item.
        if (data == null) {
            checkSuccess = false;
        } else {
            title = data.getStringExtra("EXTRA_TITLE");
            if (StringUtils.isEmpty(title)) {
                checkSuccess = false;
            } else {
                items = (List<RadioSettingItem>) data
                        .getSerializableExtra("EXTRA_LIST");
                if (CollectionUtils.isEmpty(items)) {
                    checkSuccess = false;
                } else {
                    int index = data.getIntExtra("EXTRA_INDEX", 0);
                    if (index < 0 || index >= items.size()) {
                        checkSuccess = false;
                    } else {
                        //检查通过
                        checkSuccess = true;
                        // The index becomes the item's id here because the buttons are keyed by
                        // item id from now on.
                        selectedId = items.get(index).getId();
                    }
                }
            }
        }

        // On failed validation only a toast shows, and no layout is set.
        if (!checkSuccess) {
            showToast("数据为空");
            return;
        }

        setContentView(R.layout.ra_activity_radio_item_setting);
        PageTitleView pageTitleView = (PageTitleView) findViewById(R.id.page_title_view);
        pageTitleView
                .setLeftImagePadding(UiUtils.dipToPx(this, 15), UiUtils.dipToPx(this, 15))
                .setMiddleTextSize(17).setMiddleText(title);

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(checkListener);
        RadioButton checkedButton = null;
        for (int i = 0; i < items.size(); i++) {
            RadioSettingItem item = items.get(i);
            RadioButton button = (RadioButton) LayoutInflater.from(this)
                    .inflate(R.layout.ra_view_setting_radio_button, null);
            // Using the item id as the view id is what lets findViewById(checkedId) and
            // findItemById agree, so ids must be distinct.
            button.setId(item.getId());
            button.setText(item.getName());
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    UiUtils.dipToPx(this, 55));
            radioGroup.addView(button, buttonParams);
            // Dividers go only between buttons, so 3 items give the children button, divider,
            // button, divider, button, which is 2n-1 children in all.
            if (i != items.size() - 1) {
                LinearLayout layout = new LinearLayout(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                View divider = new View(this);
                SkinHelper.createBuilder(divider).addAttr("background",
                        R.color.ra_color_divider_light)
                        .apply(false);
                LinearLayout.LayoutParams deviderParams = new LinearLayout.LayoutParams(LinearLayout
                        .LayoutParams.MATCH_PARENT,
                        1);
                deviderParams.leftMargin = UiUtils.dipToPx(this, 15);
                layout.addView(divider, deviderParams);
                radioGroup.addView(layout, params);
            }
            boolean isSelectedItem = selectedId == item.getId();
            button.setChecked(isSelectedItem);
            if (isSelectedItem) {
                checkedButton = button;
            }
        }
        // Run after the loop so that only the starting button carries the choice drawable; if no
        // id matched, the null button leaves every row unmarked.
        checkButton(checkedButton);
    }

    /**
     * Clears the check state and right drawable of every RadioButton child, skipping divider
     * layouts through the instanceof test, then checks the given button and gives it the choice
     * drawable.
     */
    void checkButton(RadioButton button) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View view = radioGroup.getChildAt(i);
            if (view instanceof RadioButton) {
                ((RadioButton) view).setChecked(false);
                ((RadioButton) view).setCompoundDrawables(null, null, null, null);
                SkinHelper.createBuilder(((RadioButton) view)).addAttr("drawableRight",
                        R.color.transparent)
                        .apply(false);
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
    protected void onDestroy() {
        super.onDestroy();

        // Reports whatever selection was last recorded, and posts nothing if no item has that id.
        RadioSettingItem selectedItem = findItemById(selectedId);
        if (selectedItem != null) {
            EventBusRegistry.getEventBus(EventChannel.SETTING)
                    .post(new EventSelectSettingItem(selectedItem, true));
        }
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
