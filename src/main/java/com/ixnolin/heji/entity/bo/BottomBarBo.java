/*
 * Describes a bottom navigation bar's style and assets: text colours for the selected and
 * unselected states, and image URLs for each tab in both states plus a background. The colour
 * getters turn the stored hex text into Android colour ints, with fixed fallbacks. selectedImgs
 * and unselectedImgs rebuild their backing lists on each call from the URL fields that
 * EmptyUtils.isNotEmpty accepts. allImgs and getIconNum build on them, so the two field lists
 * reflect the fields as of the last call.
 */
package com.ixnolin.heji.entity.bo;

import android.graphics.Color;
import android.text.TextUtils;

import com.prirarix.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomBarBo extends BaseYJBo {

    public ActivityBottomAppData data;

    public static class ActivityBottomAppData {
        public int barStyle;//	int	栏目样式 1-图片样式 2-文字样式	2
        public int defaultJump;//	int	默认跳转 1-首页 2-精选集5-社区6-荷集-我的	5
        public String barBackground;//	string	栏目背景图
        public String homeCheck;//	string	栏目选中图
        public String homeUncheck;//	string	栏目未选中图
        public String hotRoomCheck;
        public String hotRoomUncheck;
        public String profitCheck;//	string	盈利风向图标选中态
        public String profitUncheck;//	string	盈利风向图标未选中态
        public String profitCheckRed;//	string	盈利风向红点图标选中态
        public String profitUncheckRed;//	string	盈利风向红点图标未选中态
        public String mineCheck;//	string	我的图标选中态
        public String mineUncheck;//	string	我的图标未选中态
        public String mineCheckRed;//	string	我的红点图标选中态
        public String mineUncheckRed;//	string	我的红点图标未选中态
        public String collegeCheck;
        public String collegeUncheck;
        public String fontStyleCheck;//	string	文字样式选中颜色	#FFFC5751
        public String fontStyleUncheck;//	string	文字样式未选中颜色	#FFFC5751
        public int id;//	int	栏目id	1
        public String activityName;//	string	活动名称	备注
        public int isDeleted;//	int	是否删除 0-否 1-是	0
        public int status;//	int	状态 0-未上架 1-已上架	1
        public long modifyTime;//	long	修改时间	111111111
        // 选中和未选中图标的集合
        public List<String> selectedImgs = new ArrayList<>();
        /**
         * Like selectedImgs above, a reused buffer: unselectedImgs() clears and refills it, so
         * anyone holding an earlier returned reference sees it change.
         */
        public List<String> unselectedImgs = new ArrayList<>();

        /**
         * Null or empty text falls back to #FFFC5751, and text without a leading # gets one, so
         * "FF333333" becomes "#FF333333". Color.parseColor throws IllegalArgumentException on text
         * it cannot parse, and the catch turns that into the same default.
         */
        public int getFontStyleCheckColor() {
            try {
                String hexValue = TextUtils.isEmpty(this.fontStyleCheck) ? "#FFFC5751" : this.fontStyleCheck.startsWith("#") ? this.fontStyleCheck : "#" + this.fontStyleCheck;
                return Color.parseColor(hexValue);
            } catch (Exception e) {
                return Color.parseColor("#FFFC5751");
            }
        }

        /**
         * Same scheme as getFontStyleCheckColor, but #FF333333 is the default for empty or
         * unparsable text.
         */
        public int getFontStyleUncheckColor() {
            try {
                String hexValue = TextUtils.isEmpty(fontStyleUncheck) ? "#FF333333" : this.fontStyleUncheck.startsWith("#") ? this.fontStyleUncheck : "#" + this.fontStyleUncheck;
                return Color.parseColor(hexValue);
            } catch (Exception e) {
                return Color.parseColor("#FF333333");
            }
        }

        /**
         * 获取图片的方法
         */
        public List<String> allImgs() {
            // Both helper calls refill the shared field lists, and their contents are copied into
            // this new list, so the returned list does not change on later calls.
            List<String> allImgs = new ArrayList<>();
            allImgs.addAll(selectedImgs());
            allImgs.addAll(unselectedImgs());
            if (EmptyUtils.isNotEmpty(this.barBackground)) {
                allImgs.add(this.barBackground);
            }
            return allImgs;
        }

        /**
         * Counts the same entries allImgs returns without building the combined list; with
         * homeCheck, homeUncheck and a background set it gives 1 + 1 + 1 = 3. As a side effect it
         * refills both field lists.
         */
        public int getIconNum() {
            return selectedImgs().size() + unselectedImgs().size() + (EmptyUtils.isNotEmpty(this.barBackground) ? 1 : 0);
        }

        /**
         * Clearing first stops repeated calls from appending duplicates. URLs are added in a fixed
         * order (home, hotRoom, profit, profitRed, mine, mineRed, college) and empty ones are
         * skipped, so list positions do not line up with tabs once any field is missing.
         */
        public List<String> selectedImgs() {
            selectedImgs.clear();
            if (EmptyUtils.isNotEmpty(this.homeCheck)) {
                selectedImgs.add(this.homeCheck);
            }
            if (EmptyUtils.isNotEmpty(this.hotRoomCheck)) {
                selectedImgs.add(this.hotRoomCheck);
            }
            if (EmptyUtils.isNotEmpty(this.profitCheck)) {
                selectedImgs.add(this.profitCheck);
            }
            if (EmptyUtils.isNotEmpty(this.profitCheckRed)) {
                selectedImgs.add(this.profitCheckRed);
            }
            if (EmptyUtils.isNotEmpty(this.mineCheck)) {
                selectedImgs.add(this.mineCheck);
            }
            if (EmptyUtils.isNotEmpty(this.mineCheckRed)) {
                selectedImgs.add(this.mineCheckRed);
            }
            if (EmptyUtils.isNotEmpty(this.collegeCheck)) {
                selectedImgs.add(this.collegeCheck);
            }
            return selectedImgs;
        }

        /**
         * Mirrors selectedImgs for the unselected fields, with the same tab order and the same
         * skipping of empty values.
         */
        public List<String> unselectedImgs() {
            unselectedImgs.clear();
            if (EmptyUtils.isNotEmpty(this.homeUncheck)) {
                unselectedImgs.add(this.homeUncheck);
            }
            if (EmptyUtils.isNotEmpty(this.hotRoomUncheck)) {
                unselectedImgs.add(this.hotRoomUncheck);
            }
            if (EmptyUtils.isNotEmpty(this.profitUncheck)) {
                unselectedImgs.add(this.profitUncheck);
            }
            if (EmptyUtils.isNotEmpty(this.profitUncheckRed)) {
                unselectedImgs.add(this.profitUncheckRed);
            }
            if (EmptyUtils.isNotEmpty(this.mineUncheck)) {
                unselectedImgs.add(this.mineUncheck);
            }
            if (EmptyUtils.isNotEmpty(this.mineUncheckRed)) {
                unselectedImgs.add(this.mineUncheckRed);
            }
            if (EmptyUtils.isNotEmpty(this.collegeUncheck)) {
                unselectedImgs.add(this.collegeUncheck);
            }
            return unselectedImgs;
        }
    }

}
