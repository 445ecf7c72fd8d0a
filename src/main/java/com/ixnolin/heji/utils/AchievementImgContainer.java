/*
 * Holds static lookup tables from small integer keys to drawable resource IDs, filled once in the
 * static initializer. The tables cover achieved and not-achieved achievement icons (keys 1 to 7),
 * honor icons (keys 1 to 6), and top-sale icons and rank backgrounds (keys 0 to 2). Each getter
 * returns the entry for a known key and falls back to a fixed default entry for any other key.
 */
package com.ixnolin.heji.utils;

import android.util.SparseArray;

import com.ixnolin.heji.R;

public class AchievementImgContainer {

    /**
     * Its key set decides which indexes getAchievementIcon accepts, so unachievedIcons must hold
     * the same keys 1 to 7.
     */
    public static SparseArray<Integer> achievedIcons = new SparseArray<>();
    public static SparseArray<Integer> unachievedIcons;
    public static SparseArray<Integer> honorIcons;
    public static SparseArray<Integer> saleTopIcons;
    public static SparseArray<Integer> rankBackgrounds;

    static {
        achievedIcons.put(1, R.mipmap.achievement_created_com_icon);
        achievedIcons.put(2, R.mipmap.achievement_sale_icon);
        achievedIcons.put(3, R.mipmap.achievement_sale_10000_icon);
        achievedIcons.put(4, R.mipmap.achievement_active_10_icon);
        achievedIcons.put(5, R.mipmap.achievement_active_50_icon);
        achievedIcons.put(6, R.mipmap.achievement_influence_1_icon);
        achievedIcons.put(7, R.mipmap.achievement_influence_50_icon);

        unachievedIcons = new SparseArray<>();
        unachievedIcons.put(1, R.mipmap.achievement_created_com_not_icon);
        unachievedIcons.put(2, R.mipmap.achievement_sale_not_icon);
        unachievedIcons.put(3, R.mipmap.achievement_sale_10000_not_icon);
        unachievedIcons.put(4, R.mipmap.achievement_active_10_not_icon);
        unachievedIcons.put(5, R.mipmap.achievement_active_50_not_icon);
        unachievedIcons.put(6, R.mipmap.achievement_influence_1_not_icon);
        unachievedIcons.put(7, R.mipmap.achievement_influence_50_not_icon);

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

        rankBackgrounds = new SparseArray<>();
        rankBackgrounds.put(0, R.drawable.bg_border_1_fc5751_rounded_8);
        rankBackgrounds.put(1, R.drawable.bg_border_1_ff824c_rounded_8);
        rankBackgrounds.put(2, R.drawable.bg_border_1_fcc74c_rounded_8);
    }

    /**
     * State 0 selects the not-achieved icon and any other state the achieved one. An index outside
     * 1 to 7 ignores state and returns the not-achieved icon for key 1. For example, (3, 0) gives
     * achievement_sale_10000_not_icon and (9, 1) gives achievement_created_com_not_icon.
     */
    public static int getAchievementIcon(int index, int state) {
        // Checking for null before the Integer is unboxed keeps an unknown key from throwing
        // NullPointerException.
        if (achievedIcons.get(index) != null) {
            if (state == 0) {
                return unachievedIcons.get(index);
            } else {
                return achievedIcons.get(index);
            }
        }
        return unachievedIcons.get(1);
    }

    /**
     * Keys 1 to 6 map directly; any other index, 0 included, falls back to honor_1_icon.
     */
    public static int getHonorIcon(int index) {
        if (honorIcons.get(index) != null) {
            return honorIcons.get(index);
        }
        return honorIcons.get(1);
    }

    /**
     * Keys here are zero-based: 0, 1 and 2 give the top1, top2 and top3 icons, and any other index
     * gives top1.
     */
    public static int getSaleTopIcon(int index) {
        if (saleTopIcons.get(index) != null) {
            return saleTopIcons.get(index);
        }
        return saleTopIcons.get(0);
    }

    /**
     * Uses the same zero-based keys as getSaleTopIcon: 0 to 2 give the three border backgrounds,
     * and any other index gives the one for key 0.
     */
    public static int getRankBackground(int index) {
        if (rankBackgrounds.get(index) != null) {
            return rankBackgrounds.get(index);
        }
        return rankBackgrounds.get(0);
    }
}
