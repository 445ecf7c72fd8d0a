/*
 * Holds a list of channels, each with an id, a name, a display style and an icon, exposed
 * read-only through getData. ChannelBo is static and Serializable, so it can be created without an
 * outer instance and written with Java serialization.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;
import java.util.List;

public class CollegeChannelBo extends BaseYJBo {

    /**
     * Null when the data key is missing; with no setter, it is filled only by deserialization.
     */
    private List<ChannelBo> data;

    public List<ChannelBo> getData() {
        return data;
    }

    public static class ChannelBo implements Serializable {
        private int classChannelId;
        private String classChannelName;
        private int showStyle;
        private String icon;

        public int getClassChannelId() {
            return classChannelId;
        }

        public void setClassChannelId(int classChannelId) {
            this.classChannelId = classChannelId;
        }

        public String getClassChannelName() {
            return classChannelName;
        }

        public void setClassChannelName(String classChannelName) {
            this.classChannelName = classChannelName;
        }

        public int getShowStyle() {
            return showStyle;
        }

        public void setShowStyle(int showStyle) {
            this.showStyle = showStyle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
