/*
 * Puts a SaleResponseBo in the public data field of a BaseYJBo subclass.
 */
package com.ixnolin.heji.entity.bo;

public class SaleResponseBoNew extends BaseYJBo {

    public SaleResponseBo data;

}
