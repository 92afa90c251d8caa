/*
 * Feedback page: the user types a suggestion and an optional contact, then submits them or taps
 * the QQ number to open a chat. Clicks on the email view, the commit button and the QQ text all go
 * to one ProductSuggestClickListener, which reads the package-private edit fields and qqNumber.
 * The page subscribes to the FEEDBACK channel, and a ResultMessage arriving there decides whether
 * the success or the failure toast is shown.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.message.ResultMessage;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

/**
 * @ClassName: ProductSuggestActivity
 * @Description: 产品建议界面
 */
public class ProductSuggestActivity  extends BaseActivity{

	/**
	 * Created with the field initializers, before onCreate, so the same listener instance is
	 * shared by all three clickable views.
	 */
	private View.OnClickListener clickListener = new ProductSuggestClickListener(this);
	private PageTitleView titleView;
	EditText suggestEdit;
	EditText contactEdit;
	private View commitButton;
	private TextView qqGroupText;
	private View emailView;
	
	String qqNumber;
	
	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_suggestion);
		
		//页面标题
		titleView = (PageTitleView) findViewById(R.id.page_title_view_suggestion);
		titleView.setMiddleTextRes(R.string.news_suggestion_title)
		.setLeftImagePadding(UiUtils.dipToPx(this, 15), UiUtils.dipToPx(this, 15));
		suggestEdit = (EditText) findViewById(R.id.news_suggest_edittext_suggestion);
		contactEdit = (EditText) findViewById(R.id.news_suggest_edittext_contacts);
		emailView = findViewById(R.id.ra_suggest_email_address);
		emailView.setOnClickListener(clickListener);
		commitButton = findViewById(R.id.news_suggest_btn_commit);
		commitButton.setOnClickListener(clickListener);
		
		//QQ号码
		qqGroupText = (TextView) findViewById(R.id.ra_suggest_qq_group_number);
		// Same string resource as CustomServiceSettingView, so both show the same number.
		qqNumber = getResources().getString(R.string.ra_qq_contact_haoma);
		qqGroupText.setText(qqNumber);
		qqGroupText.setOnClickListener(clickListener);
	}
	
	@Override
	protected final int[] getBindTypes() {
		return new int[] {
				EventChannel.FEEDBACK };
	}
	
	@Override
	public void onEventMainThread(EventBaseParam event) {
		// Events that arrive while the page is closing are ignored, so no toast or field update
		// happens.
		if (isFinishing())
			return;

		Logger.d("ProductSuggestActivity", "handleEvent() " + event);
		if (event instanceof ResultMessage) {
			// 提交反馈信息的结果解析
			if ("000000".equals(((ResultMessage) event).getCode())) {
				contactEdit.setText("");
				suggestEdit.setText("");
				showToast("提交成功");
			} else {
				showToast("提交失败");
			}
		}
	}
}
