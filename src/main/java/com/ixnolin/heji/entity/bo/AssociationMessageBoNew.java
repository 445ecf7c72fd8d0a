package com.ixnolin.heji.entity.bo;

/**
 * @类描述 协会信息外部实体类
 */
public class AssociationMessageBoNew extends BaseYJBo {

    /**
     * 协会信息
     */
    public AssociationMessageBo associationMsg;

}
