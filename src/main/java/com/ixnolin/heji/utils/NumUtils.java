/*
 * Turns doubles into display strings. Amounts are cut or rounded to two decimals through
 * BigDecimal and printed without trailing zeros, and large amounts or counts are divided by 10000
 * and given the suffix 万. roundToTwoPlaces and roundToScale do the decimal cutting that the format
 * methods build on, and roundToInt rounds away from zero for the integer helpers. The String
 * variants parse text first and fall back when parsing fails, and all methods are static with no
 * state kept between calls.
 */
package com.ixnolin.heji.utils;

import com.prirarix.utils.EmptyUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字格式化工具
 */
public class NumUtils {

    private static DecimalFormat df2 = new DecimalFormat("0.00");

    /**
     * @desc 截取后两位小数
     */
    public static String formatTruncated(double num) {
        // Cuts toward zero, then the round trip through a double lets the "#.##" pattern drop
        // trailing zeros: 3.456 gives "3.45", 2.5 gives "2.50" then "2.5", and 3.0 gives "3".
        double res = Double.parseDouble(roundToTwoPlaces(num, false));
        return new DecimalFormat("#.##").format(res);
    }

    public static String formatTruncatedString(String num) {
        try {
            return formatTruncated(Double.parseDouble(num));
        } catch (Exception e) {
            // Any parse failure, null included, falls through to formatTruncated(0), which yields
            // "0".
            return formatTruncated(0);
        }
    }

    /**
     * @desc 四舍五入保留两位小数
     */
    public static String formatRounded(double num) {
        // Rounds half up on the decimal text of the double, so 2.345 gives "2.35", and 1.999
        // becomes 2.00 and prints "2".
        double res = Double.parseDouble(roundToTwoPlaces(num, true));
        return new DecimalFormat("#.##").format(res);
    }

    /**
     * @desc 截取后一位小数
     */
    public static String formatOneDecimal(double num) {
        // Keeps one decimal by cutting toward zero: 12.39 gives "12.3" and 5.0 gives "5".
        double res = Double.parseDouble(roundToScale(1, num));
        return new DecimalFormat("#.#").format(res);
    }

    /**
     * @desc 保留两位小数方法
     * @params isRoundUp 是否四舍五入
     */
    public static String roundToTwoPlaces(double money, boolean isRoundUp) {
        // Building from money + "" uses the double's shortest decimal text, not its exact binary
        // value, so 2.345 is treated as 2.345; NaN or infinity make the constructor throw
        // NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(money + "");
        // ROUND_DOWN cuts toward zero and ROUND_HALF_UP rounds ties away from zero; the result
        // always has two decimals, so 7 returns "7.00".
        BigDecimal bigDecimal2 = bigDecimal.setScale(2, isRoundUp ? BigDecimal.ROUND_HALF_UP : BigDecimal.ROUND_DOWN);
        return bigDecimal2.toString();
    }

    public static String roundToScale(int scale, double money) {
        BigDecimal bigDecimal = new BigDecimal(money + "");
        if (scale < 0) {
            // A negative scale becomes one decimal; zero is kept and gives a whole number.
            scale = 1;
        }
        BigDecimal bigDecimal2 = bigDecimal.setScale(scale, BigDecimal.ROUND_DOWN);
        return bigDecimal2.toString();
    }

    public static int roundToInt(double money) {
        // This uses the exact binary value of the double, and ROUND_UP moves any fraction away
        // from zero: 2.1 gives 3, -2.1 gives -3, 4.0 gives 4.
        BigDecimal b1 = new BigDecimal(money);
        return b1.setScale(0, BigDecimal.ROUND_UP).intValue();
    }


    /**
     * 数字格式化 大于等于10万时以万为单位取整，如 12万
     */
    public static String formatIntegerWan(double num) {
        StringBuffer sac = new StringBuffer();
        int X = 10000;
        int newNum = roundToInt(num);//向远离零的方向取整

        if (num <= 0) {
            sac.append("0");
        } else {
            // The threshold is tested on the raw value but the digits come from the rounded one:
            // 99999.2 prints "100000", while 125000.3 rounds to 125001 and integer division prints
            // "12万".
            if (num >= X * 10) {
                int wan = newNum / X;
                sac.append(wan + "万");
            } else {
                sac.append(newNum);
            }
        }

        return sac.toString();
    }

