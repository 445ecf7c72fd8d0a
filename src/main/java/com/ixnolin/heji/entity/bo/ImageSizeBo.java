package com.ixnolin.heji.entity.bo;

/**
 * The size of an image, handed to an ImageInfoCallBack.
 */
public class ImageSizeBo {
}
