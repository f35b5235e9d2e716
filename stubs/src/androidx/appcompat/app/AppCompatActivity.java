// Stand-in for androidx.appcompat: AppCompatActivity, here simply a FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * No AppCompatDelegate or support action bar here.
 */
public class AppCompatActivity extends FragmentActivity {
}
