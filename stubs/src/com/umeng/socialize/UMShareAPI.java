// Stand-in for Umeng Share's UMShareAPI: QQ/WeChat sign-in; no such app is installed here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    /** Set only by tests: the sign-in data the platform answers with. */
    public static Map<String, String> testAnswer;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // The activity is ignored and callbacks run before this returns; the library answers
        // asynchronously.
        listener.onStart(platform);
        if (testAnswer != null) listener.onComplete(platform, ACTION_GET_PROFILE, testAnswer);
        else listener.onError(platform, ACTION_GET_PROFILE, new Throwable(platform + "未安装"));
    }

    /** No platform screen was opened, so there is no result to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
