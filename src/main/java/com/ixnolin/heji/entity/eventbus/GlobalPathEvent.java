/*
 * Wraps a GlobalPathResponse.GlobalPath in the public data field, null until a caller assigns it.
 */
package com.ixnolin.heji.entity.eventbus;

import com.ixnolin.heji.entity.bo.GlobalPathResponse;

public class GlobalPathEvent {

    /**
     * data : {"csmUrl":"/pages/customer/index","warRoomUrl":""}
     */

    public GlobalPathResponse.GlobalPath data;
}
