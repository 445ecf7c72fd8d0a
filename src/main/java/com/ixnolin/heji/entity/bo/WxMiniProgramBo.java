package com.ixnolin.heji.entity.bo;

/**
 * A WeChat mini program to open or share. id is the mini program's user name; imageData is
 * the URL of the share thumbnail.
 */
public class WxMiniProgramBo {

    private String id;
    private String path;
    private int miniprogramType;
    private String webpageUrl;
    private String title;
    private String description;
    private String imageData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageData() {
        return imageData;
    }
}
