/*
 * Holds the global path settings as one JSON string in its own preferences file. setGlobalPath
 * stores the object as JSON, and getGlobalPath parses it back. A stored value that is empty or
 * fails to parse reads as null.
 */
package com.ixnolin.heji.preference;

import android.text.TextUtils;

import com.ixnolin.heji.entity.bo.GlobalPathBo;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GsonUtils;

public class UrlPreference extends BaseYJPreference {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static UrlPreference instance;

    private UrlPreference() {
        // The file is opened with the application context.
        super.init("ixnolin_u_config.xml", Cxt.getAppContext());
    }

    public static UrlPreference getInstance() {
        if (instance == null) {
            instance = new UrlPreference();
        }
        return instance;
    }

    public String getGlobalPathJson() {
        return getString("global_path", "");
    }

    public GlobalPathBo getGlobalPath() {
        // Stays null when nothing is stored or parsing throws, so callers must check for null.
        GlobalPathBo globalPath = null;
        try {
            String json = getGlobalPathJson();
            if (!TextUtils.isEmpty(json)) {
                globalPath = GsonUtils.getGson().fromJson(json, GlobalPathBo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return globalPath;
    }

    public void setGlobalPath(GlobalPathBo globalPath) {
        try {
            // A null argument stores "", which makes a later getGlobalPath return null instead of
            // keeping the old value.
            String json = null == globalPath ? "" : GsonUtils.getGson().toJson(globalPath);
            putString("global_path", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
