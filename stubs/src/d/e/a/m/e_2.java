// Stand-in for OkGo's Progress (shortened d.e.a.m.e_2): the state of one download.
package d.e.a.m;

import d.e.a.n.a_2;
import java.io.Serializable;

public class e_2 implements Serializable {
    public static final int NONE = 0, WAITING = 1, LOADING = 2, PAUSE = 3, ERROR = 4, FINISH = 5;

    /** status */
    public volatile int S0 = NONE;
    /** fraction 0..1 */
    public volatile float B;
    /** tag */
    public String w;
    /** filePath */
    public String z;
    /** url */
    public String x;
    /** extra1 */
    public Serializable W0;
    /** currentSize */
    public volatile long D;
    /** totalSize */
    public volatile long C;
    /** exception */
    public transient Throwable Z0;

    public String folder;
    public String fileName;
    public a_2<?> request;
    public long date = System.currentTimeMillis();
}
