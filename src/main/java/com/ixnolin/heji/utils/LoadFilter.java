/*
 * Appends server-side image processing directives to URLs that point at the app's image host and
 * are not GIFs: either a thumbnail resize or a conversion to WebP. Other URLs come back unchanged,
 * and so do host URLs that already contain a matching directive.
 */
package com.ixnolin.heji.utils;

import android.text.TextUtils;

public class LoadFilter {
    /**
     * 将图片地址转成压缩版本的图片
     */
    public static String toThumbnail(String imageUrl) {
       return toThumbnailSized(imageUrl, 350, 490);
    }

    public static String toThumbnailSized(String imageUrl, int width, int height) {
        // When the URL has no query yet, the directive starts one with '?'; otherwise it is
        // chained after the existing query with '|'. For example, a host URL ending 'a.jpg?x' with
        // the default size becomes 'a.jpg?x|imageMogr2/thumbnail/!350x490r'.
        if (isImageHostUrl(imageUrl)) {
            if (imageUrl.contains("thumbnail")) {
                return imageUrl;
            }
            if (imageUrl.contains("?")) {
                imageUrl += "|imageMogr2/thumbnail/!" + width + "x" + height + "r";
            } else {
                imageUrl += "?imageMogr2/thumbnail/!" + width + "x" + height + "r";
            }
        }
        return imageUrl;
    }


    public static String toWebpUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;
        if (url.contains("/webp")) return url;
        StringBuilder sb = new StringBuilder();
        if (isImageHostUrl(url) && !url.toLowerCase().contains(".webp")) {
            sb.append(url);
            final int i = url.indexOf("?");
            if (i != -1) {
                // A URL ending in a bare '?' gets the WebP directive appended directly; a longer
                // query gets it chained with '|' unless that directive is already present.
                if (i + 1 == url.length()) {
                    sb.append("imageMogr2/format/webp");
                } else if (url.indexOf("imageMogr2/format/webp") == -1) {
                    sb.append("|");
                    sb.append("imageMogr2/format/webp");
                }
            } else {
                sb.append("?");
                sb.append("imageMogr2/format/webp");
            }
        } else {
            sb.append(url);
        }
        return sb.toString();
    }

    /**
     * 判断是否属于图片主机图片
     */
    public static boolean isImageHostUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http") && url.toLowerCase().contains("images" +
                ".shop.example") && !url.toLowerCase().contains(".gif");
    }
}
