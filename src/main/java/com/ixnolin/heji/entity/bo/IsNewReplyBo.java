/*
 * Carries a single public long data value, which is 0 until assigned.
 */
package com.ixnolin.heji.entity.bo;

public class IsNewReplyBo extends BaseYJBo {

    public IsNewReplyBo() {
    }

    public long data;
}
