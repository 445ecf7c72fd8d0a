/*
 * Holds the switch inside an InnerBo reached through getData and setData.
 */
package com.ixnolin.heji.entity.bo;

/**
 * 红包的开关
 */
public class ReDnvelopeSwitchBo extends BaseYJBo {
    private InnerBo data;

    public InnerBo getData() {
        return data;
    }

    public void setData(InnerBo data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each InnerBo needs an enclosing ReDnvelopeSwitchBo instance to be
     * created.
     */
    public class InnerBo {
        /**
         * 是否开启本期红包活动 0-未开启,1-开启
         */
        public int isOpen;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }
    }
}
