/*
 * Thin wrapper over one private SharedPreferences file. init opens the file and must run before
 * any getter or setter, since they all use prefs.
 */
package com.ixnolin.heji.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseYJPreference {

    public SharedPreferences prefs = null;

    public String getString(final String key, final String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * Only the first call opens a file. Later calls with another name keep the file that is
     * already open.
     */
    public void init(final String name, final Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public boolean remove(final String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public void putString(final String key, final String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply writes in the background and reports no result, unlike remove.
        editor.apply();
    }
}
