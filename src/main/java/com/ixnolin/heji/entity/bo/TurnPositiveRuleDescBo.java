package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * @ClassName TurnPositiveRuleDescBo
 * @Description: 转正规则描述
 */
public class TurnPositiveRuleDescBo extends BaseYJBo{


    /**
     * Rule text as a list of plain strings, one per line, in the order the server sends them.
     */
    public List<String> data;

}
