/*
 * Pairs two lists whose element types, PartitionAwardBo and AwardTaskBo, are nested in
 * DailyTaskBo.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class RelationActivityListBo extends BaseYJBo {
    public RelationActivityListData data;


    public static class RelationActivityListData {

        public List<DailyTaskBo.PartitionAwardBo> partitionAwardInfoROS;
        public List<DailyTaskBo.AwardTaskBo> newAwardList;

    }
}
