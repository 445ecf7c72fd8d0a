/*
 * Checks strings against a loose mobile number pattern and a URL pattern; null or empty input
 * returns false before any pattern runs.
 */
package com.ixnolin.heji.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式工具
 */
public class RegularUtils {

    // 判断是否为 手机号码（简单验证）
    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        } else {
            // Accepts 1 or 861 followed by exactly ten digits; matches() needs the whole string,
            // so spaces, a plus sign or dashes fail.
            Pattern p = Pattern.compile("^((1)|(861))\\d{10}$");
            Matcher m = p.matcher(phoneNumber);
            return m.matches();
        }
    }

    /**
     * 判断是否是完整路径的url
     */
    public static boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // Letters, then ://, then any run of non-space characters, so a URL containing a space
            // fails.
            String reg = "[a-zA-z]+://[^\\s]*";
            Pattern p = Pattern.compile(reg);
            return p.matcher(url).matches();
        }
    }
}
