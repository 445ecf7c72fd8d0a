/*
 * Has no fields, so every instance is interchangeable and carries no data.
 */
package com.ixnolin.heji.entity.eventbus;

public class CompeteEventBus {
    public CompeteEventBus(){

    }
}
