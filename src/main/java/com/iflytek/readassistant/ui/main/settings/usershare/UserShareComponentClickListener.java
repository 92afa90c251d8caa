/*
 * Handles clicks inside the adapter's article item view. A root-layout click on a card of type "2"
 * or "4" opens it directly. Any other type first needs a network connection and article info, then
 * shows loading and requests the share detail by article id. The response is handled by the
 * adapter's shareInfoCallback. Clicks from other views or other components do nothing.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentItemClickListener;
import com.iflytek.readassistant.business.share2.GetShareDetailRequestHelper;
import com.iflytek.readassistant.business.share.ShareCardInfo;
import com.iflytek.readassistant.lazyreader.R;

import java.util.ArrayList;
import java.util.List;

final class UserShareComponentClickListener
        implements ContentItemClickListener<ShareCardInfo>
{

    UserShareComponentClickListener(UserShareArticleDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onComponentClicked(View view, int componentId, ShareCardInfo shareCardInfo, Object obj)
    {
        if (!(view instanceof UserShareArticleItemView))
        {
            Logger.debug("UserShareArticleDetailAdapter", "onComponentClicked()| not userShareArticleItemView, do nothing");
            return;
        }

        switch (componentId) {
            case R.id.layout_root:
                if (shareCardInfo != null) {
                    // A card without a type is ignored, because the type picks the route below.
                    if ((shareCardInfo == null) || (CommonUtils.isCharSequenceEmpty(shareCardInfo.getType()))) {
                        Logger.debug("UserShareArticleDetailAdapter", "handleItemClick()| shareCardInfo is null, do nothing");
                        break;
                    }

                    // Types 2 and 4 open from the card's own article info, with no network check.
                    if (shareCardInfo.getType().equals("2") || shareCardInfo.getType().equals("4")) {
                        this.adapter.startBrowserActivity2(shareCardInfo.getArticleInfo(), shareCardInfo.getType());
                    }else{
                        if (!NetworkUtils.isNetworkAvailable()) {
                            UiUtils.showToast(this.adapter.context8, "网络未连接");
                            break;
                        }

                        // Without article info, no request is sent and no loading is shown.
                        if (shareCardInfo.getArticleInfo() != null) {
                            List<String> indexs = new ArrayList<String>();
                            indexs.add(shareCardInfo.getArticleInfo().getArticleId());
                            if (this.adapter.listener2 != null) {
                                this.adapter.listener2.showLoading("正在加载");
                            }
                            // Sends a one-id request with the second flag false and the card's
                            // type. The callback hides loading when it returns.
                            new GetShareDetailRequestHelper().sendRequest(indexs, false, shareCardInfo.getType(), this.adapter.shareInfoCallback);
                        }
                    }
                }
        }
    }

    final UserShareArticleDetailAdapter adapter;
}
