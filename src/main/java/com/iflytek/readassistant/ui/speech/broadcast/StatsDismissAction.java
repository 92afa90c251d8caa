/*
 * Dismiss check for the speaker dialog. Each time it is asked, it records a statistics event and
 * opens the owner's activity page, then returns the default answer.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.dialog.DialogCallback;

final class StatsDismissAction extends DialogCallback {
    final SpeakerChooseDialog owner;

    StatsDismissAction(SpeakerChooseDialog d){ owner = d; }

    @Override
    public final boolean canDismiss() {
        DataStatisticsHelper.recordOpEvent("FT09007");
        SpeakerChooseDialog.openActivityPage(owner);
        return super.canDismiss();
    }
}
