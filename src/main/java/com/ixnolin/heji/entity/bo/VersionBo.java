/*
 * Serializable app version record: name, note, int version code, size and download address, plus
 * int switches and a cache time.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;

public class VersionBo implements Serializable  {

    public String name;
    public String releasenote;
    public int version;
    public String size;
    public String url;
    public int isForce;
    public int isQrCodeSwitch;// 二维码领红包开关
    public int mineCacheTime;// 个人中心缓存时间 秒
    public int isShowUpgradeDialog;//是否需要弹出升级框
}
