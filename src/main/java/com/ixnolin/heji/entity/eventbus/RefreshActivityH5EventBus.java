/*
 * No state at all; each instance is distinguished only by its class.
 */
package com.ixnolin.heji.entity.eventbus;

public class RefreshActivityH5EventBus {

    public RefreshActivityH5EventBus(){

    }
}
