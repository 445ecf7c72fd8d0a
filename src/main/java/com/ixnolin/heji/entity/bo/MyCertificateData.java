/*
 * Record of one certificate: an int certificateDrawable value, a name and a long gain date.
 */
package com.ixnolin.heji.entity.bo;

public class MyCertificateData {
    public int certificateDrawable;
    public String certificateName;
    public long gainDate;
}
