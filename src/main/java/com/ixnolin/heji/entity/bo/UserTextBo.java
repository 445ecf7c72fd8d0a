/*
 * Models one feed entry used as a multi-type list item: getItemType returns adapterType, so a
 * multi-item adapter working with MultiItemEntity picks the view type for each entry from that one
 * int. Besides the post's text, images, video, item and author fields, an entry can carry several
 * war-room payloads and a ranking entity, each behind its own getter and setter. clone makes a
 * shallow copy, so a copy shares its list and object fields with the original.
 */
package com.ixnolin.heji.entity.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixnolin.heji.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cloneable is declared so that the Object.clone reached through super.clone() is allowed to copy
 * this object field by field.
 */
public class UserTextBo extends BaseYJBo implements Cloneable, Serializable, MultiItemEntity {

    private String newsId;// 动态id
    private String imgs;
    private String videoCoverImg;
    /**
     * Typed as ArrayList, so setImgList accepts only that class.
     */
    private ArrayList<String> imgList;
    private String videoUrl;
    private int itemId;// 商品id
    private String itemName;// 商品名字
    private String title;
    private String recDesc;// 推荐语
    private String nickName;
    private String headImg;
    private String commentContent;
    /**
     * Read and written through getIsExpandText and setIsExpandText rather than the usual
     * isExpandText naming.
     */
    private boolean isExpandText;
    private boolean isTop;
    /**
     * getItemType also returns this value, so changing it changes which view type the list adapter
     * uses for this entry.
     */
    private int adapterType;
    private long createTime;
    /**
     * Public and also exposed through a getter and a setter, so it can change without going
     * through setUserRole.
     */
    public int userRole;
    private int headCount;
    private int checkType;
    private long publishTime;
    private int isUpload = 0;//0代表初始状态1表示提交中，2，表示文章的发布显示隐藏成功，-1，失败
    /**
     * 预留字段
     * 1.动态、2.系统、3.个人兑换
     */
    public int recType;
    /**
     * textType, checkType and headCount are plain ints passed through unchanged; this class gives
     * them no checks or defaults.
     */
    private int textType;
    private int shareCount;
    private List<ImgDimensionBo> imgDimensionList;
    /**
     * 当前动态所在的位置（产品sku所在的位置）
     */
    private int position;
    private List<LabelBo> labelList;
    /**
     * Each of these payloads is null until its setter runs, and nothing here ties which one is set
     * to adapterType.
     */
    private WarRoomBo mWarRoomBo;// 作战
    private WarRoomBubbleMessageBo mWarRoomBubbleMessageBo;// 系统播报
    private WarRoomOprationDataBo mWarRoomOprationDataBo;// 运营数据
    private WarRoomOprationMessageBo mWarRoomOprationMessageBo;// 消息播报
    private WholeCountryRankBo.DataBean wholeCountryRank;//排行榜实体
    private int recId;//预留字段(自身状态)

    public int getAdapterType() {
        return adapterType;
    }

    public int getCheckType() {
        return checkType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public long getCreateTime() {
        return createTime;
    }


    public int getHeadCount() {
        return headCount;
    }

    public String getHeadImg() {
        return headImg;
    }


    /**
     * Returns the stored list itself, possibly null; unlike getImgList it installs no placeholder.
     */
    public List<ImgDimensionBo> getImgDimensionList() {
        return imgDimensionList;
    }

    /**
     * When CollectionUtils.isEmpty(imgList) returns true, the field is replaced by a new list holding
     * one "" entry and that list is kept, so this getter changes state and later calls return the
     * same instance. Adding to the returned list changes this object.
     */
    public ArrayList<String> getImgList() {
        if (CollectionUtils.isEmpty(imgList)) {
            imgList = new ArrayList<>();
            // The placeholder gives the list size 1, so get(0) yields "" instead of throwing
            // IndexOutOfBoundsException.
            imgList.add("");
        }
        return imgList;
    }

    public String getImgs() {
        return imgs;
    }

    public boolean getIsExpandText() {
        return isExpandText;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    @Override
    public int getItemType() {
        // Returns the same value as getAdapterType; the multi-item adapter calls this method to
        // choose the layout.
        return adapterType;
    }

    public List<LabelBo> getLabelList() {
        return labelList;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPosition() {
        return position;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getRecDesc() {
        return recDesc;
    }

    public int getRecId() {
        return recId;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getTextType() {
        return textType;
    }

    public String getTitle() {
        return title;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getVideoCoverImg() {
        return videoCoverImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public WarRoomBo getWarRoomBo() {
        return mWarRoomBo;
    }

    public WarRoomBubbleMessageBo getWarRoomBubbleMessageBo() {
        return mWarRoomBubbleMessageBo;
    }

    public WarRoomOprationDataBo getWarRoomOprationDataBo() {
        return mWarRoomOprationDataBo;
    }

    public WarRoomOprationMessageBo getWarRoomOprationMessageBo() {
        return mWarRoomOprationMessageBo;
    }

    public WholeCountryRankBo.DataBean getWholeCountryRank() {
        return wholeCountryRank;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setImgDimensionList(List<ImgDimensionBo> imgDimensionList) {
        this.imgDimensionList = imgDimensionList;
    }

    /**
     * Stores the caller's list reference, so later edits on either side show through.
     */
    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setIsExpandText(boolean isExpandText) {
        this.isExpandText = isExpandText;
    }

    /**
     * Takes any int; the states listed at the field are not checked here.
     */
    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLabelList(List<LabelBo> labelList) {
        this.labelList = labelList;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRecDesc(String recDesc) {
        this.recDesc = recDesc;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setVideoCoverImg(String videoCoverImg) {
        this.videoCoverImg = videoCoverImg;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWarRoomBo(WarRoomBo mWarRoomBo) {
        this.mWarRoomBo = mWarRoomBo;
    }

    public void setWarRoomBubbleMessageBo(WarRoomBubbleMessageBo mWarRoomBubbleMessageBo) {
        this.mWarRoomBubbleMessageBo = mWarRoomBubbleMessageBo;
    }

    public void setWarRoomOprationDataBo(WarRoomOprationDataBo mWarRoomOprationDataBo) {
        this.mWarRoomOprationDataBo = mWarRoomOprationDataBo;
    }

    public void setWarRoomOprationMessageBo(WarRoomOprationMessageBo mWarRoomOprationMessageBo) {
        this.mWarRoomOprationMessageBo = mWarRoomOprationMessageBo;
    }

    public void setWholeCountryRank(WholeCountryRankBo.DataBean wholeCountryRank) {
        this.wholeCountryRank = wholeCountryRank;
    }

    /**
     * Narrows the return type to UserTextBo, so callers need no cast.
     */
    @Override
    public UserTextBo clone() {
        // Starts as null, so a failed super.clone leaves null to return.
        UserTextBo cloneBo = null;
        try {
            cloneBo = (UserTextBo) super.clone();
        } catch (CloneNotSupportedException e) {
            // On CloneNotSupportedException the trace is printed and execution falls through to
            // return null, so callers get null rather than an exception.
            e.printStackTrace();
        }
        return cloneBo;
    }

}
