/*
 * Handles clicks for ProductSuggestActivity by view id: submitting feedback and opening a QQ chat
 * with the page's number; other ids do nothing.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.adapter.FeedbackAdapter;
import com.iflytek.readassistant.lazyreader.R;

/**
 * @ClassName: ProductSuggestClickListener
 * @Description: 产品建议页面点击事件监听器
 */
final class ProductSuggestClickListener implements View.OnClickListener {

	final ProductSuggestActivity activity;

	ProductSuggestClickListener(ProductSuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// 提交按钮点击事件
			case R.id.news_suggest_btn_commit: {
				// Checks run in order, first no network and then an empty suggestion; either one
				// stops the submit with a toast.
				if (!NetworkUtils.isNetworkAvailable()) {
					activity.showToast("网络未连接");
					break;
				}
				
				String suggestStr = activity.suggestEdit.getText().toString();

				if (CommonUtils.isCharSequenceEmpty(suggestStr)) {
					activity.showToast("请输入反馈内容");
					break;
				}
				String contactString = activity.contactEdit.getText().toString();
				// The contact text may be empty; only the suggestion is required. The application
				// context is passed rather than the activity.
				new FeedbackAdapter(activity.getApplicationContext()).submitFeedback(suggestStr, contactString);
				activity.showToast("正在提交，请稍后");
				((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(activity.contactEdit.getWindowToken(), 0);
				break;
			}
			
			case R.id.ra_suggest_qq_group_number: {
				//点击QQ号码打开QQ会话
				try {
					String key = "mqqwpa://im/chat?chat_type=wpa&uin=" + activity.qqNumber;
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(key)));
				} catch (Exception e) {
					Toast.makeText(activity, "您的QQ版本暂不支持快速发起会话", Toast.LENGTH_LONG).show();
				}
				break;
			}
		
			default:
				break;
		}
	}
}
