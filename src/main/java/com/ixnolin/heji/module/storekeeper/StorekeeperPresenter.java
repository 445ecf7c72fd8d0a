/*
 * Runs the free-shop and inviter list requests and sends each result to the view given at
 * construction. Each subscription is bound to the ON_DESTROY lifecycle event through
 * bindUntilEvent. Errors are turned into an error object of the expected type, so a view handles
 * success and failure in one show method by checking its error code. Each constructor sets only
 * one of the two views, so an instance serves only the load method that matches its view.
 */
package com.ixnolin.heji.module.storekeeper;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.FreeShopListBo;
import com.ixnolin.heji.entity.bo.TeacherInviterListBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class StorekeeperPresenter extends AbsPresenter implements StoreKeeperContract.IStoreKeeperPresenter {
  private StoreKeeperContract.IInviterListView inviterView;
  private StoreKeeperContract.IStoreKeeperListView listView;

  public StorekeeperPresenter(StoreKeeperContract.IInviterListView view) {
    inviterView = view;
  }
  public StorekeeperPresenter(StoreKeeperContract.IStoreKeeperListView view) {
    listView = view;
  }

  @Override
  public void loadFreeShopList(int pageIndex, String userId) {
    // The request runs against the page given by the caller; the presenter keeps no paging state
    // of its own.
    bindUntilEvent(StoreKeeperModel.getFreeShopList(pageIndex, userId), Lifecycle.Event.ON_DESTROY)
        .subscribe(new Consumer<FreeShopListBo>() {
      @Override public void accept(FreeShopListBo bo) {
        listView.showFreeShopList(bo);
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) {
        // Errors become an error object, so the screen's error branch rolls back its page index
        // just as it does for a server error code.
        listView.showFreeShopList(ErrorBoCreater.create(FreeShopListBo.class));
      }
    });
  }

  @Override
  public void loadInviterList(int pageIndex, String userId) {
    bindUntilEvent(StoreKeeperModel.getInviterList(pageIndex, userId), Lifecycle.Event.ON_DESTROY)
        .subscribe(new Consumer<TeacherInviterListBo>() {
      @Override public void accept(TeacherInviterListBo bo) {
        inviterView.showInviterList(bo);
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) {
        inviterView.showInviterList(ErrorBoCreater.create(TeacherInviterListBo.class));
      }
    });
  }
}
