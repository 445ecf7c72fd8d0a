/*
 * Carries an opening flag, a jump address, red packets with denomination and open status, and a
 * sumDenomination that nothing here computes from the list.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class ToBeOpenedBo extends BaseYJBo {
    public ToBeOpenedData data;

    public static class ToBeOpenedData {
        public int opening;
        public String jumpUrl;
        public List<RedPacket> redPackets;
        public double sumDenomination;
    }

    public static class RedPacket {
        public double denomination;

        public int openStatus;
    }
}
