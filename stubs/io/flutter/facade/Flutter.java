// Stand-in for the Flutter add-to-app module (io.flutter.facade.Flutter): the Flutter engine is
// not served here, so the view it makes runs no Dart code.
package io.flutter.facade;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import io.flutter.view.FlutterView;

/**
 * Makes the views that show Flutter pages inside an activity.
 */
public final class Flutter {
    private Flutter() {
    }

    /**
     * Makes a view for the page at initialRoute. Without an engine the lifecycle has nothing to
     * pause or resume.
     */
    public static FlutterView createView(Activity activity, Lifecycle lifecycle, String initialRoute) {
        return new FlutterView(activity, initialRoute);
    }
}
