/*
 * Holds certificate details in a Serializable class: logo, text, signature, gain time, QR code,
 * raw bytes and two integer flags.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;

public class CertificateDetailBo extends BaseYJBo {

    public CertificateDetailData data;

    public static class CertificateDetailData implements Serializable{
        /**
         * content : 中共数字青年（致力于成为党在互联网上最具影响力的青年网络大V），中共数字团员（致力于成为党在互联网上最坚实的阵地），站在此刻，是数字的青年，是数字的团员，是数字的村长！ 恭喜您，以荣誉身份提前开通中共数字青年团校(游戏运营筹备培训-入门), 为开启游戏运营全面课程版（评估结果为认证-游戏运营的壹芽）团校奠定基础。宣布：达成壹芽基础地位，登记为-村长，开始展现游戏运营技能。 不忘初心，牢记使命，不负韶华，共创幸福！继续努力，与团校共同成长！
         * sign : 中共数字青年团校启研社
         * gainDate : 1568995313
         */

        public String logo;
        public String content;
        public String sign;
        public long gainDate;
        public String wxQRcode;
        /**
         * These raw bytes are serialized along with the other fields, so their size adds directly
         * to the serialized form.
         */
        public byte[] bytes;
        public int orgType; // 协会类型 0-全国协会 1-部落协会
        public int isPopUpWindows;//是否需要弹窗提醒重新获取证书图片
    }
}
