// Stand-in for androidx.databinding: the android:text binding adapter, which leaves an unchanged text alone.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        // An equal Spanned text is set again here, unlike the library, which skips it.
        if (text != null && !(text instanceof android.text.Spanned) && TextUtils.equals(text, old)) return;
        view.setText(text);
    }
}
