/*
 * Carries a list of search conditions. Each condition has a name, an int type, its selectable
 * options and the currently chosen option in mCurrentSelect. Options compare only by selectionId,
 * so two options with equal ids match even when their names differ.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;
import java.util.Objects;

public class ItemHobbySearchCondition extends BaseYJBo{
  public List<ConditionListBean> data;

  public static class ConditionListBean {
    public String conditionName;
    public int conditionType;
    public List<SelectionListBean> selectionList;
    public SelectionListBean mCurrentSelect;

    /**
     * The only constructor takes the name; the list and current selection start null and the type
     * starts at 0.
     */
    public ConditionListBean(String conditionName) {
      this.conditionName =  conditionName;
    }
  }

  public static class SelectionListBean {
    public String selectionName;
    public String selectionId;

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof SelectionListBean)) return false;
      SelectionListBean that = (SelectionListBean) o;
      // Throws NullPointerException when this option's selectionId is null; a null id on the other
      // option just gives false.
      return selectionId.equals(that.selectionId);
    }

    @Override public int hashCode() {
      return Objects.hash(selectionId);
    }
  }
}
