// Stand-in for androidx.databinding: DataBindingComponent, the (empty) holder of instance binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
