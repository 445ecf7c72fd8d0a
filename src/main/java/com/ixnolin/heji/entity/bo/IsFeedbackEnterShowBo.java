/*
 * Carries a single public int data value, which is 0 until assigned.
 */
package com.ixnolin.heji.entity.bo;

public class IsFeedbackEnterShowBo extends BaseYJBo {
    public IsFeedbackEnterShowBo() {
    }

    public int data;
}
