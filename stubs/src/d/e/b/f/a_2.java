// Stand-in for OkServer's DownloadListener (shortened d.e.b.f.a_2): callbacks of one task, on the main thread.
package d.e.b.f;

import d.e.a.m.e_2;
import java.io.File;

public abstract class a_2 {
    public final Object tag;

    public a_2(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(e_2 progress);

    public abstract void onProgress(e_2 progress);

    public abstract void onFinish(File file, e_2 progress);

    public abstract void onError(e_2 progress);

    public abstract void onRemove(e_2 progress);
}
