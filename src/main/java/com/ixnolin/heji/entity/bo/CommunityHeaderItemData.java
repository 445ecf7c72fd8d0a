/*
 * Plain value holder for one header item with a name, a count, an id, a jump target and optional
 * tips text; the constructors build it and the setters can change it later.
 */
package com.ixnolin.heji.entity.bo;

public class CommunityHeaderItemData {

    private String name;
    private int num;
    private String jumpUrl;
    private String id;
    private String tips;

    /**
     * Leaves tips null. id comes before jumpUrl and both are Strings, so swapped arguments still
     * compile.
     */
    public CommunityHeaderItemData(String name, int num, String id,String jumpUrl) {
        this.name = name;
        this.num = num;
        this.id=id;
        this.jumpUrl=jumpUrl;
    }

    /**
     * Same as the four-argument form plus tips; the order of assignment differs but has no effect,
     * since each field is set once.
     */
    public CommunityHeaderItemData(String name, int num, String id, String jumpUrl, String tips) {
        this.name = name;
        this.num = num;
        this.jumpUrl=jumpUrl;
        this.id = id;
        this.tips = tips;
    }

    public String getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getTips() {
        return tips;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
