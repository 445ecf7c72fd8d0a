/*
 * Holds item marks and looks them up by item id with linear scans. Each lookup returns from the
 * first bean whose itemId matches, so later duplicates are ignored. When data is null or nothing
 * matches, the lookups return 0, an empty string or false.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class ItemMarkBo extends BaseYJBo {
    public List<MarkBean> data;

    public static class MarkBean {
        public int itemId;
        public int mark;

        public String markDescribe;
    }

    public int getItemMark(int itemId) {
        if (data != null) {
            for (MarkBean bean : data) {
                if (bean.itemId == itemId) {
                    return bean.mark;
                }
            }
        }
        return 0;
    }

    public String getMarkDescribe(int itemId){
        if (data != null) {
            for (MarkBean bean : data) {
                if (bean.itemId == itemId) {
                    // A matching bean can still return null here when its markDescribe was never
                    // set.
                    return bean.markDescribe;
                }
            }
        }
        return "";
    }

    public boolean hasMarkFlag(int itemId) {
        if (data != null) {
            for (MarkBean bean : data) {
                if (bean.itemId == itemId) {
                    // A match with mark 0 counts as unmarked, the same as a missing item. For
                    // example, mark 2 gives true and mark 0 gives false.
                    return bean.mark != 0;
                }
            }
        }
        return false;
    }
}
