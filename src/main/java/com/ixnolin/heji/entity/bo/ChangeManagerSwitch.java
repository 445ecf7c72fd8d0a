/*
 * Holds one integer isOpen flag inside data; the sample value is 1.
 */
package com.ixnolin.heji.entity.bo;

public class ChangeManagerSwitch extends BaseYJBo {

    /**
     * data : {"isOpen":1}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * isOpen : 1
         */

        public int isOpen;
    }
}
