/*
 * Wraps a UserInfoBo in one added data field.
 */
package com.ixnolin.heji.entity.bo;

public class UserInfoBoNew extends BaseYJBo {

    public UserInfoBo data;
}
