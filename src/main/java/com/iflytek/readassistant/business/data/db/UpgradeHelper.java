/*
 * Handles a version change by running onCreate to create tables, then handing the old and new
 * versions to DatabaseUpgradeController for the migration steps.
 */
package com.iflytek.readassistant.business.data.db;

import android.content.Context;
import android.util.Log;

import com.iflytek.readassistant.business.data.db.upgrade.DatabaseUpgradeController;

import org.greenrobot.greendao.database.Database;

public final class UpgradeHelper extends com.iflytek.readassistant.business.data.db.OpenHelper {

    public UpgradeHelper(Context context, String name) {
        super(context, name);
    }

    /** Recreates missing tables, then runs the version migrations. */
    @Override
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // onCreate comes first so that the controller's steps run against a database that already
        // has the tables onCreate creates.
        onCreate(db);
        DatabaseUpgradeController.getInstance( ).onUpgrade(db, oldVersion, newVersion);
    }

}
