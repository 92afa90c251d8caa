/*
 * A static-only helper class with a private constructor; postOnAnimation passes straight through
 * to View.postOnAnimation.
 */
package com.iflytek.drip.photoview;

import android.view.View;

final class Compat {
    private Compat() {
    }

    /**
     * Runs the action on the next animation frame of the view.
     */
    static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
