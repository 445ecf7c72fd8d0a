/*
 * Wraps one PersonResponseBo as public data on top of BaseYJBo.
 */
package com.ixnolin.heji.entity.bo;

public class PersonResponseBoNew extends BaseYJBo{
    public PersonResponseBo data;
}
