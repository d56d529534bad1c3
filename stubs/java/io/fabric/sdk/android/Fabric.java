// Stand-in for Fabric's io.fabric.sdk.android.Fabric (crash-reporting kit host), which no registry
// serves: with() starts no kit.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
