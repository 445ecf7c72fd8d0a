// Stand-in for androidx.databinding:databinding-runtime (DataBindingComponent), which no registry
// here serves.
package androidx.databinding;

/**
 * Supplies binding adapters that are instance methods. The layouts here use none, so it declares
 * nothing.
 */
public interface DataBindingComponent {
}
