/*
 * Runnable that opens a share dialog for a single image. On each run it builds a ShareArticleInfo
 * with the image media type and the stored URL, then shows the dialog in the JS interface's
 * context.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.share2.ShareMediaType;
import com.iflytek.readassistant.business.share.ShareArticleInfo;
import com.iflytek.readassistant.ui.dialog.ShareDialog;

final class ShowImageDialogTask implements Runnable {
    final CommonUtilsJsInterface jsInterface;
    final String imageUrl;

    ShowImageDialogTask(CommonUtilsJsInterface jsInterface, String imageUrl) {
        this.jsInterface = jsInterface;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        final ShareDialog shareDialog = new ShareDialog(this.jsInterface.mContext);
        shareDialog.setArticle(ShareArticleInfo.create().setShareContentType(ShareMediaType.image).setImageUrl(this.imageUrl));
        shareDialog.show();
    }
}
