/*
 * Puts a ProfitResponseBo in the public data field of a BaseYJBo subclass.
 */
package com.ixnolin.heji.entity.bo;

public class ProfitResponseBoNew extends BaseYJBo {

    public ProfitResponseBo data;

}
