/*
 * Plain holder for one star grade: number, percent text, level name, range and resource id.
 */
package com.ixnolin.heji.entity.bo;

public class StarGradeBo {

    public int starGrade;
    public String  percent;
    public String starLevelName;
    public String starRange;
    public int starResId;
}
