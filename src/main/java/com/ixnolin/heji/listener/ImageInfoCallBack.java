/*
 * Single-method callback that hands an ImageSizeBo to its implementer.
 */
package com.ixnolin.heji.listener;

import com.ixnolin.heji.entity.bo.ImageSizeBo;

public interface ImageInfoCallBack {

     void onImageSize(ImageSizeBo imageSizeBo);
}
