/*
 * Declares the two sides of the influence screen's view–presenter pair: the presenter loads or
 * searches a paged list, and the view receives the results through the show methods.
 */
package com.ixnolin.heji.module.influence;

import com.ixnolin.heji.entity.bo.InfluenceListBoNew;
import com.ixnolin.heji.entity.bo.TodayInfluenceBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface InfluenceContract {
  interface IInfluenceView extends IView{
    void showInfluenceList(InfluenceListBoNew x);
    void showTodayInfluence(TodayInfluenceBo x);
    void showSearchResult(InfluenceListBoNew x);
  }
  interface IInfluencePrecenter extends IPresenter{
    /**
     * Paging and filter values are all passed as strings and forwarded unchanged to the request.
     */
    void loadInfluenceList(String type,String orderBy,String pageIndex,String pageSize, String orgType);
    void searchUserInfluence(String type,String orderBy,String pageIndex,String pageSize, String orgType,String keyName);
  }
}
