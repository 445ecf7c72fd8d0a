// Stand-in for androidx.databinding:databinding-runtime (DataBinderMapper), which no registry here
// serves.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout to the binding class generated for it. One mapper serves one module; a module's
 * mapper names the mappers of the modules it depends on in collectDependencies.
 */
public abstract class DataBinderMapper {

    /**
     * Returns the binding of the layout whose root is view, or null when the layout is not this
     * mapper's.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * Same as above for a layout with a merge root, whose top views are given in order.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /**
     * Returns the layout id for a root tag such as "layout/foo_0", or 0 for a tag it does not know.
     */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
