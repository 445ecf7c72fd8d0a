package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * The head picture URLs of the team's newest bosses.
 */
public class NewBossBo extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
