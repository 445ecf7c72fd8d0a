/*
 * Wraps one dataRules string in a SimpleBo reached through getData and setData.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;

public class SimpleStringBo extends BaseYJBo implements Serializable {
    private SimpleBo data;

    public SimpleBo getData() {
        return data;
    }

    public void setData(SimpleBo data) {
        this.data = data;
    }

    /**
     * Non-static inner class: each SimpleBo keeps a reference to its enclosing SimpleStringBo,
     * which is serialized along with it.
     */
    public class SimpleBo implements Serializable {
        public String dataRules;

        public String getDataRules() {
            return dataRules;
        }

        public void setDataRules(String dataRules) {
            this.dataRules = dataRules;
        }
    }
}
