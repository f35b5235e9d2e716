package androidx.databinding;

/** The app's mapper, as the binding compiler generates it: the project's own mapper does the work. */
public class DataBinderMapperImpl extends com.tellerel.core.DataBinderMapperImpl {
}
