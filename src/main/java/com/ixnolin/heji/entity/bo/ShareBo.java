/*
 * Carries everything one share needs, filled field by field through setters before the share is
 * sent. type selects which fields matter: type 1 uses the shop fields and type 2 the item fields.
 * mediaType decides whether the thumbnail gets a badge, while shareType and shareId are stored as
 * given and travel with the share.
 */
package com.ixnolin.heji.entity.bo;

/**
 * What a share to WeChat or QQ sends: a web page with title, description and thumbnail.
 * type 1 shares a shop (shopName, shopDesc), type 2 an item (mainTitle, itemPrice, subTitle).
 */
public class ShareBo {

    /**
     * type is not checked: a value other than 1 or 2 is stored as given, and fields that belong to
     * the other type are not cleared.
     */
    private int type;
    private String mainTitle;
    private String subTitle;
    private String desc;
    private String imgUrl;
    private String url;
    private String shopName;
    private String shopDesc;
    /**
     * shopLogo has a setter but no getter, so it cannot be read back through this class.
     */
    private String shopLogo;
    /**
     * itemPrice is a String, so the price text appears exactly as set; this class applies no
     * number formatting.
     */
    private String itemPrice;
    /**
     * 1 is a plain page; any other value puts a badge on the thumbnail.
     */
    private int mediaType;
    /**
     * shareType is an int and shareId a String, both stored as given; this class assigns them no
     * meaning.
     */
    private int shareType;
    private String shareId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}
