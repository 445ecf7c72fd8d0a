package com.ixnolin.heji.view.loadview;

import android.content.Context;
import android.view.View;

/**
 * A helper class to help you to toggle between different view. Such as: content, error, or empty view...
 * <p>
 */
public interface IVaryViewHelper {
    /**
     * show the custom layout view
     *
     * @param view the custom layout view, not null
     */
    void showLayout(View view);

    /**
     * restore to content view
     */
    void restore();

    /**
     * get the context
     *
     * @return the context
     */
    Context getContext();

    /**
     * inflate a layout resource
     *
     * @param layoutId the layout resource id
     * @return the inflated view
     */
    View inflate(int layoutId);

}
