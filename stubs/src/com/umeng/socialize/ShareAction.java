// Stand-in for Umeng Share's ShareAction: sharing to QQ/WeChat; no such app is installed here.
package com.umeng.socialize;

import android.app.Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    /** Set only by tests: true = shared, false = cancelled, null = app not installed. */
    public static Boolean testResult;
    private final Activity activity;
    /** The share board last opened. */
    public static ShareAction opened;
    public UMWeb media;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Opens the board, shares to the first listed platform and reports the outcome. */
    public void open(ShareBoardConfig config) {
        opened = this;
        // Callbacks run before open returns, with no board shown and no user choice; nothing
        // happens without a listener or platforms.
        if (listener == null || platforms.length == 0) return;
        SHARE_MEDIA platform = platforms[0];
        listener.onStart(platform);
        if (testResult == null) listener.onError(platform, new Throwable(platform + "未安装"));
        else if (testResult) listener.onResult(platform);
        else listener.onCancel(platform);
    }
}
