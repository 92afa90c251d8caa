/*
 * Shows one crash record, passed in as a string extra, in a single TextView.
 */
package com.iflytek.crashcollect.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.iflytek.readassistant.R;

import org.json.JSONObject;

/**
 * 崩溃详情：显示一条崩溃记录的全部字段
 */
public class CrashDetailActivity extends Activity {

    public static final String EXTRA_CRASH_INFO = "extra_crash_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crashcollector_crashdetail);
        String crashInfo = getIntent().getStringExtra(EXTRA_CRASH_INFO);
        String text;
        try {
            // Pretty-prints the record with a two-space indent and turns each !@# marker back into
            // a line break. If the extra is missing or is not JSON, the raw text is shown instead,
            // and a null extra shows as the text null.
            text = new JSONObject(crashInfo).toString(2).replace("!@#", "\n");
        } catch (Exception e) {
            text = String.valueOf(crashInfo);
        }
        ((TextView) findViewById(R.id.tv_crashcollector_crashdetail)).setText(text);
    }
}
