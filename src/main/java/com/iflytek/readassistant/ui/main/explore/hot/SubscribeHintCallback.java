/*
 * Handles the result of the lookup that SubscribeHintView.refreshData sends, and fills and shows
 * the hint only for a still-wanted, unsubscribed item. It writes straight into the view's package
 * fields and wires three click listeners, each holding this callback so it can reach the view.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.base.glidewrapper.RoundImageTransformation;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.SubscribeResultListener;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 得到栏目信息时候的回调
 */
final class SubscribeHintCallback implements SubscribeResultListener {
    /**
     * Uses the same tag as SubscribeHintView, so both classes' logs share one filter.
     */
    private static final String TAG = "SubscribeHintView";
    
    final SubscribeHintView view;
    
    SubscribeHintCallback(SubscribeHintView view) {
        this.view = view;
    }
    
    @Override
    public final void onSuccess(SubscribeInfo subscribeInfo) {
        Logger.d(TAG, "onSuccess()| subscribeInfo = " + subscribeInfo);
        // The result is dropped when release() has run, when the name no longer matches the latest
        // refreshData name (after reset() that name is null, so every pending result is dropped),
        // or when the user is already subscribed. In these cases visibility is left unchanged.
        if (view.dismissed || !subscribeInfo.getName().equals(view.subscribeName)
                || subscribeInfo.isSubed()) {
            return;
        }
        DefaultUmengEventHelper.recordEvent("broadcast_subscribe_guide_show");
        // dScene is "1" only when the view's source equals SubscribeHintType.TYPE_SECOND;
        // TYPE_FIRST or any other value gives "0".
        String dScene = SubscribeHintType.TYPE_SECOND == view.source ? "1" : "0";
        DataStatisticsHelper.recordOpEventWithBuilder(
                "FT02008",
                EventExtraBuilder.create().setExtra("d_scene", dScene));
        // Stored so onEventMainThread can match later change events by name.
        view.mSubscribeInfo = subscribeInfo;
        view.setVisibility(View.VISIBLE);
        SubscribeInfo info = subscribeInfo;
        String name = info.getShowName();
        view.mTxtName.setText(name);
        // Unselected matches the isSubed() false state checked above.
        view.mSubScribeBtn.setSelected(false);

        RequestManagerWrapper.wrap(Glide.with(view.getContext()))
                .load(info.getImageUrl()).centerCrop()
                .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                .error(R.drawable.ra_ic_state_portrait_choice_nor)
                .transform(new BitmapTransformation[]{new RoundImageTransformation(view.getContext())})
                .into(view.mIconView);

        view.mCloseBtn.setOnClickListener(new HintCloseListener(this, info));
        view.mSubScribeBtn.setOnClickListener(new HintSubscribeListener(this, info));
        view.mHintArea.setOnClickListener(new HintDetailListener(this, info));
    }

    @Override
    public final void onError(String errorCode) {
        Logger.d(TAG, "onError()| errorCode = " + errorCode);
    }
    
}
