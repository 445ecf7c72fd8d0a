/*
 * Pairs a long data value with an int position.
 */
package com.ixnolin.heji.entity.bo;

public class ClassClicksBo extends BaseYJBo {

    /**
     * data : 44
     * position : 1
     */

    public long data;
    public int position;
}
