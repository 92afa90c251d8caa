/*
 * Background task that SkinManager.init starts; it keeps the manager it was created with, and its
 * background step returns null.
 */
package com.iflytek.skin.manager.core;

import android.os.AsyncTask;

final class InitTask extends AsyncTask<String, String, String> {
    final SkinManager manager;

    InitTask(SkinManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    protected final String doInBackground(String[] params) {

        return null;
    }
}
