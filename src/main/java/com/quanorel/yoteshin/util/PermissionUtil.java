/*
 * Holds an activity and a click listener that asks that activity for the CALL_PHONE permission,
 * with request code 0.
 */
package com.quanorel.yoteshin.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.view.View;

public class PermissionUtil {

    /**
     * Activity that CallPermissionRequest requests permissions from.
     */
    Activity activity;

    static class CallPermissionRequest implements View.OnClickListener {

        /**
         * Must be set before any click, because onClick dereferences it to reach the activity.
         */
        PermissionUtil permissionUtil;

        @Override
        public void onClick(View view) {
            ActivityCompat.requestPermissions(permissionUtil.activity,
                    new String[]{Manifest.permission.CALL_PHONE}, 0);
        }
    }
}
