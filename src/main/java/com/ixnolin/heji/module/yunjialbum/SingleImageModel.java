/*
 * A serializable record of one picture, set once through the constructor. Its fields are public
 * and mutable, so isPicked can change in place.
 */
package com.ixnolin.heji.module.yunjialbum;

import java.io.Serializable;

/**
 * 相册中的一张图片：路径、是否选中、拍摄时间和媒体库 id
 */
public class SingleImageModel implements Serializable {
    public String path;
    public boolean isPicked;
    public long date;
    public long id;

    public SingleImageModel(String path, boolean isPicked, long date, long id) {
        this.path = path;
        this.isPicked = isPicked;
        this.date = date;
        this.id = id;
    }
}
