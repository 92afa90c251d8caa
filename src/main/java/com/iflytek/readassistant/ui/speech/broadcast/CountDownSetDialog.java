/*
 * Bottom dialog for picking when reading should stop automatically. It starts from the option
 * currently set in CountdownManager and renders one row per option, with a check mark on the
 * pending choice. Row clicks change that choice only inside the dialog. The positive button hands
 * the choice to CountdownManager and records a statistics event. For any option other than NONE it
 * also shows a toast.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.speech.document.countdown.CountdownManager;
import com.iflytek.readassistant.business.speech.document.countdown.CountdownOption;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.ThinFooterDialog;
import com.iflytek.skin.manager.SkinHelper;

import java.util.HashMap;
import java.util.Map;

public final class CountDownSetDialog extends ButtonDialog {

    /**
     * Assigned in createBodyView; refreshOptions depends on it, so rows can only be rendered after
     * the body view exists.
     */
    private ViewGroup optionContainer;//options 布局容器
    CountdownOption selectedType = CountdownOption.NONE;//选择状态
    public CountDownSetDialog(Context context){
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // Replaces the NONE default with the option already active, so reopening the dialog shows
        // the current setting checked.
        selectedType = CountdownManager.getInstance().getCountdownType();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Renders the rows once the dialog is created; optionContainer must already have been set
        // by createBodyView at this point.
        refreshOptions();
    }
    /**
     * Re-renders every row from scratch: its label, its check mark and a fresh click listener
     * bound to the row's index. Row i is paired with CountdownOption.values()[i], so the layout
     * must not hold more rows than there are options, or the array lookup throws.
     */
    final void refreshOptions(){
        CountdownOption[] types = CountdownOption.values();
        for(int i = 0; i < optionContainer.getChildCount(); i ++) {
            TextView typeName = (TextView) optionContainer.getChildAt(i).findViewById(R.id.count_down_type_name);
            ImageView chosenFlag = (ImageView) optionContainer.getChildAt(i).findViewById(R.id.count_down_chosen_flag);
            typeName.setText(types[i].getLabel());

            // Only the row equal to selectedType shows the flag; all other rows hide it.
            if(types[i] == selectedType) {
                chosenFlag.setVisibility(View.VISIBLE);
            }
            else {
                chosenFlag.setVisibility(View.GONE);
            }
            // 为控件指定相应的监听器
            optionContainer.getChildAt(i).setOnClickListener(new CountDownOptionClickListener(this, types, i));
        }
    }

    @Override
    protected final View createTitleView(Context context){
        View headerView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_layout,null);
        TextView headerTitle = (TextView)headerView.findViewById(R.id.dialog_title);
        headerTitle.setText("定时关闭");
        return headerView;
    }

    @Override
    protected final View createBodyView(Context context) {
        optionContainer = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.ra_dialog_count_down_set, null);
        return optionContainer;
    }

    @Override
    protected final View createMessageView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final DialogContent createPresenter(Context context, DialogActionListener actionListener){
        ThinFooterDialog footerDialog = new ThinFooterDialog(context, actionListener);
        TextView btn = (TextView)footerDialog.getView().findViewById(R.id.positive_btn);
        // 底部对话框按钮切换皮肤
        SkinHelper.createBuilder(btn)
                .addAttr("textColor",R.color.ra_color_main)
                .apply(false);
        footerDialog.setNegativeText("取消");
        footerDialog.setPositiveText("确定");
        return footerDialog;
    }
    @Override
    protected final View createFooterView(Context context) { return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null); }


    @Override
    protected final void onPositiveClick(View v) {
        super.onPositiveClick(v);

        // 设置定时关闭
        CountdownManager.getInstance().setCountdown(selectedType);
        // 统计
        Map<String, String> params = new HashMap<>();
        // Row order matches enum order, so the ordinal equals the row index; for example, the
        // third row is recorded as "2".
        params.put("d_closetime", "" + selectedType.ordinal());
        DataStatisticsHelper.recordOpEventWithParams("FT06016", params);

        // NONE gets no toast; any other choice shows its label followed by the fixed pause
        // message.
        if (selectedType != CountdownOption.NONE) {
            UiUtils.showToast(context,
                    selectedType.getLabel() + "暂停朗读");
        }
    }

    @Override
    public final String getLogTag() { return "CountDownSetDialog"; }

    @Override
    protected final int getGravity(){return Gravity.BOTTOM; }

    @Override
    protected final boolean isFullWidth(){return true;}
}
