/*
 * Supplies the speaker-choice dialog's pager with one page per entry in the owner's tabTitles.
 * Each page is built fresh when the pager asks for it, using the owner's currently selected
 * speaker and one of its select listeners. The page is then stored back in a view field on the
 * owner so the dialog can reach it. Removed pages are only detached from the container.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class BroadcastPagerAdapter extends PagerAdapter {
    final SpeakerChooseDialog owner;

    BroadcastPagerAdapter(SpeakerChooseDialog owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() { return owner.tabTitles.length; }

    @Override
    public final boolean isViewFromObject(View view, Object o) { return view == o; }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        FrameLayout pv;

        // Position 0 builds a SpeakerChooseView stored in offlineSpeakerView; every other position
        // builds an OfflineSpeakerChooseView stored in onlineSpeakerView. A re-created page
        // therefore replaces the owner's earlier reference.
        if (position != 0) {
            final OfflineSpeakerChooseView offlineChooseView = new OfflineSpeakerChooseView(owner.activity);
            offlineChooseView.setSelectedSpeaker(owner.selectedSpeaker);
            offlineChooseView.setCallback(owner.onlineSelectListener);
            owner.onlineSpeakerView = offlineChooseView;
            pv = offlineChooseView;
        } else {
            final SpeakerChooseView onlineChooseView = new SpeakerChooseView(owner.activity);
            onlineChooseView.setSelectedSpeaker(owner.selectedSpeaker);
            onlineChooseView.setSelectListener(owner.offlineSelectListener);
            owner.offlineSpeakerView = onlineChooseView;
            pv = onlineChooseView;
        }
        container.addView(pv);
        return pv;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object  object) {
        container.removeView((View)object);
    }
}
