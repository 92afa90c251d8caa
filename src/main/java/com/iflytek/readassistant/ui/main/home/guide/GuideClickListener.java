/*
 * Forwards a click on the guide's finish button to the adapter's GuideActionListener, reading it
 * at click time and ignoring the click when none is set.
 */
package com.iflytek.readassistant.ui.main.home.guide;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {

    final GuideAdapter adapter;

    GuideClickListener(GuideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onFinishGuide();
        }
    }
}
