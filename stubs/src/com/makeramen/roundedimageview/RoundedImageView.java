// Stand-in for makeramen RoundedImageView: an ImageView (corner radius 0, the library's default, as no caller sets one).
package com.makeramen.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    public RoundedImageView(Context context) { this(context, null); }
    public RoundedImageView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    /**
     * Corner and border attributes in attrs are never read.
     */
    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
