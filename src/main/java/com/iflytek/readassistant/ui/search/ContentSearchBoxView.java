/*
 * A horizontal search box made of a search label, an input field and a clear button, inflated from
 * a layout into this LinearLayout. Helper listener objects each receive the box itself and read
 * its package-private searchListener and inputBox fields, so clicks, text changes, focus changes
 * and the keyboard action all route back here or to the ContentSearchListener set by the host. The
 * clear button is kept in step with the text and focus through updateClearButton.
 */
package com.iflytek.readassistant.ui.search;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;

public class ContentSearchBoxView extends LinearLayout {

    /**
     * Fallback returned by getInputText when the field is empty; stored even when it is empty or
     * null.
     */
    private String hintText;
    private ImageView clearButton;
    ContentSearchListener searchListener;
    EditText inputBox;
    protected LinearLayout searchBoxLayout;
    private ImageView searchLabelView;
    /**
     * Invisible view that takes focus so the input field can give it up.
     */
    private View focusableView;

    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * they are attached below.
     */
    private TextWatcher textWatcher = new SearchBoxTextWatcher(this);

    private OnClickListener clickListener = new SearchBoxClickListener(this);

    private OnFocusChangeListener focusListener = new SearchBoxFocusListener(this);

    public ContentSearchBoxView(Context context) {
        this(context, null);
    }

    public ContentSearchBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentSearchBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout directly under this LinearLayout.
        inflater.inflate(R.layout.ra_view_search_box, this);
        searchBoxLayout = (LinearLayout) findViewById(R.id.ra_search_box_view);
        searchLabelView = (ImageView) findViewById(R.id.image_view_search_label);
        inputBox = (EditText) findViewById(R.id.txtview_search_text_input_box);
        clearButton = (ImageView) findViewById(R.id.image_view_clear_input_btn);
        focusableView = findViewById(R.id.search_invisible_focusable_view);

        searchLabelView.setOnClickListener(clickListener);
        inputBox.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);

        // 监听输入框内容变化
        inputBox.addTextChangedListener(textWatcher);
        // 监听输入框焦点变化
        inputBox.setOnFocusChangeListener(focusListener);
        inputBox.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * 设置搜索提示
     * @param hint
     */
    public final void setSearchHint(String hint){
        hintText = hint;
        // A null or empty hint is stored but leaves the field's current hint in place.
        if(!StringUtils.isEmpty(hintText)){
            inputBox.setHint(hintText);
        }
    }
    /**
     * 设置搜索事件监听器
     * 
     * @param listener
     */
    public final void setSearchListener(ContentSearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * 获取输入框输入内容
     * 
     * @return 输入框内容，当文本内容为空时返回搜索提示
     */
    public final String getInputText() {
        Logger.debug("ContentSearchBoxView", "getInputText()");
        String inputString = inputBox.getText().toString();
        // For example, an empty field with hint "news" returns "news"; if no hint was ever set,
        // the result is null.
        return StringUtils.isEmpty(inputString) ? hintText : inputString;
    }

    /**
     * 设置输入框内容
     * 
     * @param text
     */
    public final void setInputText(String text) {
        Logger.debug("ContentSearchBoxView", "setInputText()| text= " + text);
        inputBox.setText(text);
        updateClearButton();
    }

    /**
     * 切换输入框焦点
     * 
     * @param newFocus
     *            是否为新的焦点状态，true输入框获取焦点，false输入框失去焦点
     */
    public final void switchFocus(boolean newFocus) {
        Logger.debug("ContentSearchBoxView", "switchFocus()| newFocus= " + newFocus);
        if (newFocus) {
            // Clearing the invisible view first lets the input field take focus; when giving focus
            // up, moving it to that view before clearing the field keeps focus off the input.
            focusableView.clearFocus();
            inputBox.requestFocus();
            UiUtils.showKeyboard(getContext(), inputBox);
        } else {
            UiUtils.hideKeyboard(getContext(), inputBox);
            focusableView.requestFocus();
            inputBox.clearFocus();
        }
    }

    /**
     * The clear button is visible only when the field holds text and has focus; for "abc" without
     * focus it stays GONE.
     */
    final void updateClearButton() {
        boolean hasFocus = inputBox.isFocused();
        String inputStr = inputBox.getText().toString();
        if (StringUtils.isEmpty(inputStr)) {
            clearButton.setVisibility(View.GONE);
        }else{
            clearButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
    }
}
