// Stand-in for the locale helper seen only as d.d.a.f_2: m() switches the app's resources (and the default locale) to a locale.
package d.d.a;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import java.util.Locale;

public final class f_2 {
    private f_2() { }

    public static void m(Context context, Locale locale) {
        Locale.setDefault(locale);
        for (Resources res : new Resources[] { context.getResources(), context.getApplicationContext().getResources() }) {
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
