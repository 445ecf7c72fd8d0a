/*
 * Tab name and value pair with an optional rule list; the no-argument constructor leaves all three
 * fields null.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class OperaData {
    public String tabName;
    public String tabValue;

    public OperaData() {

    }

    public List<String> saleRuleList;

    public List<String> getSaleRuleList() {
        return saleRuleList;
    }

    /**
     * Returns this so calls can chain, as in new OperaData(name, value).setSaleRuleList(rules).
     */
    public OperaData setSaleRuleList(List<String> saleRuleList) {
        this.saleRuleList = saleRuleList;
        return this;
    }

    public OperaData(String tabName, String tabValue) {
        this.tabName = tabName;
        this.tabValue = tabValue;
    }
}
