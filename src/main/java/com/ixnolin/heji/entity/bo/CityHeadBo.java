/*
 * A header entry for the same indexed list: it groups a list of CityBo and supplies its own
 * suspension tag and base index tag. getTarget returns null and isNeedToPinyin returns false, so
 * it has no text to convert.
 */
package com.ixnolin.heji.entity.bo;

import com.ixnolin.heji.view.indexbar.bean.BaseIndexPinyinBean;

import java.util.List;

public class CityHeadBo extends BaseIndexPinyinBean{

    private List<CityBo> cityList;
    private String suspensionTag;

    public CityHeadBo() {
    }

    /**
     * baseIndexTag goes to the inherited setter rather than to a field declared here.
     */
    public CityHeadBo(List<CityBo> cityList, String suspensionTag, String baseIndexTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        this.setBaseIndexTag(baseIndexTag);
    }

    public List<CityBo> getCityList() {
        return cityList;
    }

    public CityHeadBo setCityList(List<CityBo> cityList) {
        this.cityList = cityList;
        return this;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }

    public CityHeadBo setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
        return this;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }
}
