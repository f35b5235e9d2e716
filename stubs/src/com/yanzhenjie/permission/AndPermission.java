// Stand-in for AndPermission: the entry to the package-installer request.
package com.yanzhenjie.permission;

import android.content.Context;

public class AndPermission {
    public static Options with(Context context) {
        return new Options(context);
    }
}
