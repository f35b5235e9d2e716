// Stand-in for AndPermission's Options (shortened e() = install()).
package com.yanzhenjie.permission;

import android.content.Context;
import com.yanzhenjie.permission.install.InstallRequest;

public class Options {
    private final Context context;

    Options(Context context) {
        this.context = context;
    }

    /** install() */
    public InstallRequest e() {
        return new InstallRequest(context);
    }
}
