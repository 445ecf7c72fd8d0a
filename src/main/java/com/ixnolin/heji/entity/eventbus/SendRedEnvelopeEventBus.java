/*
 * Holds only a public task id string, null until a caller assigns it.
 */
package com.ixnolin.heji.entity.eventbus;

public class SendRedEnvelopeEventBus {

    /**
     * 任务id
     */
    public String taskId;
}
