/*
 * Supplies the two pages of the add-local-file screen and remembers which page fragment is
 * primary, so listeners can act on it. Page 0 is one ExplorerFragment kept for the adapter's
 * lifetime. Page 1 is a fresh LocalDocScanFragment each time getItem is called.
 */
package com.iflytek.readassistant.ui.novel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.iflytek.readassistant.ui.main.base.BaseEventFragment;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    private BaseEventFragment currentFragment;
    private ExplorerFragment explorerFragment;

    public TabPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Get the current fragment.
     */
    public final BaseEventFragment getCurrentFragment() {
        // Null until the pager first calls setPrimaryItem.
        return currentFragment;
    }

    @Override
    public final Fragment getItem(int position) {
        BaseEventFragment result = null;
        switch (position) {
            default:
                break;

            case 0:
                if (explorerFragment == null) {
                    explorerFragment = new ExplorerFragment();
                }
                result = explorerFragment;
                break;

            case 1:
                result = new LocalDocScanFragment();
                break;
        }
        return result;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored before delegating, so getCurrentFragment reflects the page the pager last made
        // primary. The cast holds because getItem only returns BaseEventFragment subclasses.
        currentFragment = (BaseEventFragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
