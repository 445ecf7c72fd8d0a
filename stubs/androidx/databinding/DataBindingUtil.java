// Stand-in for androidx.databinding:databinding-runtime (DataBindingUtil), which no registry here
// serves.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Inflates and binds data-binding layouts through the mappers of the modules.
 */
public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * Inflates the layout and returns its binding, or null when no mapper knows the layout; the
     * view is inflated either way.
     */
    @Nullable
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(layoutId, parent, attachToParent);
        // Attached, inflate returns the parent; the layout's root is then its last child.
        View root = attachToParent && parent != null ? parent.getChildAt(parent.getChildCount() - 1) : inflated;
        return bind(root, layoutId);
    }

    /**
     * Returns the binding of an inflated binding layout, made on the first call. A view whose tag
     * names no known layout is not a binding layout and gives null.
     */
    @Nullable
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return cast(existing);
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            return null;
        }
        int layoutId = MAPPER.getLayoutId((String) tag);
        return layoutId == 0 ? null : bind(root, layoutId);
    }

    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        return cast(existing != null ? existing : MAPPER.getDataBinder(null, root, layoutId));
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T cast(ViewDataBinding binding) {
        return (T) binding;
    }
}
