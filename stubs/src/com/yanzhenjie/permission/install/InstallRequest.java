// Stand-in for AndPermission's InstallRequest: hands an APK to the system installer.
package com.yanzhenjie.permission.install;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.yanzhenjie.permission.Action;
import java.io.File;

public class InstallRequest {
    private final Context context;
    private File file;
    private Action<File> granted, denied;

    public InstallRequest(Context context) {
        this.context = context;
    }

    public InstallRequest file(File file) {
        this.file = file;
        return this;
    }

    public InstallRequest onGranted(Action<File> action) {
        granted = action;
        return this;
    }

    public InstallRequest onDenied(Action<File> action) {
        denied = action;
        return this;
    }

    /** Opens the installer for the file; reports granted once the installer took it, denied if none exists. */
    public void start() {
        // No install-packages permission is asked for first, as the library does; denied only
        // means no installer activity exists.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (denied != null) denied.onAction(file);
            return;
        }
        if (granted != null) granted.onAction(file);
    }
}
