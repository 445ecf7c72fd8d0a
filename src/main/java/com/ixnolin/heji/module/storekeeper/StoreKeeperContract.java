/*
 * Declares the two list views and the single presenter contract that serves them both. Each load
 * method takes a zero-based page index and a user id, and its result is delivered to the matching
 * show method.
 */
package com.ixnolin.heji.module.storekeeper;

import com.ixnolin.heji.entity.bo.FreeShopListBo;
import com.ixnolin.heji.entity.bo.TeacherInviterListBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface StoreKeeperContract {
  public interface IInviterListView extends IView {
    void showInviterList(TeacherInviterListBo bo);
  }

  public interface IStoreKeeperListView extends IView {
    void showFreeShopList(FreeShopListBo bo);
  }

  public interface IStoreKeeperPresenter extends IPresenter {
    void loadFreeShopList(int pageIndex, String userId);
    void loadInviterList(int pageIndex, String userId);
  }
}
