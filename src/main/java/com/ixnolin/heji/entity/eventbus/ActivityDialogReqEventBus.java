/*
 * Carries no data; an instance signals only through its class type.
 */
package com.ixnolin.heji.entity.eventbus;

public class ActivityDialogReqEventBus {
    
    public ActivityDialogReqEventBus(){
        
    }
}
