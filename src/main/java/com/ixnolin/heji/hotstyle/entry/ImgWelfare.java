/*
 * Response body whose data holds three image strings, one for each welfare tab state.
 */
package com.ixnolin.heji.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;

public class ImgWelfare extends BaseYJBo{

    public DataBean data;

    public static class DataBean {

        public String Welfare03;//第一个tab 待成团
        public String Welfare02;//第二个tab   明日预告
        public String Welfare01;//默认
    }
}
