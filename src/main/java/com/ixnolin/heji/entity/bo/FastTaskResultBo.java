/*
 * Holds a task id and a user name under data.
 */
package com.ixnolin.heji.entity.bo;

public class FastTaskResultBo extends BaseYJBo {


    public DataBean data;

    public static class DataBean {

        public int taskId;
        public String userName;
    }
}
