/*
 * Lists saved crash records and opens the detail screen for the tapped one. onCreate sets up the
 * adapter, registers a receiver for the list action scoped to this package, and then asks
 * CrashCollector for the list. The reply broadcast carries an ArrayList of CrashEntity, which
 * replaces the adapter's contents. The receiver stays registered from onCreate until onDestroy.
 */
package com.iflytek.crashcollect.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.readassistant.R;

import java.util.ArrayList;

/**
 * 崩溃列表：向CrashController请求已保存的崩溃，点击进入详情
 */
public class CrashListActivity extends Activity {

    private CrashListAdapter adapter;

    private final BroadcastReceiver crashListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extras are unparcelled with this class loader so that the CrashEntity parcelables
            // can be rebuilt. A missing extra gives null, which setData turns into an empty list.
            intent.setExtrasClassLoader(CrashEntity.class.getClassLoader());
            ArrayList<CrashEntity> list = intent.getParcelableArrayListExtra("extra_crash_list");
            adapter.setData(list);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crashcollector_crashlist);
        ListView listView = (ListView) findViewById(R.id.lv_crashcollector_crashlist);
        adapter = new CrashListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CrashListActivity.this, CrashDetailActivity.class);
                // Only the JSON text is passed on; the detail screen parses it itself.
                intent.putExtra(CrashDetailActivity.EXTRA_CRASH_INFO, adapter.getItem(position).crashinfo);
                startActivity(intent);
            }
        });

        // The action name is prefixed with the package name, so broadcasts meant for another app
        // that uses this library do not match.
        IntentFilter filter = new IntentFilter(getPackageName() + ".action_crash_list");
        // From API 33, a receiver for a non-system broadcast must state whether it is exported;
        // this one is kept private to the app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(crashListReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(crashListReceiver, filter);
        }
        // The request is made only after registration so that an immediate reply is not missed.
        CrashCollector.requestCrashList();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(crashListReceiver);
        super.onDestroy();
    }
}
