// Stand-in for androidx.viewbinding:viewbinding (ViewBinding), which no registry here serves.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A class generated for a layout that holds its views; getRoot gives the layout's outermost view.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
