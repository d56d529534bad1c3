package com.quanorel.yoteshin.util;

import android.support.v4.app.ActivityCompat;
import android.view.View;

class PermissionUtil$1 implements View.OnClickListener {

    PermissionUtil permissionUtil;

    @Override
    public void onClick(View view) {
        // Results come back to the activity's callback with request code 0.
        ActivityCompat.requestPermissions(permissionUtil.activity,
                new String[]{"android.permission.CALL_PHONE"}, 0);
    }
}
