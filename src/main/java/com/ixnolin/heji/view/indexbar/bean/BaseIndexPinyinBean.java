package com.ixnolin.heji.view.indexbar.bean;

/**
 * An entry of an IndexBar list: its target text, the pinyin made from it and the index tag
 * (first pinyin letter, or "#") that groups it under a suspension title.
 */
public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;
    private String baseIndexPinyin;

    /**
     * The text the pinyin and the index tag are made from.
     */
    public abstract String getTarget();

    /**
     * False for entries whose index tag is set by hand.
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    public boolean isShowSuspension() {
        return true;
    }

    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }
}
