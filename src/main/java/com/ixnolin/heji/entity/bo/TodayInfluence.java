/*
 * Holds today's influence as a bare int, without the BaseYJBo wrapper.
 */
package com.ixnolin.heji.entity.bo;

public class TodayInfluence {

    public int todayInfluence;
}
