/*
 * Lists content kinds, each pairing a string prefix with a value code and a description; only the
 * prefix and code have getters.
 */
package com.obleto.report.news;

public enum YJPID {
    PREFIX_ITEM("ITM_", "1", "商品"),
    PREFIX_SUB("SUB_", "2", "专题"),
    PREFIX_WEB("WEB_", "23", "网页"),
    /**
     * Its value code is text rather than a number.
     */
    PREFIX_TAB("TAB_", "TAB", "TAB"),
    PREFIX_CAT("CAT_", "4", "类目"),
    PREFIX_ACT("ACT_", "22", "时间轴类目"),
    PREFIX_CHA("CHA_", "11", "频道"),
    PREFIX_AD("AD_", "5", "广告"),
    PREFIX_DOC("DOC_", "6", "文案"),
    PREFIX_DIS("DIS_", "7", "发现"),
    PREFIX_COH("COH_", "12", "课程"),
    PREFIX_SHO("SHO_", "13", "专柜"),
    PREFIX_YB("YB_", "20", "云币"),
    PREFIX_BAD("BAD_", "27", "徽章"),
    PREFIX_VID("VID_", "28", "视频"),
    PREFIX_LIV("LIV_", "29", "直播"),
    PREFIX_TOP("TOP_", "24", "话题"),
    PREFIX_SHOP("SHOP_", "26", "店铺"),
    PREFIX_BRAND("BRA_", "16", "品牌"),
    PREFIX_QUE("QUE_", "30", "问卷调查"),
    PREFIX_VOI("VOI_", "31", "音频"),
    PREFIX_USR("USR_", "18", "用户")
    ;



    /**
     * No two constants share a prefix or a value code, so either one picks out a single constant.
     */
    private final String key;
    private final String value;
    private final String describe;

    YJPID(String key, String value, String describe) {
        this.key = key;
        this.value = value;
        this.describe = describe;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
