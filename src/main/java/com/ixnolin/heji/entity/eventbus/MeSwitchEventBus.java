/*
 * Holds vaule and an on flag, both set by the constructor; the constants are distinct powers of
 * two, so ME_FEED_BACK | ME_SETTING makes the mask 18.
 */
package com.ixnolin.heji.entity.eventbus;

public class MeSwitchEventBus {
    public static final int ME_PERSON_INFO = 1;
    public static final int ME_FEED_BACK   = 2;
    public static final int ME_CERTIFICATE = 4;
    public static final int ME_ACHIEVEMENT = 8;
    public static final int ME_SETTING     = 16;

    public int vaule;

    public boolean on;

    public MeSwitchEventBus(int vaule, boolean on){
        this.vaule = vaule;

        this.on = on;

    }
}
