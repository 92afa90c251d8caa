/*
 * Runs after the login check started by ShareRunnable. It reloads the page when the result is
 * true, then opens a share dialog for the runnable's article. The dialog's dismiss callback
 * reports success back to the page.
 */
package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.share.ShareArticleInfo;
import com.iflytek.readassistant.business.usersession.LoginResultCallback;
import com.iflytek.readassistant.ui.dialog.ShareDialog;

final class ShareCallback implements LoginResultCallback
{
    final ShareRunnable shareRunnable;

    ShareCallback(ShareRunnable arg1)
    {
        this.shareRunnable = arg1;
    }

    @Override
    public final void onResult(boolean result)
    {
        boolean shareEarnAward;
        
        // Only the reload depends on the login result; the dialog opens either way.
        if(result)
        	this.shareRunnable.operDetailUtils.mWebView.reload();
        // An empty type counts as earn-award sharing. Otherwise only the exact string
        // "earn_reward" does, so a type of "share" gives false.
        if (TextUtils.isEmpty(this.shareRunnable.type)) {
            shareEarnAward = true;
        } else {
            shareEarnAward = "earn_reward".equals(this.shareRunnable.type);
        }
        ShareDialog shareDialog = new ShareDialog(this.shareRunnable.operDetailUtils.mContext);
        // encodeUrl fills the image URL and articleUrl fills the activity string.
        shareDialog.setArticle(ShareArticleInfo.create().setArticleId(this.shareRunnable.articleId).
        		setTitle(this.shareRunnable.title).setImageUrl(this.shareRunnable.encodeUrl).
        		setDocumentSource(ArticleSource.subscribe).setShareEarnAward(shareEarnAward).
        		setActivityStr(this.shareRunnable.articleUrl));
        // ShareSuccessCallback reaches back through this object to the runnable for the article id
        // and OperDetailUtils.
        shareDialog.setCallback(new ShareSuccessCallback(this));
        shareDialog.show();
    }
}
