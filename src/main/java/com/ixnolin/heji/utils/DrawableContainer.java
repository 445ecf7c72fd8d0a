/*
 * Maps numeric grades, ranks and statuses to drawable or mipmap resource ids through static
 * SparseArray tables filled once when the class loads. Each getter looks up its key and, except
 * for getHotStateGrayIcon, falls back to a fixed entry when the key is absent instead of failing.
 * Achievement and honour keys start at 1, and sale-top and border keys start at 0.
 */
package com.ixnolin.heji.utils;

import android.util.SparseArray;

import com.ixnolin.heji.R;

/**
 * 按等级、名次、状态获取对应的图片资源id
 */
public class DrawableContainer {

    /**
     * Colour and gray achievement icons share keys 1 to 7, so a grade picks its pair in both
     * tables.
     */
    public static SparseArray<Integer> achievementIcons;
    public static SparseArray<Integer> achievementGrayIcons;

    public static SparseArray<Integer> honorIcons;
    public static SparseArray<Integer> saleTopIcons;

    public static SparseArray<Integer> borderBackgrounds;

    /**
     * Status keys are 1 to 6 and 8 to 11; 7 has no entry.
     */
    public static SparseArray<Integer> hotStateIcons;
    public static SparseArray<Integer> hotStateGrayIcons;

    static {

        achievementIcons = new SparseArray<>();
        achievementIcons.put(1, R.mipmap.achievement_created_com_icon);
        achievementIcons.put(2, R.mipmap.achievement_sale_icon);
        achievementIcons.put(3, R.mipmap.achievement_sale_10000_icon);
        achievementIcons.put(4, R.mipmap.achievement_active_10_icon);
        achievementIcons.put(5, R.mipmap.achievement_active_50_icon);
        achievementIcons.put(6, R.mipmap.achievement_influence_1_icon);
        achievementIcons.put(7, R.mipmap.achievement_influence_50_icon);

        achievementGrayIcons = new SparseArray<>();
        achievementGrayIcons.put(1, R.mipmap.achievement_created_com_not_icon);
        achievementGrayIcons.put(2, R.mipmap.achievement_sale_not_icon);
        achievementGrayIcons.put(3, R.mipmap.achievement_sale_10000_not_icon);
        achievementGrayIcons.put(4, R.mipmap.achievement_active_10_not_icon);
        achievementGrayIcons.put(5, R.mipmap.achievement_active_50_not_icon);
        achievementGrayIcons.put(6, R.mipmap.achievement_influence_1_not_icon);
        achievementGrayIcons.put(7, R.mipmap.achievement_influence_50_not_icon);

        honorIcons = new SparseArray<>();
        honorIcons.put(1, R.mipmap.honor_1_icon);
        honorIcons.put(2, R.mipmap.honor_2_icon);
        honorIcons.put(3, R.mipmap.honor_3_icon);
        honorIcons.put(4, R.mipmap.honor_4_icon);
        honorIcons.put(5, R.mipmap.honor_5_icon);
        honorIcons.put(6, R.mipmap.honor_6_icon);

        saleTopIcons = new SparseArray<>();
        saleTopIcons.put(0, R.mipmap.sale_top1_icon);
        saleTopIcons.put(1, R.mipmap.sale_top2_icon);
        saleTopIcons.put(2, R.mipmap.sale_top3_icon);

        borderBackgrounds = new SparseArray<>();
        borderBackgrounds.put(0, R.drawable.bg_border_1_fc5751_rounded_8);
        borderBackgrounds.put(1, R.drawable.bg_border_1_ff824c_rounded_8);
        borderBackgrounds.put(2, R.drawable.bg_border_1_fcc74c_rounded_8);

        hotStateIcons = new SparseArray<>();
        hotStateGrayIcons = new SparseArray<>();
        hotStateIcons.put(1, R.mipmap.activity_un_start);
        hotStateIcons.put(2, R.mipmap.icon_hot_state_preing);
        hotStateIcons.put(3, R.mipmap.icon_hot_state_sale);
        hotStateIcons.put(4, R.mipmap.icon_hot_state_end);
        hotStateIcons.put(5, R.mipmap.icon_hot_state_sale_end);
        hotStateIcons.put(6, R.mipmap.icon_hot_state_sale_off);
        hotStateIcons.put(8, R.mipmap.icon_hot_state_deposit_pre);
        hotStateIcons.put(9, R.mipmap.icon_hot_state_deposit_no_pay);
        hotStateIcons.put(10, R.mipmap.icon_hot_state_deposit_pay);
        hotStateIcons.put(11, R.mipmap.icon_hot_state_ing);

        // The gray table starts as a copy of the colour one and overrides only statuses 3 and 11,
        // so these puts leave hotStateIcons untouched.
        hotStateGrayIcons = hotStateIcons.clone();
        hotStateGrayIcons.put(3,R.mipmap.icon_hot_state_sale_gray);
        hotStateGrayIcons.put(11,R.mipmap.icon_hot_state_ing_gray);
    }

    /**
     * active 0 selects the gray icon and any other value the colour one; an unknown grade always
     * gives the gray icon of grade 1, whatever active is.
     */
    public static int getAchievementIcon(int grade, int active) {
        if (achievementIcons.get(grade) != null) {
            return active == 0 ? achievementGrayIcons.get(grade) : achievementIcons.get(grade);
        }
        return achievementGrayIcons.get(1);
    }

    /**
     * Unlike the other getters there is no fallback: a status without an entry, such as 7, gives
     * -1.
     */
    public static int getHotStateGrayIcon(int status) {
        Integer id = hotStateGrayIcons.get(status);
        return id == null ? -1 : id;
    }

    /**
     * Unknown priorities fall back to the first honour icon: 7 gives honor_1_icon.
     */
    public static int getHonorIcon(int priority) {
        if (honorIcons.get(priority) != null) {
            return honorIcons.get(priority);
        }
        return honorIcons.get(1);
    }

    /**
     * Keys are zero-based ranks; index 3 or -1 falls back to the first-place icon.
     */
    public static int getSaleTopIcon(int index) {
        if (saleTopIcons.get(index) != null) {
            return saleTopIcons.get(index);
        }
        return saleTopIcons.get(0);
    }

    /**
     * Same zero-based keys and fallback as getSaleTopIcon, giving the first border for unknown
     * indexes.
     */
    public static int getBorderBackground(int index) {
        if (borderBackgrounds.get(index) != null) {
            return borderBackgrounds.get(index);
        }
        return borderBackgrounds.get(0);
    }
}
