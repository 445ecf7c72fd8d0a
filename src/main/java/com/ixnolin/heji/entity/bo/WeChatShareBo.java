package com.ixnolin.heji.entity.bo;

/**
 * The share parameters an H5 page hands over as JSON in the "params" query parameter.
 */
public class WeChatShareBo {

    private String title;
    private String content;
    private String imgUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }
}
