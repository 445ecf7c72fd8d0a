package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * The view counts (browse) of a list of courses, by course id.
 */
public class CollegeClicksBo extends BaseYJBo {

    private List<ClicksBo> data;

    public List<ClicksBo> getData() {
        return data;
    }

    public static class ClicksBo {

        private int id;
        private int browse;

        public int getId() {
            return id;
        }

        public int getBrowse() {
            return browse;
        }
    }
}
