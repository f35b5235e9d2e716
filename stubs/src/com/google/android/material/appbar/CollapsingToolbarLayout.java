// Stand-in for com.google.android.material.appbar.CollapsingToolbarLayout: a frame whose collapsed height is its toolbar's height.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    public CollapsingToolbarLayout(Context context) { super(context); }
    public CollapsingToolbarLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Only the minimum height is taken from a Toolbar child; there is no collapsing title or scrim
     * as in the library.
     */
    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getClass().getSimpleName().equals("Toolbar") || child instanceof android.widget.Toolbar) {
                if (getMinimumHeight() != child.getMeasuredHeight()) setMinimumHeight(child.getMeasuredHeight());
            }
        }
    }
}
