/*
 * Holds one entry of the discover feed as a serializable object, with plain getters and setters
 * for most fields. The business id is stored as a String but read back as an int through getBizId,
 * which turns null, empty or non-numeric text into 0. getThumbnail builds the image URL: it
 * returns discoverImg unchanged when discoverType is 1, the image is null, or the URL already
 * contains "?imageView2". Otherwise it appends "?imageView2/2/w/" and the width, so "a.jpg" with
 * width 300 becomes "a.jpg?imageView2/2/w/300". toString prints every field up to packageType; the
 * fields declared after it are not printed.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页数据
 */
public class FoundBo implements Serializable {

    private int attachRec;
    private int recId;
    private String discoverLabel;//标签名
    private String sendObject;//群发对象
    private  int textType;//3--小程序
    private String videoCoverImg;//视频封面
    private int discoverId;
    private String tagName;//标签tag 名称
    private int discoverType;
    private String discoverLogo;
    /**
     * Kept as text even though getBizId returns an int. setBizId(int) writes the decimal form and
     * setBizId(String) stores the text unchanged, so any non-numeric value put here reads back as
     * 0.
     */
    private String bizId;
    private int wenanId;
    private String discoverTitle;
    private int itemType;//1为普通商品，2为拼团
    private String wxLink;
    private int searchType;
    private int consumerId;
    private int viewType;
    private long sendTime;
    private String discoverImg;
    private String discoverDesc;
    private long createTime;//创建时间
    private long modifyTime;
    private int bizStock;
    private String vImgUrl;
    private List<LabelBo> labelList;
    private int itemCategory;//1--白色系
    private double actualPrice;//测试价格
    private String subtitle;//副标题
    private String qrTitle;
    private int saveImg;//保存图片  1---开启  0---不开启
    private int share; // 0代表不可分享 1代表可分享
    private int downloadVideo; // 0代表不可下载 1代表可下载
    private String shareUrl;
    private String bizName;
    private String qrImg;
    private double bizPrice;//原价
    private String subjectId;
    private String contentUrl;
    private String shareImg;
    private String itemImgSmall;//小图
    private long startTime;//免费开始时间
    private int status;//1--免费开始，2--免费结束
    private int limitActivityId;
    private String activityName;//限时抢购名称
    private long releaseTime;//限时抢购开始时间
    private long endTime;//限时抢购结束时间
    private long currentTime;//当前时间
    private String videoUrl;//视频url
    private double minProfit;//赚起
    /**
     * Starts as true, so a new object reports shareable until setCanShare(false) is called. It is
     * separate from the int share flag above, and changing one does not change the other.
     */
    private boolean canShare=true;
    private int itemChannel;//1--自营，2--三方
    private double itemVipPrice;//VIP价
    private double taxPrice;//到手价
    private int groupAttendCount;//参团人数
    private int packageType;//是否有内涵 0 无 1 有
    private double singleRatio;//单账户补货奖励比例
    private String downloadVideoUrl;// 视频下载链接
    private int headCount;//头像个数
    private int albumId;
    private int praise;
    private int textPicShare;

    private boolean isShowBubble;
    /**
     * Public, so callers can write it directly or through setEventBusBrushAttention; both paths
     * change the same storage that isEventBusBrushAttention() reads.
     */
    public boolean isEventBusBrushAttention;//缓存刷新数据源
    private int showType;  //用于区分数据来源 部分接口和搜索接口细节不一样
    private int labelId; //详细标签ID
    private List<ImgDimensionBo> imgDimensionList;
    private int position; //位置
    private boolean isExpandText; //是否展开文案
    /**
     * Starts at -1, while the other int fields start at 0. An object whose report position was
     * never set returns -1 from getReportPostion, which keeps it apart from a real position 0.
     */
    private int reportPostion = -1;

    /**
     * 获取图片并且根据宽进行压缩加载
     *
     * @param width 压缩宽度
     */
    public String getThumbnail(int width) {
        //discoverType 为1时返回原图
        if (discoverType == 1 || discoverImg == null) return discoverImg;
        //已带压缩参数时不再追加
        if (discoverImg.contains("?imageView2"))
            return discoverImg;
        else
            return discoverImg + "?imageView2/2/w/" + width;
    }

    /**
     * Always 1 for every instance; it is final and set where it is declared, so no setter or
     * constructor can change it.
     */
    private final int isFocused = 1;

    /**
     * Sets only these five fields. Every other field keeps its default: 0, null or false, except
     * canShare, which is true, and reportPostion, which is -1. bizId is stored exactly as passed,
     * so a non-numeric value later reads as 0.
     */
    public FoundBo(String bizId,String discoverDesc,int discoverType,
                   int textType,String discoverTitle){
        this.textType = textType;
        this.bizId = bizId;
        this.discoverDesc = discoverDesc;
        this.discoverType = discoverType;
        this.discoverTitle = discoverTitle;
    }

