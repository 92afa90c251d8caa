/*
 * Login-complete callback for the add button. It sets the shared shouldAutoPlay flag to true, then
 * runs input analysis, so the article is saved without foreground playback.
 */
package com.iflytek.readassistant.ui.edit;

import com.iflytek.readassistant.business.usersession.LoginCompleteCallback;

final class PlayConfirmListener implements LoginCompleteCallback {

    final EditClickListener listener;

    PlayConfirmListener(EditClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete() {
        ArticleEditActivity.shouldAutoPlay = true;
        listener.activity.analysisInputContent();
    }

}
