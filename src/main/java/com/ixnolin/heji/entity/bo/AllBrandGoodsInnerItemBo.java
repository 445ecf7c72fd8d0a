/*
 * Holds one goods item of a brand list; every field is read through its getter, and only the image
 * URL can be replaced after the object exists, through setItemImg.
 */
package com.ixnolin.heji.entity.bo;

/**
 * An item of a brand's goods list. disabled 0 means on sale; stock 0 means sold out.
 */
public class AllBrandGoodsInnerItemBo {

    private int itemId;
    private String itemName;
    private String itemImg;
    /**
     * Price and commission are doubles, so sums over many items can carry binary rounding; format
     * them before showing.
     */
    private double price;
    private double commission;
    private int stock;
    private int disabled;

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemImg() {
        return itemImg;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public double getPrice() {
        return price;
    }

    public double getCommission() {
        return commission;
    }

    public int getStock() {
        return stock;
    }

    public int getDisabled() {
        return disabled;
    }
}
