/*
 * Holds under data a maxId string and a list of user detail rows, with fields as in the sample.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class UserNewsDetailBo extends BaseYJBo {


    /**
     * data : {"userDetails":[{"nickName":"hell1","contractId":1,"isNewUser":0,"gmtVisit":1,"isPreview":0,"lastStatTime":1}],"maxId":"1","minId":"1"}
     */

    public UserNewsDetailData data;

    public static class UserNewsDetailData {
        /**
         * userDetails : [{"nickName":"hell1","contractId":1,"isNewUser":0,"gmtVisit":1,"isPreview":0,"lastStatTime":1}]
         * maxId : 1
         * minId : 1
         */

        public String maxId;

        /**
         * The row type is shared with PotentialUserBo, so changing that item class changes how
         * these rows are read too.
         */
        public List<PotentialUserBo.PotentialUserItem> userDetails;

    }

}
