// Stand-in for the spinner adapter library seen only as e.a.a.a.a_2: an ArrayAdapter showing each item's toString().
package e.a.a.a;

import android.content.Context;
import android.widget.ArrayAdapter;
import java.util.List;

public class a_2<T> extends ArrayAdapter<T> {
    public a_2(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }
}
