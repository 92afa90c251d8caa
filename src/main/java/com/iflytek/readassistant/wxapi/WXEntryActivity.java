/*
 * Declares no members; all behaviour is inherited from WXEntryBaseActivity.
 */
package com.iflytek.readassistant.wxapi;

import com.iflytek.drip.passport.sdk.sns.activity.WXEntryBaseActivity;

public class WXEntryActivity extends WXEntryBaseActivity{
}
