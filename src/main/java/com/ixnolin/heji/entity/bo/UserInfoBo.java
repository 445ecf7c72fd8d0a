/*
 * Holds the logged-in user as public fields with getters but no setters, so only direct field
 * assignment or a parser that writes fields can fill it. Being Serializable lets the whole object
 * be stored and read back as one value.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;

/**
 * The logged-in user, as the login answer gives it (userLoginResponse) and HJPreferences keeps it.
 * orgType 1 is a customer manager, 2 a service manager.
 */
public class UserInfoBo implements Serializable {

    public String userId;
    public String name;
    public String headUrl;
    /**
     * A plain int, so a missing value reads as 0, which is neither 1 nor 2.
     */
    public int orgType;
    public String orgName;
    public String majorIdent;
    public String hightMajorIdent;
    public String partnerOrgId;
    public String teacherOrgId;
    /**
     * A plain int, so it reads as 0 when the value is absent.
     */
    public int days;
    public String luckyCharmWxId;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getOrgType() {
        return orgType;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getMajorIdent() {
        return majorIdent;
    }

    public String getHightMajorIdent() {
        return hightMajorIdent;
    }

    public String getPartnerOrgId() {
        return partnerOrgId;
    }

    public String getTeacherOrgId() {
        return teacherOrgId;
    }

    public int getDays() {
        return days;
    }

    public String getLuckyCharmWxId() {
        return luckyCharmWxId;
    }
}
