/*
 * Holds a list of InnerBo entries, each a flat set of display, link and ordering values read and
 * written through public fields or matching accessors; the outer type owns only the list.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class LukSchPitBo {
    /**
     * Null until set; the setter stores the caller's list itself, not a copy, so later changes to
     * that list show through here.
     */
    public List<InnerBo> holeList;

    public List<InnerBo> getHoleList() {
        return holeList;
    }

    public void setHoleList(List<InnerBo> holeList) {
        this.holeList = holeList;
    }

    /**
     * Not static, so each InnerBo is tied to an enclosing LukSchPitBo and code outside must create
     * one as outer.new InnerBo().
     */
    public class InnerBo {
        public int contentSource;
        public String holeName;
        public String iconImgPath;
        public int id;
        public String jumpUrl;
        public String legaoSubjectId;
        public int roleClassify;
        /**
         * Held as a String, so any ordering by it as text puts "10" before "9".
         */
        public String sort;

        public int getContentSource() {
            return contentSource;
        }

        public String getHoleName() {
            return holeName;
        }

        public String getIconImgPath() {
            return iconImgPath;
        }

        public int getId() {
            return id;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getLegaoSubjectId() {
            return legaoSubjectId;
        }

        public int getRoleClassify() {
            return roleClassify;
        }

        public String getSort() {
            return sort;
        }

        public void setContentSource(int contentSource) {
            this.contentSource = contentSource;
        }

        public void setHoleName(String holeName) {
            this.holeName = holeName;
        }

        public void setIconImgPath(String iconImgPath) {
            this.iconImgPath = iconImgPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setLegaoSubjectId(String legaoSubjectId) {
            this.legaoSubjectId = legaoSubjectId;
        }

        public void setRoleClassify(int roleClassify) {
            this.roleClassify = roleClassify;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
