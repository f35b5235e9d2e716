// Stand-in for androidx.constraintlayout ConstraintLayout: the project's layouts give it no constraints, so it stacks its children as a frame does (each at its top-left corner plus margins).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) { super(context); }
    public ConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
