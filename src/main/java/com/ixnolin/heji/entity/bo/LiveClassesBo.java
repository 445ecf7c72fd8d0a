package com.ixnolin.heji.entity.bo;

/**
 * 直播课程.
 */
public class LiveClassesBo extends BaseYJBo {
}
