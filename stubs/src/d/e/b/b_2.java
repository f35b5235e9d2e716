// Stand-in for OkServer's OkDownload (shortened d.e.b.b_2): the registry of download tasks by tag.
package d.e.b;

import android.content.Context;
import d.e.a.i.g_2;
import d.e.a.m.e_2;
import d.e.a.n.a_2;
import java.io.File;
import java.util.*;
import java.util.concurrent.*;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final Map<String, d.e.b.f.b_2> tasks = new LinkedHashMap<>();
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    /** getInstance() */
    public static b_2 c() {
        return INSTANCE;
    }

    /** Where downloads go: the app's external files "download" folder. */
    public String folder() {
        // Unlike OkDownload, whose default folder is a download directory at the root of shared
        // external storage, this stub uses the app's own external files directory, or its internal
        // files directory when there is none.
        Context context = g_2.context();
        File dir = context.getExternalFilesDir("download");
        return (dir != null ? dir : new File(context.getFilesDir(), "download")).getPath();
    }

    /** getTask(tag) */
    public d.e.b.f.b_2 d(String tag) {
        return tasks.get(tag);
    }

    /** getTaskMap() */
    public Map<String, d.e.b.f.b_2> e() {
        return tasks;
    }

    /** removeAll(isDeleteFile) */
    public void j(boolean deleteFile) {
        for (d.e.b.f.b_2 task : new ArrayList<>(tasks.values())) task.r(deleteFile);
    }

    /** request(tag, request): the task under this tag, created if new. */
    public static d.e.b.f.b_2 m(String tag, a_2<File> request) {
        d.e.b.f.b_2 task = INSTANCE.tasks.get(tag);
        if (task == null) {
            e_2 progress = new e_2();
            progress.w = tag;
            progress.x = request.url;
            progress.request = request;
            progress.folder = INSTANCE.folder();
            task = new d.e.b.f.b_2(progress);
            INSTANCE.tasks.put(tag, task);
        }
        return task;
    }

    /** restore(progressList): the tasks for the saved progress rows. */
    public static List<d.e.b.f.b_2> o(List<e_2> list) {
        List<d.e.b.f.b_2> result = new ArrayList<>();
        for (e_2 progress : list) {
            d.e.b.f.b_2 task = INSTANCE.tasks.get(progress.w);
            if (task == null) {
                if (progress.S0 == e_2.WAITING || progress.S0 == e_2.LOADING) progress.S0 = e_2.PAUSE;
                task = new d.e.b.f.b_2(progress);
                INSTANCE.tasks.put(progress.w, task);
            }
            result.add(task);
        }
        return result;
    }
}