    /**
     * Leaves every field at its default, with canShare true and reportPostion -1. Callers fill the
     * object through the setters.
     */
    public FoundBo() {
    }

    public String getActivityName() {
        return activityName;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public int getAlbumId() {
        return albumId;
    }

    /**
     * Parses the stored text each time it is called. "123" gives 123, and null or "" gives 0 with
     * no exception. "12a", " 5" with spaces, or a number outside the int range such as
     * "3000000000" throws NumberFormatException, which is caught, and the method returns 0.
     */
    public int getBizId() {
        try {
            // The null and empty check runs first, so the common empty case returns 0 without
            // going through the exception path and printing a stack trace.
            if(bizId == null || "".equals(bizId))
                return 0;
            return Integer.parseInt(bizId);
        } catch (NumberFormatException e) {
            // The failure is printed, not thrown again, so the caller receives 0 and cannot tell a
            // bad id from a real id of 0.
            e.printStackTrace();
        }
        return 0;
    }

    public String getBizName() {
        return bizName;
    }

    public double getBizPrice() {
        return bizPrice;
    }

    public int getBizStock() {
        return bizStock;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getDiscoverDesc() {
        return discoverDesc;
    }

    public String getDiscoverImg() {
        return discoverImg;
    }

    public String getDiscoverLabel() {
        return discoverLabel;
    }

    public String getDiscoverLogo() {
        return discoverLogo;
    }

    public String getDiscoverTitle() {
        return discoverTitle;
    }

    public int getDiscoverType() {
        return discoverType;
    }

    public String getDownloadVideoUrl() {
        return downloadVideoUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getGroupAttendCount() {
        return groupAttendCount;
    }

    public int getHeadCount() {
        return headCount;
    }

    public List<ImgDimensionBo> getImgDimensionList() {
        return imgDimensionList;
    }

    public boolean getIsExpandText() {
        return isExpandText;
    }

    public int getItemCategory() {
        return itemCategory;
    }

    public int getItemChannel() {
        return itemChannel;
    }

    public String getItemImgSmall() {
        return itemImgSmall;
    }

    public double getItemVipPrice() {
        return itemVipPrice;
    }

    public int getLabelId() {
        return labelId;
    }

    public List<LabelBo> getLabelList() {
        return labelList;
    }

    public int getLimitActivityId() {
        return limitActivityId;
    }

    public double getMinProfit() {
        return minProfit;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public int getPackageType() {
        return packageType;
    }

    public int getPosition() {
        return position;
    }

    public int getPraise() {
        return praise;
    }

    public String getQrImg() {
        return qrImg;
    }

    public String getQrTitle() {
        return qrTitle;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    /**
     * Returns -1 until setReportPostion is called, because of the field's starting value.
     */
    public int getReportPostion() {
        return reportPostion;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getSendObject() {
        return sendObject;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShowType() {
        return showType;
    }

    public double getSingleRatio() {
        return singleRatio;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTagName() {
        return tagName;
    }

    public double getTaxPrice() {
        return taxPrice;
    }

    public int getTextPicShare() {
        return textPicShare;
    }

    public int getTextType() {
        return textType;
    }

    public String getVideoCoverImg() {
        return videoCoverImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewType() {
        return viewType;
    }

    public int getWenanId() {
        return wenanId;
    }

    public String getWxLink() {
        return wxLink;
    }

    public String getvImgUrl() {
        return vImgUrl;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public boolean isEventBusBrushAttention() {
        return isEventBusBrushAttention;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    /**
     * Stores String.valueOf(bizId), so 42 becomes "42" and -7 becomes "-7". getBizId parses both
     * back to the same int.
     */
    public void setBizId(int bizId) {
        this.bizId = String.valueOf(bizId);
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public void setBizStock(int bizStock) {
        this.bizStock = bizStock;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiscoverDesc(String discoverDesc) {
        this.discoverDesc = discoverDesc;
    }

    public void setDiscoverImg(String discoverImg) {
        this.discoverImg = discoverImg;
    }

    public void setDiscoverLabel(String discoverLabel) {
        this.discoverLabel = discoverLabel;
    }

    public void setDiscoverLogo(String discoverLogo) {
        this.discoverLogo = discoverLogo;
    }

    public void setDiscoverTitle(String discoverTitle) {
        this.discoverTitle = discoverTitle;
    }

    public void setDiscoverType(int discoverType) {
        this.discoverType = discoverType;
    }

    public void setDownloadVideoUrl(String downloadVideoUrl) {
        this.downloadVideoUrl = downloadVideoUrl;
    }

    /**
     * Writes the public field isEventBusBrushAttention; direct assignment to that field has the
     * same effect.
     */
    public void setEventBusBrushAttention(boolean eventBusBrushAttention) {
        isEventBusBrushAttention = eventBusBrushAttention;
    }

    public void setGroupAttendCount(int groupAttendCount) {
        this.groupAttendCount = groupAttendCount;
    }

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    public void setImgDimensionList(List<ImgDimensionBo> imgDimensionList) {
        this.imgDimensionList = imgDimensionList;
    }

    /**
     * Paired with getIsExpandText; both use the IsExpandText form in their names, not the
     * isExpandText form used by isCanShare.
     */
    public void setIsExpandText(boolean expandText) {
        isExpandText = expandText;
    }

    public void setItemCategory(int itemCategory) {
        this.itemCategory = itemCategory;
    }

    public void setItemChannel(int itemChannel) {
        this.itemChannel = itemChannel;
    }

    public void setItemImgSmall(String itemImgSmall) {
        this.itemImgSmall = itemImgSmall;
    }

    public void setItemVipPrice(double itemVipPrice) {
        this.itemVipPrice = itemVipPrice;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLimitActivityId(int limitActivityId) {
        this.limitActivityId = limitActivityId;
    }

    public void setMinProfit(double minProfit) {
        this.minProfit = minProfit;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQrTitle(String qrTitle) {
        this.qrTitle = qrTitle;
    }

    public void setReportPostion(int reportPostion) {
        this.reportPostion = reportPostion;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setSendObject(String sendObject) {
        this.sendObject = sendObject;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowBubble(boolean showBubble) {
        isShowBubble = showBubble;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSingleRatio(double singleRatio) {
        this.singleRatio = singleRatio;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTaxPrice(double taxPrice) {
        this.taxPrice = taxPrice;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public void setVideoCoverImg(String videoCoverImg) {
        this.videoCoverImg = videoCoverImg;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWenanId(int wenanId) {
        this.wenanId = wenanId;
    }

    public void setWxLink(String wxLink) {
        this.wxLink = wxLink;
    }

    public void setvImgUrl(String vImgUrl) {
        this.vImgUrl = vImgUrl;
    }

    @Override
    public String toString() {
        // bizId is printed as the raw stored text, not the parsed int. bizPrice is wrapped in
        // quotes even though it is a double, so 9.9 prints as bizPrice='9.9'.
        return "FoundBo{" +
                "attachRec=" + attachRec +
                ", recId=" + recId +
                ", discoverLabel='" + discoverLabel + '\'' +
                ", sendObject='" + sendObject + '\'' +
                ", textType=" + textType +
                ", videoCoverImg='" + videoCoverImg + '\'' +
                ", discoverId=" + discoverId +
                ", tagName='" + tagName + '\'' +
                ", discoverType=" + discoverType +
                ", discoverLogo='" + discoverLogo + '\'' +
                ", bizId='" + bizId + '\'' +
                ", wenanId=" + wenanId +
                ", discoverTitle='" + discoverTitle + '\'' +
                ", itemType=" + itemType +
                ", wxLink='" + wxLink + '\'' +
                ", searchType=" + searchType +
                ", consumerId=" + consumerId +
                ", viewType=" + viewType +
                ", sendTime=" + sendTime +
                ", discoverImg='" + discoverImg + '\'' +
                ", discoverDesc='" + discoverDesc + '\'' +
                ", createTime=" + createTime +
                ", modifyTime=" + modifyTime +
                ", bizStock=" + bizStock +
                ", vImgUrl='" + vImgUrl + '\'' +
                ", labelList=" + labelList +
                ", itemCategory=" + itemCategory +
                ", actualPrice=" + actualPrice +
                ", subtitle='" + subtitle + '\'' +
                ", qrTitle='" + qrTitle + '\'' +
                ", saveImg=" + saveImg +
                ", share=" + share +
                ", downloadVideo=" + downloadVideo +
                ", shareUrl='" + shareUrl + '\'' +
                ", bizName='" + bizName + '\'' +
                ", qrImg='" + qrImg + '\'' +
                ", bizPrice='" + bizPrice + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", itemImgSmall='" + itemImgSmall + '\'' +
                ", startTime=" + startTime +
                ", status=" + status +
                ", limitActivityId=" + limitActivityId +
                ", activityName='" + activityName + '\'' +
                ", releaseTime=" + releaseTime +
                ", endTime=" + endTime +
                ", currentTime=" + currentTime +
                ", videoUrl='" + videoUrl + '\'' +
                ", minProfit=" + minProfit +
                ", canShare=" + canShare +
                ", itemChannel=" + itemChannel +
                ", itemVipPrice=" + itemVipPrice +
                ", taxPrice=" + taxPrice +
                ", groupAttendCount=" + groupAttendCount +
                ", packageType=" + packageType +
                '}';
    }

    /**
     * The String overload is chosen whenever the argument is a String, including a null String. A
     * null or non-numeric value is stored as is, and getBizId then returns 0 for it.
     */
    public void setBizId(String bizId) {
        this.bizId = bizId;
    }
}
