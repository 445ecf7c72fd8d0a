/*
 * Carries one public community name string and nothing else.
 */
package com.ixnolin.heji.entity.bo;

/**
 * @ClassName CommunityNameBo
 */
public class CommunityNameBo {

    public String communityName;

}
