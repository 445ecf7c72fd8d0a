/*
 * Extends BaseYJBo with a single SwitchBo payload named data.
 */
package com.ixnolin.heji.entity.bo;

/**
 * @ClassName SwitchBoNew
 */
public class SwitchBoNew extends BaseYJBo {
    public SwitchBo data;
}
