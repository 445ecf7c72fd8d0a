/*
 * Wraps a single community name under data, with both held in public fields.
 */
package com.ixnolin.heji.entity.bo;

public class CommunityNameBoNew extends BaseYJBo {

    public CommunityNameData data;

    public static class CommunityNameData  {
        public String communityName;

    }
}
