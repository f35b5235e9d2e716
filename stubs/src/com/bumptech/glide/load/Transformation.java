// Stand-in for Glide 4 Transformation: turns a decoded resource into the one shown.
package com.bumptech.glide.load;

import android.content.Context;

public interface Transformation<T> {
    T transform(Context context, T resource, int outWidth, int outHeight);
}
