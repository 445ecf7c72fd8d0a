/*
 * A city entry for a pinyin-indexed list that stores a name and a code. Setting isTop makes both
 * isNeedToPinyin and isShowSuspension return false, and getTarget hands the name to the index.
 */
package com.ixnolin.heji.entity.bo;

import com.ixnolin.heji.view.indexbar.bean.BaseIndexPinyinBean;

public class CityBo extends BaseIndexPinyinBean{
    private String country;// 城市名
    private String code;// 城市代码
    private boolean isTop;//是否是最上面的 不需要被转化成拼音的

    public CityBo() {
    }

    public CityBo(String country, String code) {
        this.country = country;
        this.code = code;
    }

    /**
     * Returns the country field, the same value getTarget returns.
     */
    public String getCity() {
        return country;
    }

    public CityBo setCity(String country) {
        this.country = country;
        return this;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Returns this for chaining, like setCity; setCode returns nothing.
     */
    public CityBo setTop(boolean top) {
        isTop = top;
        return this;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    @Override
    public String getTarget() {
        return country;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }
}
