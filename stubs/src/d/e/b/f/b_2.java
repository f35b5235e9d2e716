// Stand-in for OkServer's DownloadTask (shortened d.e.b.f.b_2): downloads one URL over HTTP to a file.
package d.e.b.f;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import d.e.a.i.g_2;
import d.e.a.m.e_2;
import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.*;

public class b_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** progress */
    public final e_2 b;
    private final Map<Object, a_2> listeners = new LinkedHashMap<>();
    private volatile Runnable current;
    private volatile boolean removed;

    public b_2(e_2 progress) {
        b = progress;
    }

    /** fileName(name) */
    public b_2 f(String name) {
        b.fileName = name;
        return this;
    }

    /** extra1(extra) */
    public b_2 c(Serializable extra) {
        b.W0 = extra;
        return this;
    }

    /** save() */
    public b_2 u() {
        g_2.Q().replace(b);
        return this;
    }

    /** register(listener) */
    public b_2 q(a_2 listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    /** unRegister(tag) */
    public void x(String tag) {
        listeners.remove(tag);
    }

    /** start() */
    public void v() {
        if (b.S0 == e_2.WAITING || b.S0 == e_2.LOADING) return;
        // Unlike OkDownload, which reports an error for a finished task whose file is missing or
        // of the wrong size and leaves restart() to the caller, this stub checks only that the
        // file exists and otherwise resets and downloads again.
        if (b.S0 == e_2.FINISH) {
            if (b.z != null && new File(b.z).exists()) {
                File file = new File(b.z);
                post(l -> l.onFinish(file, b));
                return;
            }
            reset();
        }
        removed = false;
        b.S0 = e_2.WAITING;
        b.Z0 = null;
        post(l -> { l.onStart(b); l.onProgress(b); });
        Runnable worker = new Runnable() {
            public void run() { download(this); }
        };
        current = worker;
        d.e.b.b_2.c().executor.execute(worker);
    }

    /** pause() */
    public void h() {
        if (b.S0 == e_2.WAITING) {
            d.e.b.b_2.c().executor.remove(current);
            current = null;
            b.S0 = e_2.PAUSE;
            u();
            post(l -> l.onProgress(b));
        } else if (b.S0 == e_2.LOADING) {
            b.S0 = e_2.PAUSE; // the worker sees it, saves and reports
        }
    }

    /** restart(): download again from the start. */
    public void t() {
        h();
        current = null;
        if (b.z != null) new File(b.z).delete();
        reset();
        u();
        v();
    }

    /** remove(isDeleteFile) */
    public b_2 r(boolean deleteFile) {
        h();
        removed = true;
        current = null;
        if (deleteFile && b.z != null) new File(b.z).delete();
        g_2.Q().delete(b.w);
        d.e.b.b_2.c().e().remove(b.w);
        post(l -> l.onRemove(b));
        MAIN.post(listeners::clear);
        return this;
    }

    private void reset() {
        b.S0 = e_2.NONE;
        b.D = 0;
        b.C = 0;
        b.B = 0;
    }

    private void download(Runnable self) {
        if (current != self || b.S0 != e_2.WAITING) return;
        b.S0 = e_2.LOADING;
        post(l -> l.onProgress(b));
        HttpURLConnection conn = null;
        try {
            File dir = new File(b.folder);
            dir.mkdirs();
            if (b.fileName == null || b.fileName.isEmpty()) {
                String path = new URL(b.x).getPath();
                b.fileName = path.substring(path.lastIndexOf('/') + 1);
                if (b.fileName.isEmpty()) b.fileName = "download";
            }
            File file = new File(dir, b.fileName);
            b.z = file.getPath();
            // A partial file that is missing or whose length differs from the saved size makes
            // this stub start again from byte 0, where OkDownload reports an error for a missing
            // breakpoint file.
            long start = file.exists() && file.length() == b.D ? b.D : 0;
            conn = (HttpURLConnection) new URL(b.request.fullUrl()).openConnection();
            for (Map.Entry<String, String> e : b.request.headers.entrySet()) conn.setRequestProperty(e.getKey(), e.getValue());
            if (start > 0) conn.setRequestProperty("Range", "bytes=" + start + "-");
            int code = conn.getResponseCode();
            if (code >= 300) throw new IOException("HTTP " + code);
            if (code != 206) start = 0;
            long length = conn.getContentLengthLong();
            b.D = start;
            b.C = length < 0 ? 0 : start + length;
            long last = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (current != self || b.S0 != e_2.LOADING) {
                        stopped(self);
                        return;
                    }
                    out.write(buf, 0, n);
                    b.D += n;
                    if (b.C > 0) b.B = (float) b.D / b.C;
                    long now = SystemClock.uptimeMillis();
                    if (now - last >= 200) {
                        last = now;
                        u();
                        post(l -> l.onProgress(b));
                    }
                }
            }
            if (current != self) return;
            b.C = b.D;
            b.B = 1f;
            b.S0 = e_2.FINISH;
            u();
            post(l -> { l.onProgress(b); l.onFinish(file, b); });
        } catch (Exception e) {
            if (current != self || removed || b.S0 != e_2.LOADING) {
                stopped(self);
                return;
            }
            b.S0 = e_2.ERROR;
            b.Z0 = e;
            u();
            post(l -> { l.onProgress(b); l.onError(b); });
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private void stopped(Runnable self) {
        if (removed || current != self) return;
        u();
        post(l -> l.onProgress(b));
    }

    private interface Call {
        void on(a_2 listener);
    }

    private void post(Call call) {
        MAIN.post(() -> {
            for (a_2 l : new ArrayList<>(listeners.values())) call.on(l);
        });
    }
}
