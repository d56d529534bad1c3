package com.quanorel.yoteshin.util;

import android.app.Activity;

public class PermissionUtil {

    /**
     * Activity that PermissionUtil$1 requests permissions from.
     */
    Activity activity;
}
