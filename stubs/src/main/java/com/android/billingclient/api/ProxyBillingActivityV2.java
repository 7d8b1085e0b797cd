// Stand-in for the billing library's activity that shows billing dialogs; S gets their result.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver S;
}
