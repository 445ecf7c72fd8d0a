/*
 * Holds a set of path strings, one per page or feature of the app, inside a GlobalPath object
 * carried by the outer response's data field. GlobalPath computes nothing: each accessor reads or
 * writes exactly one field, so every value is whatever the populating code stored, and anything
 * never set stays null, 0 or false. Most fields have a getter and setter pair. A few have only a
 * getter and can be filled only by writing the field directly.
 */
package com.ixnolin.heji.entity.bo;

/**
 * Inherits whatever BaseYJBo declares and adds only the data field, so the response's other
 * members come from that base class.
 */
public class GlobalPathResponse extends BaseYJBo {
    /**
     * Null until setData runs or the field is written directly, and getData hands it back
     * unchanged, so callers must null-check it before reading any path.
     */
    private GlobalPath data;
    /**
     * Leaves data null.
     */
    public GlobalPathResponse() {}

    public GlobalPath getData() {
        return data;
    }

    public void setData(GlobalPath data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without an outer instance. Path values are kept as plain strings
     * with no format check, so a null or empty value passes through untouched.
     */
    public static class GlobalPath {

        private String shoppingCircleUrlBuyer;
        private String shoppingCircleUrlApp;
        private String brandList;
        private String cart;
        /**
         * One of only two int fields. Unlike the paths, it reads 0 rather than null when never
         * set.
         */
        private int currentEvn;
        private String brandSubjectAdapter;
        private String home;
        private String more;
        private String appPath;
        private String reportUrl;
        private String orderList;
        private String orderDetail;
        private String labelShareH5Path;
        private String itemDetail;
        private String subject;
        private String sendBackLogistics;
        private String paySuccess;
        private String establishCounter;
        private String invoiceOrder;
        private String buyerPath;
        private String sureOrder;
        private String itemAppDomain;
        private String addressList;
        private String orderAfterAPPDomain;
        private String orderAuthenticationChange;
        private String yunjiysapp;
        private String usedSubject;
        private String specialbuyer;
        private String couponPolymerization;
        /**
         * The explicit false matches the Java default. Within this class only setLoadSuccess
         * changes it, so it reads true only after a caller passes true there.
         */
        private boolean isLoadSuccess = false;
        private String qrCodeWhiteList;
        private String obletoClassroomDetail;
        /**
         * An int rather than a path string, so it reads 0 when never set.
         */
        private int supermarketSubject;
        /**
         * Has a getter but no setter, so outside code can fill it only by writing the private
         * field directly, for example through reflection.
         */
        private String subjectStatic;
        /**
         * Like subjectStatic, it is readable through a getter only and stays null unless the field
         * itself is written.
         */
        private String subjectStaticId;
        private String videoCourse;//归档视频详情


        private String userTextH5DetailSharePath;//文章详情分享地址


        private String brandIndex;
        private String subjectAssociation;//实景显示app专题域名绑定的商品专题
        private String addOnItem;//加购流程
        private String distributionArea;//铺货专区

        public String getAddOnItem() {
            return addOnItem;
        }

        public void setAddOnItem(String addOnItem) {
            this.addOnItem = addOnItem;
        }
        public String getSubjectAssociation() {
            return subjectAssociation;
        }

        public void setSubjectAssociation(String subjectAssociation) {
            this.subjectAssociation = subjectAssociation;
        }

        public String getBrandIndex() {
            return brandIndex;
        }

        public void setBrandIndex(String brandIndex) {
            this.brandIndex = brandIndex;
        }

        public String getUserTextH5DetailSharePath() {
            return userTextH5DetailSharePath;
        }

        public void setUserTextH5DetailSharePath(String userTextH5DetailSharePath) {
            this.userTextH5DetailSharePath = userTextH5DetailSharePath;
        }

        /**
         * Its matching setter sits further down, after setInvoiceOrder, rather than next to this
         * getter.
         */
        public String getPaySuccess() {
            return paySuccess;
        }

        public String getVideoCourse() {
            return videoCourse;
        }

        public void setVideoCourse(String videoCourse) {
            this.videoCourse = videoCourse;
        }

        public String getSubjectStaticId() {
            return subjectStaticId;
        }

        public String getSubjectStatic() {
            return subjectStatic;
        }

        public int getSupermarketSubject() {
            return supermarketSubject;
        }

        public void setSupermarketSubject(int supermarketSubject) {
            this.supermarketSubject = supermarketSubject;
        }

        public String getObletoClassroomDetail() {
            return obletoClassroomDetail;
        }

        public void setObletoClassroomDetail(String obletoClassroomDetail) {
            this.obletoClassroomDetail = obletoClassroomDetail;
        }

        public String getQrCodeWhiteList() {
            return qrCodeWhiteList;
        }

        public void setQrCodeWhiteList(String qrCodeWhiteList) {
            this.qrCodeWhiteList = qrCodeWhiteList;
        }

        /**
         * Paired with setLoadSuccess, so bean-style tools see a property named loadSuccess rather
         * than the field name isLoadSuccess.
         */
        public boolean isLoadSuccess() {
            return isLoadSuccess;
        }

        /**
         * The parameter name differs from the field, which is why no this qualifier is needed.
         */
        public void setLoadSuccess(boolean loadSuccess) {
            isLoadSuccess = loadSuccess;
        }

        public String getCouponPolymerization() {
            return couponPolymerization;
        }

        public void setCouponPolymerization(String couponPolymerization) {
            this.couponPolymerization = couponPolymerization;
        }

        public String getSpecialbuyer() {
            return specialbuyer;
        }

        public void setSpecialbuyer(String specialbuyer) {
            this.specialbuyer = specialbuyer;
        }

        public String getUsedSubject() {
            return usedSubject;
        }

        public void setUsedSubject(String usedSubject) {
            this.usedSubject = usedSubject;
        }

        public String getYunjiysapp() {
            return yunjiysapp;
        }

        public void setYunjiysapp(String yunjiysapp) {
            this.yunjiysapp = yunjiysapp;
        }

        public String getOrderAuthenticationChange() {
            return orderAuthenticationChange;
        }

        public void setOrderAuthenticationChange(String orderAuthenticationChange) {
            this.orderAuthenticationChange = orderAuthenticationChange;
        }

        public String getOrderAfterAPPDomain() {
            return orderAfterAPPDomain;
        }

        public void setOrderAfterAPPDomain(String orderAfterAPPDomain) {
            this.orderAfterAPPDomain = orderAfterAPPDomain;
        }



        public String getAddressList() {
            return addressList;
        }

        public void setAddressList(String addressList) {
            this.addressList = addressList;
        }

        public String getSureOrder() {
            return sureOrder;
        }

        public void setSureOrder(String sureOrder) {
            this.sureOrder = sureOrder;
        }

        public String getBuyerPath() {
            return buyerPath;
        }

        public void setBuyerPath(String buyerPath) {
            this.buyerPath = buyerPath;
        }

        /**
         * Returns the itemAppDomain field. This pair is the only accessor for that field, so code
         * that wants itemAppDomain must go through these names.
         */
        public String getOrder_buy_again() {
            return itemAppDomain;

        }

        /**
         * Stores into itemAppDomain, the same field getOrder_buy_again returns.
         */
        public void setOrder_buy_again(String itemAppDomain) {
            this.itemAppDomain = itemAppDomain;
        }


        public String getInvoiceOrder() {
            return invoiceOrder;
        }

        public void setInvoiceOrder(String invoiceOrder) {
            this.invoiceOrder = invoiceOrder;
        }

        public void setPaySuccess(String paySuccess) {
            this.paySuccess = paySuccess;
        }

        public String getEstablishCounter() {
            return establishCounter;
        }

        public void setEstablishCounter(String establishCounter) {
            this.establishCounter = establishCounter;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getSendBackLogistics() {
            return sendBackLogistics;
        }

        public void setSendBackLogistics(String sendBackLogistics) {
            this.sendBackLogistics = sendBackLogistics;
        }

        public String getLabelShareH5Path() {
            return labelShareH5Path;
        }

        public void setLabelShareH5Path(String labelShareH5Path) {
            this.labelShareH5Path = labelShareH5Path;
        }

        public String getItemDetail() {
            return itemDetail;
        }

        public void setItemDetail(String itemDetail) {
            this.itemDetail = itemDetail;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }

        public String getOrderDetail() {
            return orderDetail;
        }

        public void setOrderDetail(String orderDetail) {
            this.orderDetail = orderDetail;
        }

        /**
         * reportUrl has no setter, so like subjectStatic it is set only by writing the field
         * directly.
         */
        public String getReportUrl() {
            return reportUrl;
        }

        public String getOrderList() {
            return orderList;
        }

        public void setOrderList(String orderList) {
            this.orderList = orderList;
        }

        public String getAppPath() {
            return appPath;
        }

        public void setAppPath(String appPath) {
            this.appPath = appPath;
        }

        public String getShoppingCircleUrlBuyer() {
            return shoppingCircleUrlBuyer;
        }

        public void setShoppingCircleUrlBuyer(String shoppingCircleUrlBuyer) {
            this.shoppingCircleUrlBuyer = shoppingCircleUrlBuyer;
        }

        public String getShoppingCircleUrlApp() {
            return shoppingCircleUrlApp;
        }

        public void setShoppingCircleUrlApp(String shoppingCircleUrlApp) {
            this.shoppingCircleUrlApp = shoppingCircleUrlApp;
        }

        public String getBrandList() {
            return brandList;
        }

        public void setBrandList(String brandList) {
            this.brandList = brandList;
        }

        public String getCart() {
            return cart;
        }

        public void setCart(String cart) {
            this.cart = cart;
        }

        /**
         * Returned as a raw int; a value never set reads 0.
         */
        public int getCurrentEvn() {
            return currentEvn;
        }

        public void setCurrentEvn(int currentEvn) {
            this.currentEvn = currentEvn;
        }

        public String getBrandSubjectAdapter() {
            return brandSubjectAdapter;
        }

        public void setBrandSubjectAdapter(String brandSubjectAdapter) {
            this.brandSubjectAdapter = brandSubjectAdapter;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getDistributionArea() {
            return distributionArea;
        }

        public void setDistributionArea(String distributionArea) {
            this.distributionArea = distributionArea;
        }
    }

}
