/*
 * Holds a top list reached as data.list; each entry gives an item's id, name and large image URL
 * as strings.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class DayTopListBo extends BaseYJBo {

    public DayTopListData data;



    public static class DayTopListData {

        public List<DayTopData> list;


    }

    public static class DayTopData{
        public String itemImgBig ;
        public String itemName ;
        public String itemId ;
    }

}
