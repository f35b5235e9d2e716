// Stand-in for AndPermission's Options: the install request.
package com.yanzhenjie.permission;

import android.content.Context;
import com.yanzhenjie.permission.install.InstallRequest;

public class Options {
    private final Context context;

    Options(Context context) {
        this.context = context;
    }

    public InstallRequest install() {
        return new InstallRequest(context);
    }
}
