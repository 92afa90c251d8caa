/*
 * Screen that shows the phone number bound to the current account and offers a button to change
 * it. It subscribes to the user event channel and refreshes the shown number when a user data
 * change event of type 0 arrives. The button's action lives in ChangePhoneBindClickListener.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.usersession.EventUserDataChange;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

/**
 * 修改绑定手机界面
 */
public class ChangePhoneBindActivity extends BaseActivity {
	private PageTitleView titleView;
	private TextView phoneNumText;
	private LinearLayout bindButton;

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	/**
	 * Lists the channels this screen receives events on. Only the user channel is listed, and that
	 * channel carries EventUserDataChange.
	 */
	@Override
	protected final int[] getBindTypes() {
		int[] eventChannel = {EventChannel.USER_CHANNEL};
		return eventChannel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_change_phone_bind);
		titleView = (PageTitleView) this.findViewById(R.id.fl_page_title_view);
		phoneNumText = (TextView) findViewById(R.id.phone_num);
		bindButton = (LinearLayout) findViewById(R.id.change_phone_bind_btn);
		titleView.setMiddleTextRes(R.string.bind_phone)
				.setMiddleTextSize(17.0f)
				.setLeftImagePadding(UiUtils.dipToPx(this, 15.0),
						UiUtils.dipToPx(this, 15.0));

		showPhoneNumber();

		bindButton.setOnClickListener(new ChangePhoneBindClickListener(this));
	}

	/**
	 * 显示电话号码
	 */
	private void showPhoneNumber() {
		// With no signed-in user, the text view keeps whatever the layout gave it.
		UserInfo userInfo = UserSessionProvider.getUserSession().getUserInfo();
		if (userInfo != null) {
			String phone = userInfo.getPhone();
			phoneNumText.setText(phone);
		}
	}

	@Override
	public void onEventMainThread(EventBaseParam event) {
		/*
         * 处理修改、绑定手机号的用户数据同步操作，以刷新用户手机号码
		 */
		if (event instanceof EventUserDataChange) {
			EventUserDataChange eventData = (EventUserDataChange) event;
			// Other change types are ignored, and the number shown stays as it was.
			if (eventData.getType() == 0) {
				showPhoneNumber();
			}
		}
	}
}
