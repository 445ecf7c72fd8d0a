package com.ixnolin.heji.entity.eventbus;

/**
 * 无附带数据的事件通知
 */

public class APlanEventBus {

}
