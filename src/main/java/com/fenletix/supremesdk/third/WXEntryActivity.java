package com.fenletix.supremesdk.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * WeChat starts <app package>.wxapi.WXEntryActivity (an alias of this class in the manifest) with the
 * result of a login (SendAuth); it goes on to SdkWechatManager.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkWechatManager.getInstance().handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        SdkWechatManager.getInstance().handleIntent(intent);
        finish();
    }
}
