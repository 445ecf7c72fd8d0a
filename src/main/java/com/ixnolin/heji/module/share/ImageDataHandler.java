/*
 * Turns image URLs into selected image items, using the same URL as both the full and the small
 * image, and appends them to the given list with the given recId.
 */
package com.ixnolin.heji.module.share;

import com.ixnolin.heji.entity.bo.ImgTextBo;

import java.util.List;

public class ImageDataHandler {

    /**
     * 把图片地址转成选中状态的图片项加入列表，最多 limit 张
     */
    public static void fillImages(List<ImgTextBo.ImagesForBattleRoom> images, List<String> imgList, String recId, int limit) {
        int count = 0;
        for (String imgUrl : imgList) {
            // limit caps how many items this call adds, not the final size of images. With 5 URLs
            // and limit 3, the first three are added; a limit of 0 or less adds none.
            if (count >= limit) {
                break;
            }
            ImgTextBo.ImagesForBattleRoom item = new ImgTextBo.ImagesForBattleRoom();
            item.image = imgUrl;
            item.smallImage = imgUrl;
            item.isSelect = true;
            item.recId = recId;
            images.add(item);
            count++;
        }
    }

}
