/*
 * Holds an item count, a list of AllBrandGoodsInnerItemBo and a text, with plain getters and
 * setters.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class AllBrandGoodsInnerBo extends BaseYJBo{

   /**
    * Stored apart from itemList, so nothing here keeps it equal to itemList.size().
    */
   public int itemCount;
   public List<AllBrandGoodsInnerItemBo> itemList;
   public String  itemText;

    public int getItemCount() {
        return itemCount;
    }

    public List<AllBrandGoodsInnerItemBo> getItemList() {
        return itemList;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemList(List<AllBrandGoodsInnerItemBo> itemList) {
        this.itemList = itemList;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }
}
