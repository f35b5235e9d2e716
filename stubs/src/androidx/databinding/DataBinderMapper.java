// Stand-in for androidx.databinding: DataBinderMapper maps layout ids and "layout/NAME_0" tags to binding classes.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /**
     * No View[] overload, unlike the library.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract int getLayoutId(String tag);
}