    /**
     * 取数字值（向上取，不能小于这个数）
     */
    public static int ceilLeadingDigits(double num) {
        if (num <= 0) return 0;

        int res = 0;
        int newNum = roundToInt(num);//向远离零的方向取整

        // Positive input rounds to at least 1, so this branch covers 1 to 9 and returns that
        // rounded value, e.g. 3.2 gives 4.
        if (newNum >= 0 && newNum <= 9) {
            BigDecimal b1 = new BigDecimal(num);
            res = b1.setScale(0, BigDecimal.ROUND_UP).intValue();
        } else {
            String strNum = Integer.toString(newNum);
            String[] sarr = strNum.split("\\.");
            if (sarr != null && sarr.length > 0) {
                String subNumString = sarr[0];
                if (newNum >= 10 && newNum <= 99) {
                    int h = Integer.parseInt(subNumString.charAt(0) + "");
                    // Two-digit values go to the next multiple of ten above the first digit: 37
                    // gives 40, and an exact 40 still gives 50.
                    res = (h + 1) * 10;
                } else {
                    if (subNumString.length() >= 2) {
                        char char0 = subNumString.charAt(0);
                        char char1 = subNumString.charAt(1);
                        int h = Integer.parseInt(char0 + "");
                        int t = Integer.parseInt(char1 + "");
                        int n = 1;
                        // First two digits plus one, scaled back to the original length: 1234
                        // gives 13 × 100 = 1300, and 9950 gives 100 × 100 = 10000.
                        res = (int) ((h * 10 + (t + n)) * Math.pow(10, subNumString.length() - 2));
                    }
                }

            }

        }

        return res;
    }

    /**
     * 金额后加"万"
     */
    public static String formatMoneyWan(double num) {
        StringBuffer sac = new StringBuffer();

        int X = 10000;
        //绝对值大于等于10万，单位就为万
        if (Math.abs(num) >= X * 10) {
            double wan = num / X;
            // Both branches call formatTruncated, so 123456 prints "12.34万", and -250000 prints
            // "-25万" because the threshold uses the absolute value.
            if(Math.abs(wan)>100){
                sac.append(formatTruncated(wan));
            }else{
                sac.append(formatTruncated(wan));
            }

            sac.append("万");
        } else {
            sac.append(formatTruncated(num));
        }
        return sac.toString();
    }

    /**
     * 金额后加"万"
     */
    public static String formatMoneyWanString(String num) {
        try {
            return formatMoneyWan(Double.parseDouble(num));
        } catch (Exception e) {
            e.printStackTrace();
            // On parse failure the stack trace is printed and the input is returned unchanged, or
            // "0" when EmptyUtils reports it empty.
            return EmptyUtils.isEmpty(num) ? "0" : num;
        }
    }

    /**
     * 金额后加万或者元
     */
    public static String formatYuanOrWan(double num) {
        StringBuffer sac = new StringBuffer();

        int X = 10000;
        // The threshold is not taken on the absolute value here, so -200000 stays in yuan and
        // prints "-200000元".
        if (num >= X * 10) {
            double wan = num / X;

            if (wan > 100) {
                sac.append(formatTruncated(wan));
            } else {
                sac.append(formatTruncated(wan));
            }
            sac.append("万");
        } else {
            sac.append(formatTruncated(num));
            sac.append("元");
        }
        return sac.toString();
    }

    /**
     * 数量后边加万
     */
    public static String formatCountWan(double num) {
        StringBuffer sac = new StringBuffer();
        int X = 10000;
        // Counts switch to 万 from 10000 upward, cut to one decimal: 15678 gives "1.5万" and 10000
        // gives "1万".
        if (num >= X) {
            sac.append(formatOneDecimal(num / X));
            sac.append("万");
        } else {
            sac.append(formatTruncated(num));
        }
        return sac.toString();
    }


    /**
     * 数量后边加万
     */
    public static String formatCountWanRounded(double num) {
        StringBuffer sac = new StringBuffer();
        int X = 10000;
        if (num >= X) {

            double wan = num / X;
            // Above 1,000,000 one decimal is kept, otherwise two, both cut toward zero: 15678
            // prints "1.56万" and 2345678 prints "234.5万".
            if (wan > 100) {
                sac.append(formatOneDecimal(wan));
            } else {
                sac.append(formatTruncated(wan));
            }
            sac.append("万");
        } else {
            sac.append(formatTruncated(num));
        }
        return sac.toString();
    }

}
