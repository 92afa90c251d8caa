/*
 * A hint bar, hidden on creation, offers a subscription to the item named by refreshData. A lookup
 * is sent unless SubscribeCache already reports the name; SubscribeHintCallback then fills the
 * package fields and shows the bar, and the hint listeners act on them. Change events keep the
 * button in step while the bar is visible, and release() ends both.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.subscribe.GetUserSubscribeRequestHelper;
import com.iflytek.readassistant.business.subscribe.SubscribeCache;
import com.iflytek.readassistant.business.subscribe.SubscribeChangedEvent;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.SubscribeResultListener;
import com.iflytek.readassistant.lazyreader.R;

public class SubscribeHintView extends FrameLayout {

    private static final String TAG = "SubscribeHintView";
    
    private GetUserSubscribeRequestHelper mRequester;
    /**
     * Field initializers run after super() and before the constructor body, so this callback
     * exists when mRequester is built.
     */
    private SubscribeResultListener callback = new SubscribeHintCallback(this);

    View mCloseBtn;
    LinearLayout mHintArea;
    SubscribeInfo mSubscribeInfo;
    ImageView mIconView;
    TextView mTxtName;
    ImageView mSubScribeBtn;

    /**
     * Set through setSource and read by SubscribeHintCallback for its scene value.
     */
    int source;
    /**
     * The latest name passed to refreshData; the callback drops results for any other name.
     */
    String subscribeName;
    /**
     * Set by release(); once it is true, the callback ignores results.
     */
    boolean dismissed = false;

    /**
     * When false, refreshData sends nothing and change events are ignored.
     */
    private boolean showEnabled = true;

    public SubscribeHintView(Context context) {
        this(context, null);
    }

    public SubscribeHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeHintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The bar stays hidden until SubscribeHintCallback.onSuccess accepts a result.
        setVisibility(View.GONE);
        View.inflate(context, R.layout.ra_view_subscribe_hint, this);

        mHintArea = (LinearLayout) findViewById(R.id.subscribe_hint_area);
        mIconView = (ImageView) findViewById(R.id.subscribe_info_img);
        mTxtName = (TextView) findViewById(R.id.txtview_subscribe_name);
        mSubScribeBtn = (ImageView) findViewById(R.id.subscribe_btn);
        mCloseBtn = findViewById(R.id.close_btn);


        mRequester = new GetUserSubscribeRequestHelper(callback);
        // release() is the only place that unregisters this view.
        EventBusRegistry.register(this, EventChannel.SUBSCRIBE);
    }


    public final void setSource(int source) {
        this.source = source;
    }

    /**
     * 加入源数据,在此view中主要是关注于相关栏目所需的名称
     *
     * @param subscribeName 相关栏目的名称
     */
    public final void refreshData(String subscribeName) {
        Logger.d(TAG, "refreshData()| subscribeName = " + subscribeName);
        // The name is stored before any early return, so a later response for an older name is
        // rejected even when this call sends no request.
        this.subscribeName = subscribeName;

        if (!showEnabled) {
            Logger.d(TAG, "refreshData()| not need show");
            return;
        }

        if (CommonUtils.isCharSequenceEmpty(subscribeName)) {
            Logger.d(TAG, "refreshData()| subscribeName is null");
            return;
        }

        // A name that SubscribeCache reports as subscribed hides the bar and sends no request.
        if (!SubscribeCache.getInstance().isSubscribed(subscribeName)) {
            Logger.d(TAG, "refreshData()| sendRequest");
            mRequester.sendRequest(subscribeName);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 做状态重置
     */
    public final void reset() {
        // After reset, pending results fail the name check and change events fail the null check,
        // so nothing updates until the next refreshData.
        subscribeName = null;
        mSubscribeInfo = null;
    }

    public void onEventMainThread(EventBaseParam event) {
        if (!showEnabled) {
            return;
        }
        if (event instanceof SubscribeChangedEvent) {
            SubscribeInfo changedInfo = ((SubscribeChangedEvent) event).subscribeInfo;
            // Only the item currently shown is updated, matched by name; a hidden bar ignores
            // events.
            if (getVisibility() == VISIBLE && mSubscribeInfo != null && mSubscribeInfo
                    .getName().equals(changedInfo.getName())) {
                // 只能是根据加载出的源进行更改
                mSubscribeInfo.setSubed(changedInfo.isSubed());
                if (changedInfo.isSubed()) {
                    mSubScribeBtn.setSelected(true);
                } else {
                    mSubScribeBtn.setSelected(false);
                }
            }
        }
    }

    /**
     * 不再显示提示并取消事件注册
     */
    public final void release() {
        // This does not hide the bar or cancel a pending request; setting dismissed makes
        // SubscribeHintCallback ignore that request's result.
        dismissed = true;
        EventBusRegistry.unregister(SubscribeHintView.this, EventChannel.SUBSCRIBE);
    }
}
