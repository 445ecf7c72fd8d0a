package com.ixnolin.heji.common;

/**
 * 首页弹窗接口
 */

public interface HomePageDialogInterface {

}
